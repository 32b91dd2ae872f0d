/*
 * Shows a lottery's trend chart. The lottery id and page code come in as intent extras, and a
 * request for type 0 starts at creation. TrendResponseCallback fills the shared lists and map and
 * then hands them to the type grid and TrendView. A tap in the grid goes through
 * TrendItemClickListener, which stores selectedIndex and reloads with that index as the type. One
 * loading dialog covers each request, and the callback dismisses it on success and on failure.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import app.lottery.timer.LotteryTimerManager;
import app.network2.OkHttpManager;
import app.network2.request.RequestBuilder;
import app.network2.request.RequestCall;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.lottery.openlottery.trend.TrendView;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.bean.TrendCell;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 走势图界面
 */

public class TrendActivity extends Activity {
    GridView typeGrid;
    TrendView trendView;

    /**
     * Ball number labels built from the reply's min to max, both ends included.
     */
    ArrayList<String> ballRange;
    /**
     * The last three characters of each issue, followed by the two summary labels.
     */
    ArrayList<String> issueLabels;
    /**
     * One list of cells for each issue, followed by the two summary lists, in the same order as
     * issueLabels.
     */
    ArrayList<ArrayList<TrendCell>> spaceColumns;
    /**
     * Maps unit id to name; the grid looks names up with its position as the key, so the ids are
     * expected to run from 0 to n-1.
     */
    Map<Integer, String> unitNames;
    TypeAdapter typeAdapter;

    String lotteryId;
    String pageCode;
    /**
     * Index of the highlighted type, which is also sent as num in the request; it starts at 0 to
     * match the first load.
     */
    int selectedIndex = 0;

    String lotteryName;
    /**
     * Non-null only while a loading dialog is showing.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buylottery_trend);
        lotteryId = getIntent().getStringExtra("lottery_id");
        pageCode = getIntent().getStringExtra("page_code");

        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化各视图
     */
    private void initViews() {
        typeGrid = findViewById(R.id.buylottery_trend_type);
        trendView = findViewById(R.id.buylottery_trend_view);
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_trend));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new CloseClickListener(this));
        typeAdapter = new TypeAdapter();
        // Without a lottery id nothing is requested, and the grid stays empty because getCount
        // returns 0 while unitNames is null.
        if (lotteryId != null) {
            lotteryName = LotteryTimerManager.getInstance().getType(lotteryId);
            loadTrend(lotteryId, 0);
        }

        typeGrid.setOnItemClickListener(new TrendItemClickListener(this));
    }

    private void showLoadingDialog() {
        // Only one dialog exists at a time: a load while one is showing reuses it, and
        // dismissLoadingDialog resets the field to null so that the next load creates a new one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void loadTrend(String lotteryId, final int type) {
        showLoadingDialog();
        //走势图界面接口
        String url = Constants.baseUrl + "draw/trend/list?lottery_id=" + lotteryId + "&count=" + Constants.pageLimit + "&num=" + type;
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url);
        ((RequestCall) builder).build().execute(new TrendResponseCallback(this));
    }

    /**
     * 走势类型列表的adapter
     */
    class TypeAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        TypeAdapter() {
            inflater = LayoutInflater.from(TrendActivity.this);
        }

        @Override
        public int getCount() {
            // Stays zero until the first successful reply creates unitNames.
            return unitNames == null ? 0 : unitNames.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TypeViewHolder holder;
            if (convertView == null) {
                holder = new TypeViewHolder();
                convertView = inflater.inflate(R.layout.item_openlottery_trend_gridview, parent, false);
                holder.textView = convertView.findViewById(R.id.item_openlottery_trend_type);
                convertView.setTag(holder);
            } else {
                holder = (TypeViewHolder) convertView.getTag();
            }

            holder.textView.setText(unitNames.get(position));
            // Both branches set the text colour and the background, because a recycled view keeps
            // whatever the last position gave it.
            if (selectedIndex == position) {
                holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
                holder.textView.setBackgroundResource(R.drawable.solid_cd3c29_corner3_shape);
            } else {
                holder.textView.setTextColor(Color.parseColor("#222222"));
                holder.textView.setBackgroundResource(R.drawable.solid_ffffff_stroke_dcdddd_corner3_shape);
            }
            return convertView;
        }

        private class TypeViewHolder {
            TextView textView;
        }
    }

    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    final void showErrorDialog(String message) {
        CommonCustomDialog dialog = new CommonCustomDialog(this, message,
                this.getString(R.string.str_dialog_btn), -1);
        // With setCancelable(false), Back does not close the dialog, so the user has to press its
        // button.
        dialog.setCancelable(false);
        dialog.show();
    }
}
