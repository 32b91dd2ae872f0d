/*
 * Shows a paged, pull-to-refresh list of reward records from the match-record get-record endpoint,
 * reusing the championship list layout with its title row made visible. onCreate builds the views,
 * shows the loading dialog and calls loadData, whose response goes to PersonalRewardCallback;
 * refreshList binds records to the inner RewardAdapter and toggles the no-data view. records, page
 * and pageCount are package-visible, so PersonalRewardRefreshListener and other classes in this
 * package can reach them.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.BaseRequestBuilder;
import app.network2.request.RequestBuilder;
import app.ui.StatusBarUtil;
import app.util.Constants;

import com.tech.hope.bean.Location;
import com.tech.hope.lottery.base.MyRefreshListView;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class PersonalRewardActivity extends Activity {
    private MyRefreshListView listView;
    private TextView noData;
    private LinearLayout titleLayout;
    private LoadingDialog loadingDialog;

    /**
     * Reward rows held as Location objects; null until set, and both getCount and refreshList
     * treat null as empty.
     */
    List<Location> records;
    private RewardAdapter adapter;
    /**
     * Page sent in the get-record request, starting at 0.
     */
    int page = 0;
    int pageCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the championship layout, so the view ids below are the firstpage_championship
        // ones.
        setContentView(R.layout.activity_firstpage_championship);

        initViews();

        showLoading();
        loadData();
    }

    private void initViews() {
        noData = findViewById(R.id.firstpage_championship_nodata);
        listView = findViewById(R.id.firstpage_championship_listview);
        titleLayout = findViewById(R.id.firstpage_championship_title);
        // The title row is made visible here; ChampionshipActivity uses the same layout but never
        // touches this view.
        titleLayout.setVisibility(View.VISIBLE);

        //Change status bar color
        int version = Build.VERSION.SDK_INT;
        // Same status bar colours as the other championship screens: white from API 23, #f4f4f4 on
        // API 21 and 22.
        if (version >= 23) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else if (version >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#f4f4f4"));
        }

        StatusBarUtil.setup(getWindow().getDecorView());

        CommonTopBar commonTopBar = new CommonTopBar(this);
        commonTopBar.setTitle(getString(R.string.title_personal_prize_record));
        commonTopBar.setLeftImage(R.drawable.chating_toolbar_iv_left);
        commonTopBar.setBackgroundColor(Color.WHITE);
        commonTopBar.setTitleColor(Color.BLACK);
        commonTopBar.setRightTextColor(Color.BLACK);

        // Back is handled by PersonalRewardBackListener, and pulls below by
        // PersonalRewardRefreshListener.
        commonTopBar.setLeftClickListener(new PersonalRewardBackListener(this));

        listView.setOnPullToRefreshListener(new PersonalRewardRefreshListener(this));
    }

    /**
     * Creates the adapter on the first call and only notifies it afterwards; the adapter reads
     * records on every call, so a replaced list shows after the notify.
     */
    final void refreshList() {
        if (adapter == null) {
            adapter = new RewardAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (records == null || records.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter over the activity's records field, with recycled rows and alternating row
     * backgrounds.
     */
    private class RewardAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        RewardAdapter() {
            inflater = LayoutInflater.from(PersonalRewardActivity.this);
        }

        @Override
        public int getCount() {
            return records == null ? 0 : records.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the record.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint({"DefaultLocale", "SetTextI18n", "InflateParams"})
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ItemHolder holder;
            // Rows are inflated and tagged with an ItemHolder only when no view is recycled; all
            // four texts and the background are reset on every call, so a recycled row never keeps
            // the previous row's data.
            if (view == null) {
                view = inflater.inflate(R.layout.item_firstpage_personal_reward, viewGroup, false);
                holder = new ItemHolder();
                holder.time = view.findViewById(R.id.item_firstpage_personal_time);
                holder.rank = view.findViewById(R.id.item_firstpage_personal_rank);
                holder.content = view.findViewById(R.id.item_firstpage_personal_content);
                holder.amount = view.findViewById(R.id.item_firstpage_personal_amount);

                view.setTag(holder);
            } else {
                holder = (ItemHolder) view.getTag();
            }

            // Even positions are white and odd ones #f4f4f4, so positions 0, 2 and 4 are white
            // while 1, 3 and 5 are #f4f4f4.
            if (i % 2 == 0) {
                view.setBackgroundColor(Color.WHITE);
            } else {
                view.setBackgroundColor(Color.parseColor("#f4f4f4"));
            }

            // Each of the four text views takes one string field of the record at position i.
            holder.time.setText(records.get(i).getCity());
            holder.rank.setText(records.get(i).getZip());
            holder.content.setText(records.get(i).getStreet());
            holder.amount.setText(records.get(i).getRegion());
            return view;
        }

        private class ItemHolder {
            TextView time;
            TextView rank;
            TextView content;
            TextView amount;
        }
    }

    /**
     * A dialog is shown only when none is held, so repeated calls do not stack dialogs.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * While finishing, the dialog is left for onDestroy to cancel.
     */
    final void dismissLoading() {
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    final void loadData() {
        // With page 0 this requests gamematch/match-record/get-record with
        // count=<Constants.pageSize>&page=0.
        String url = Constants.baseUrl + "gamematch/match-record/get-record?count=" + Constants.pageSize + "&page=" + page;

        RequestBuilder request = OkHttpManager.newRequestBuilder();
        request.url(url);
        ((BaseRequestBuilder) request).build().execute(new PersonalRewardCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Cancels any dialog still held before the window is destroyed.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroy();
    }
}
