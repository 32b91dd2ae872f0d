/*
 * Shows a trend chart for one lottery: a grid of trend types above a TrendView table. bindViews,
 * run from onCreateView, reads the "lottery_id" and "page_code" arguments and starts loadTrend for
 * type 0. TypeClickListener calls loadTrend again with the tapped position. Each request shows a
 * LoadingDialog and sends its reply to TrendDataCallback, which fills unitNames, ballNumbers,
 * issueLabels and cellGrid here and then wires up typeGrid and trendView. TrendTypeAdapter reads
 * unitNames and selectedType from this fragment, so those fields are shared across the classes of
 * this package.
 */
package com.tech.hope.lottery.openlottery.trend;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import app.lottery.timer.LotteryTimerManager;
import app.network2.OkHttpManager;
import app.util.Constants;

import app.network2.request.GetRequestBuilder;
import app.network2.request.RequestBuilder;

import com.tech.hope.bean.TrendCell;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 显示走势图Fragment
 */
public class TrendFragment extends Fragment {
    /**
     * 走势类别
     */
    GridView typeGrid;
    /**
     * 走势图表格
     */
    TrendView trendView;
    /**
     * 页面代码，作为玩法类型传给走势图表格
     */
    String pageCode;
    /**
     * 由彩种ID查得的彩种类型，传给走势图表格
     */
    String lotteryName;
    /**
     * Position of the highlighted type in typeGrid, also sent as the num query value; 0 matches
     * the first request made in bindViews.
     */
    int selectedType = 0;
    /**
     * Created in bindViews but only attached to typeGrid after the first good reply.
     */
    TrendTypeAdapter typeAdapter;
    // 走势类别：id对应名称
    Map<Integer, String> unitNames;
    // 走势图第一行的号码
    ArrayList<String> ballNumbers;
    // 走势图第一列：期数及平均遗漏、最大遗漏
    ArrayList<String> issueLabels;
    // 走势图正文内容
    ArrayList<ArrayList<TrendCell>> cellGrid;

    /**
     * Non-null only while a dialog is up; showLoading creates none while one exists, so
     * overlapping requests share one dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * 彩种ID
     */
    String lotteryId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.activity_openlottery_trend_fragment, container, false);
        // Binding also starts the first request, so loading begins as soon as the view exists.
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void showLoading() {
        // getActivity() is null once the fragment is detached, and then no dialog is shown.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }

    private void bindViews(View view) {
        typeGrid = (GridView) view.findViewById(R.id.openlottery_trend_type);
        trendView = (TrendView) view.findViewById(R.id.openlottery_trend_view);
        // The adapter takes its inflater from getActivity() here, so it has to be built while the
        // fragment is attached, as it is during onCreateView.
        typeAdapter = new TrendTypeAdapter();

        Bundle args = getArguments();
        if (args != null) {
            lotteryId = args.getString("lottery_id");
            pageCode = args.getString("page_code");
        }
        // Without a lottery id no request is made and the type grid stays empty.
        if (lotteryId != null) {
            // This type string reaches TrendView as gameCode, where "pk" switches the dot colours.
            lotteryName = LotteryTimerManager.getInstance().getType(lotteryId);
            loadTrend(lotteryId, 0);
        }

        // Clicks reload the chart through loadTrend with the clicked position.
        typeGrid.setOnItemClickListener(new TypeClickListener(this));
    }

    /**
     * 获取彩票的走势图
     *
     * @param lotteryId 彩种ID
     * @param num       需要查哪个走势类别
     */
    final void loadTrend(String lotteryId, int num) {
        showLoading();
        // Example: lotteryId "12" and num 2 give
        // "draw/trend/list?lottery_id=12&count=<pageLimit>&num=2" after baseUrl; TrendView sizes
        // its height from the same pageLimit.
        String url = Constants.baseUrl + "draw/trend/list?lottery_id=" + lotteryId + "&count="
                + Constants.pageLimit + "&num=" + num;
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url);
        ((GetRequestBuilder) builder).build().execute(new TrendDataCallback(this));
    }

    final void hideLoading() {
        // While the activity is finishing, the dialog is left as is and the field stays set.
        if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    void showError(String message) {
        // A reply that comes after the fragment has left its activity shows nothing.
        if (!isAdded()) {
            return;
        }
        CommonCustomDialog dialog = new CommonCustomDialog(getActivity(), message, getString(R.string.str_dialog_btn));
        // The back key and outside touches do not close it, so it ends only through its button.
        dialog.setCancelable(false);
        dialog.show();
    }

    class TrendTypeAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        TrendTypeAdapter() {
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            // Zero before the first reply, while unitNames is still null.
            return unitNames == null ? 0 : unitNames.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the type name.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_openlottery_trend_gridview, parent, false);
                holder.label = (TextView) convertView.findViewById(R.id.item_openlottery_trend_type);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The map is keyed by server id but looked up by position here.
            holder.label.setText(unitNames.get(position));
            // The selected cell gets white text on a filled background, the others dark text on a
            // bordered white one.
            if (selectedType == position) {
                holder.label.setTextColor(Color.parseColor("#FFFFFF"));
                holder.label.setBackgroundResource(R.drawable.solid_cd3c29_corner3_shape);

            } else {
                holder.label.setTextColor(Color.parseColor("#222222"));
                holder.label.setBackgroundResource(R.drawable.solid_ffffff_stroke_dcdddd_corner3_shape);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView label;
        }
    }
}
