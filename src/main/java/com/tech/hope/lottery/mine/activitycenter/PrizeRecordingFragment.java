/*
 * Lists the user's prize records in an activity-center page with three type tabs and a claim
 * button on each row. loadTabs reads the optional "type" argument to pick the starting tab and
 * sends the first load. loadData posts the current status, type and pageIndex, and
 * PrizeRecordingCallback gets the reply. Tapping a claimable row's button calls updateStatus,
 * whose PrizeReceiveCallback reloads and reports the new count through the optional
 * PrizeCountListener.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.network2.request.RequestCall;
import app.util.Constants;
import app.util.DateUtils;

import com.tech.hope.bean.PrizeRecording;
import com.tech.hope.widget.RecordingTimeDialog;
import com.tech.jingcai.lottery.R;

import java.util.Arrays;
import java.util.List;

public class PrizeRecordingFragment extends ActivityCenterBaseFragment {
    /**
     * Rows drawn by PrizeAdapter; null before any data arrives, which getCount treats as empty.
     */
    List<PrizeRecording> prizes;
    PrizeAdapter adapter;
    String tag = "GetPrizeFragment";
    /**
     * Three tab labels, all shown at once by setVisibleCount(3).
     */
    String[] tabTitles = {"全部", "得意彩金", "活动奖励"};
    /**
     * Value posted as "type"; set from the "type" argument and to "1" by resetAndReload.
     */
    String prizeType = "";
    /**
     * Value posted as "status"; starts empty.
     */
    String status = "";
    /**
     * Index handed to RecordingTimeDialog when showFilter opens it.
     */
    int dialogIndex = 0;
    /**
     * Optional; while null, claim replies skip reporting the count.
     */
    PrizeCountListener countListener;

    @Override
    protected void loadTabs() {
        // Without arguments, prizeType and activityType keep their current values.
        if (getArguments() != null) {
            prizeType = getArguments().getString("type", "");
            // Type "1" opens on tab 1 and any other value on tab 0; getString falls back to "", so
            // prizeType is non-null here.
            if (prizeType.equals("1")) {
                activityType = 1;
            } else {
                activityType = 0;
            }
        }
        moreText.setVisibility(View.GONE);
        // All three tabs are shown at once, with no scrolling.
        flowLayout.setVisibleCount(3, false);
        flowLayout.setTabs(Arrays.asList(tabTitles), activityType);
        // The first load runs as soon as the tabs exist, using the page index already set.
        loadData();
    }

    /**
     * Posts status, type, page size and pageIndex, with this fragment as the request tag. Page
     * 0 is the first page.
     */
    @Override
    protected void loadData() {
        String url = Constants.baseUrl + "salary/salary/list";
        PostRequest postRequest = OkHttpManager.newPostRequest();
        postRequest.url(url);
        postRequest.tag(this);
        postRequest.addParam("status", status);
        postRequest.addParam("type", prizeType);
        postRequest.addParam("count", String.valueOf(Constants.pageSize));
        postRequest.addParam("page", String.valueOf(pageIndex));
        postRequest.build().execute(new PrizeRecordingCallback(this));
    }

    public void resetAndReload() {
        // Moves the indicator from the current tab to tab 1 of 3 before activityType changes, then
        // selects type "1"; status keeps its value.
        flowLayout.moveIndicator(activityType, 1, 3);
        activityType = 1;
        prizeType = "1";


        pageIndex = 0;

        // Cancels requests tagged with this fragment, including earlier list and claim requests,
        // before the new load starts.
        OkHttpManager.getDefault().cancel(this);
        showLoading();
        loadData();
    }

    public void showFilter() {
        // Returns without a dialog when the fragment has no activity, since the dialog is built
        // with the activity as context.
        if (getActivity() == null) {
            return;
        }
        RecordingTimeDialog dialog = new RecordingTimeDialog(getActivity(), dialogIndex, Constants.ticketStatuses, true);
        dialog.setListener(new ActivityTypeListener(this));
        dialog.show();
    }


    @Override
    protected void bindListeners() {
        flowLayout.setOnClickListener(new TabSelectedHandler(this));
        listView.setOnItemClickListener(new PrizeDetailItemClickListener(this));
    }

    /**
     * Sends the prize id to the update-status endpoint with loading shown; PrizeReceiveCallback
     * hides loading and handles the result.
     */
    void updateStatus(int activityId) {
        String url = Constants.baseUrl + "salary/salary/update-status";
        showLoading();
        RequestCall request = OkHttpManager.newRequestBuilder();
        request.url(url);
        request.tag(this);
        request.addParam("id", String.valueOf(activityId));
        request.build().execute(new PrizeReceiveCallback(this));
    }

    /**
     * Receives the new count as a string after a successful claim.
     */
    public interface PrizeCountListener {
        void onCountChanged(String count);
    }

    public void setCountListener(PrizeCountListener countListener) {
        this.countListener = countListener;
    }

    class PrizeAdapter extends BaseAdapter {
        /**
         * Lets PrizeItemClickListener reach the fragment's prizes list and updateStatus through
         * the adapter.
         */
        final PrizeRecordingFragment fragment = PrizeRecordingFragment.this;
        private LayoutInflater inflater;

        PrizeAdapter() {
            // Without an activity the inflater stays null.
            if (getActivity() == null) {
                return;
            }
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return prizes == null ? 0 : prizes.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the record.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"SetTextI18n", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PrizeViewHolder holder;
            View view;
            // New rows inflate the layout and cache their views in a holder tag; recycled rows
            // reuse that holder.
            if (convertView == null) {
                holder = new PrizeViewHolder();
                view = inflater.inflate(R.layout.item_mine_activity_center_prize, parent, false);
                holder.dateView = (TextView) view.findViewById(R.id.item_prize_date);
                holder.timeView = (TextView) view.findViewById(R.id.item_prize_time);
                holder.iconView = (ImageView) view.findViewById(R.id.item_prize_icon);
                holder.amountView = (TextView) view.findViewById(R.id.item_prize_amount);
                holder.typeView = (TextView) view.findViewById(R.id.item_prize_type);
                holder.statusView = (RadioButton) view.findViewById(R.id.item_prize_status);

                view.setTag(holder);
            } else {
                holder = (PrizeViewHolder) convertView.getTag();
                view = convertView;
            }

            holder.dateView.setText(DateUtils.formatMonthDay(prizes.get(position).getCreateTime()));
            holder.timeView.setText(DateUtils.formatTime(prizes.get(position).getCreateTime()));
            holder.iconView.setImageResource(prizes.get(position).getIcon());
            // The amount is prefixed with "+" as given, with no number formatting.
            holder.amountView.setText("+" + prizes.get(position).getAmount());
            holder.typeView.setText("类型: " + prizes.get(position).getType());

            // Status 1 is claimable and shows a clickable, red-outlined "领取" button. Any other
            // status is greyed out and shows the server's status text.
            if (prizes.get(position).getGroupStatus() == 1) {
                holder.statusView.setBackgroundResource(R.drawable.solid_ffffff_stroke_cd3c29_corner3_shape);

                if (getContext() != null) {
                    holder.statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_font1));
                }

                holder.statusView.setClickable(true);
                holder.statusView.setText("领取");
            } else {
                holder.statusView.setClickable(false);
                holder.statusView.setBackgroundResource(R.drawable.solid_acacac_corner3_shape);
                holder.statusView.setTextColor(Color.WHITE);
                holder.statusView.setText(prizes.get(position).getStatus());
            }

            // A new listener is set on every bind, so a recycled button reports the row it now
            // shows, not the one it showed before.
            holder.statusView.setOnClickListener(new PrizeItemClickListener(this, position));
            return view;
        }

        private class PrizeViewHolder {
            TextView dateView, timeView, amountView, typeView;
            ImageView iconView;
            RadioButton statusView;
        }
    }
}
