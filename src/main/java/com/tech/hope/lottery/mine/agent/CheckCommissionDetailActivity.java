/*
 * Lists the individual commission entries for one day, reward type and platform, all taken from
 * the starting Intent. onCreate reads the three extras and binds the views. Only when all three
 * are present does it show a loading dialog and call loadDetails, whose reply goes to
 * CommissionDetailCallback with this activity. DetailAdapter renders the details list and labels
 * each entry's platform when platform sharing is on.
 */
package com.tech.hope.lottery.mine.agent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.RequestCall;
import app.util.Constants;
import app.util.NumberUtils;

import com.tech.hope.bean.CommissionDetailBean;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class CheckCommissionDetailActivity extends Activity {
    TextView noDataView;
    ListView listView;
    private TextView modeView;
    private LoadingDialog loadingDialog;
    List<CommissionDetailBean> details;
    DetailAdapter adapter;
    private boolean showMode = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mine_agent_commission_detail);
        // The extras "mode", "time" and "reward_type" are all required; if any is missing, no
        // dialog is shown and no request is made.
        String platform = this.getIntent().getStringExtra("mode");
        String date = this.getIntent().getStringExtra("time");
        String rewardType = this.getIntent().getStringExtra("reward_type");
        // Must be read before bindViews, which uses it to show modeView.
        this.showMode = AppPreferences.getInstance().isPlatformShare();
        this.bindViews();
        if (platform != null && date != null && rewardType != null) {
            this.showLoading();
            this.loadDetails(platform, date, rewardType);
        }
    }

    @Override
    protected void onDestroy() {
        // Passes the same object that loadDetails sets as the request tag.
        OkHttpManager.getDefault().cancel(this);
        super.onDestroy();
    }

    private void bindViews() {
        this.noDataView = (TextView) this.findViewById(R.id.agent_commission_detail_nodata);
        this.listView = (ListView) this.findViewById(R.id.agent_commission_detail_listview);
        this.modeView = (TextView) this.findViewById(R.id.agent_commission_detail_mode);
        // The top bar is built on this activity, and its left image gets the back selector and
        // CommissionDetailCloseClickListener.
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(this.getString(R.string.str_check_detail));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new CommissionDetailCloseClickListener(this));
        if (this.showMode) {
            this.modeView.setVisibility(View.VISIBLE);
        }
    }


    private void showLoading() {
        // Holds at most one dialog; dismissLoading clears the field so a later call can show a new
        // one.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
            this.loadingDialog.show();
        }
    }


    private void loadDetails(String platform, String date, String rewardType) {
        // The date is sent as both begin_time and end_time, so the query covers a single day: a
        // time value T yields begin_time=T&end_time=T. All values are appended as given.
        String url = Constants.baseUrl + "agency/agency/list-detail?begin_time=" + date + "&end_time=" + date + "&reward_type=" + rewardType + "&platform=" + platform;
        RequestCall call = OkHttpManager.newRequestBuilder();
        call.url(url);
        call.tag(this);
        call.build().execute(new CommissionDetailCallback(this));
    }


    final void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.cancel();
            this.loadingDialog = null;
        }
    }


    /**
     * Backed directly by details, which must be set before the adapter is attached; item ids are
     * positions.
     */
    class DetailAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public DetailAdapter() {
            this.inflater = LayoutInflater.from(CheckCommissionDetailActivity.this);
        }

        @Override
        public int getCount() {
            return details.size();
        }

        @Override
        public Object getItem(int i) {
            return details.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            DetailViewHolder holder;
            // A new row inflates the layout and caches its views in the tag; a recycled row reuses
            // them.
            if (view == null) {
                holder = new DetailViewHolder();
                view = this.inflater.inflate(R.layout.item_agent_check_commission_detail, null);
                holder.modeView = (TextView) view.findViewById(R.id.item_check_commission_detail_mode);
                holder.userView = (TextView) view.findViewById(R.id.item_check_commission_detail_user);
                holder.typeView = (TextView) view.findViewById(R.id.item_check_commission_detail_type);
                holder.amountView = (TextView) view.findViewById(R.id.item_check_commission_detail_amount);
                holder.timeView = (TextView) view.findViewById(R.id.item_check_commission_detail_time);
                view.setTag(holder);
            } else {
                holder = (DetailViewHolder) view.getTag();
            }
            if (CheckCommissionDetailActivity.this.showMode) {
                holder.modeView.setVisibility(View.VISIBLE);
                String mode = details.get(i).getPlatform();
                // The platform string is compared with the text form of Constants.primaryMode and
                // Constants.secondaryMode to choose one of two labels; any other value sets no
                // text.
                if (mode.equals(String.valueOf(Constants.primaryMode))) {
                    holder.modeView.setText("现金网");
                } else if (mode.equals(String.valueOf(Constants.secondaryMode))) {
                    holder.modeView.setText("信用网");
                }
            }
            holder.userView.setText(details.get(i).getUsername());
            holder.typeView.setText(details.get(i).getType());
            // Only the amount is reformatted, through NumberUtils.stripTrailingZeros; the other
            // fields are shown as received.
            holder.amountView.setText(NumberUtils.stripTrailingZeros(details.get(i).getAmount()));
            holder.timeView.setText(details.get(i).getTime());
            return view;
        }

        class DetailViewHolder {
            TextView modeView;
            TextView userView;
            TextView typeView;
            TextView amountView;
            TextView timeView;
        }
    }
}
