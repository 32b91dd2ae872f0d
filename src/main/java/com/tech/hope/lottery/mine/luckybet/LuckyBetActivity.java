/*
 * Shows a paged list of lucky bets split into server-provided tags, with apply and delete actions
 * on each row. Loading runs in a fixed order: setupViews calls loadTags, LuckyBetTagsCallback
 * fills tags and calls requestData, and LuckyBetListCallback fills bets and calls refreshList. The
 * separate listener and callback classes all work through this activity's package-private fields
 * (bets, tags, filterType, filterIndex) and the inherited selectedTab and page. Every reload is
 * therefore a matter of changing those fields and calling requestData. Whenever tags is non-empty,
 * index 0 is the "全部" entry.
 */
package com.tech.hope.lottery.mine.luckybet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;
import app.util.DateUtils;
import app.util.NumberUtils;

import com.tech.hope.bean.LuckyBetItem;
import com.tech.hope.lottery.mine.recording.RecordingBaseActivity;
import com.tech.hope.widget.RecordingTimeDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class LuckyBetActivity extends RecordingBaseActivity {
    /**
     * Message for the success dialog that ApplyCallback shows after errcode 0.
     */
    String applySuccessMessage = "已提交申请;待审核通过后,请前往\"优惠-领取奖励\"进行领取";
    /**
     * Labels for the filter dialog. FilterSelectListener stores the chosen index in filterIndex
     * and logs the matching label.
     */
    String[] filterOptions = new String[]{"全部", "彩票", "电子", "取消"};
    int filterIndex = 0; // 0: 全部, 1: 彩票, 2: 电子, 3: 取消
    /**
     * Value of the type query parameter in requestData. FilterSelectListener sets it from the
     * chosen index; for example, index 1 gives "1".
     */
    String filterType;
    /**
     * Rows drawn by LuckyBetAdapter. LuckyBetListCallback creates or clears the list when page is
     * 0 and appends to it for any other page.
     */
    List<LuckyBetItem> bets;
    private LuckyBetAdapter adapter;
    /**
     * Tab titles filled by LuckyBetTagsCallback. requestData does nothing while this is null,
     * because selectedTab indexes into it.
     */
    List<String> tags;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the apply records screen
        if (requestCode == 36) {
            page = 0;
            showLoading();
            requestData();
        }
    }

    /**
     * Requests the tag list tagged with this activity. Its callback makes the first requestData
     * call, so the list never loads before the tags do.
     */
    private void loadTags() {
        String tagUrl = Constants.baseUrl + "activity/activity/tags";
        OkHttpManager.newRequestBuilder().url(tagUrl).tag(this).build().execute(new LuckyBetTagsCallback(this));
    }

    /**
     * Attaches the adapter on the first call and afterwards only notifies it of changes. It then
     * shows emptyView with "暂无数据" when bets is empty and hides it once rows exist. Callers must
     * make sure bets is non-null, because its size is read directly.
     */
    final void refreshList() {
        if (adapter == null) {
            adapter = new LuckyBetAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (bets.size() == 0) {
            if (emptyView.getVisibility() == View.GONE) {
                emptyView.setText("暂无数据");
                emptyView.setVisibility(View.VISIBLE);
            }
        } else if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the title and shows the more button. The tab strip is set to show 4 tabs. The tag
     * request started here leads to the first list request.
     */
    @Override
    protected void setupViews() {
        titleView.setText(getString(R.string.str_lucky_bet));
        moreView.setVisibility(View.VISIBLE);
        tabFlowLine.setVisibleCount(4, true);
        loaded = true;
        loadTags();
    }

    /**
     * Opens the filter dialog with the current filterIndex preselected. The chosen option goes to
     * FilterSelectListener.
     */
    @Override
    protected void onDataLoaded() {
        RecordingTimeDialog dialog = new RecordingTimeDialog(this, filterIndex, filterOptions, true);
        dialog.setListener(new FilterSelectListener(this));
        dialog.show();
    }

    /**
     * Builds the search-tag URL from filterType, Constants.pageSize and page, and adds search_name
     * only when the selected tab is not "全部". For example, selectedTab 0 ("全部"), filterType "1"
     * and page 0 give type=1&count=<pageSize>&page=0. A tab named X adds &search_name=X.
     */
    @Override
    protected void requestData() {
        if (tags == null) return;
        String newUrl = tags.get(selectedTab).equals("全部")
                ? Constants.baseUrl + "activity/activity/search-tag?type=" + filterType + "&count=" + Constants.pageSize + "&page=" + page
                : Constants.baseUrl + "activity/activity/search-tag?type=" + filterType + "&count=" + Constants.pageSize + "&page=" + page + "&search_name=" + tags.get(selectedTab);
        OkHttpManager.newRequestBuilder().url(newUrl).tag(this).build().execute(new LuckyBetListCallback(this));
    }

    @Override
    protected void setupListeners() {
        // Tab taps, row taps and the more button each get their own listener, and each listener
        // works on this activity's fields.
        tabFlowLine.setOnClickListener(new TagSelectListener(this));
        listView.setOnItemClickListener(new ListItemClickListener(this));
        moreView.setOnClickListener(new DropdownClickListener(this));
    }

    /**
     * Posts the bet's activity id, its number as order_num, its type as order_type, and a fixed
     * from_device value of "3". ApplyCallback hides the loading indicator shown here.
     */
    final void applyForReward(final String activity_id, String order_id, String order_type) {
        String url = Constants.baseUrl + "salary/salary/apply";
        showLoading();
        PostRequest postRequest = OkHttpManager.newPostRequest();
        postRequest.url(url)
                .tag(this)
                .addParam("activity_id", activity_id)
                .addParam("order_num", order_id)
                .addParam("order_type", order_type)
                .addParam("from_device", String.valueOf(3))
                .build().execute(new ApplyCallback(this));
    }

    /**
     * Sends the bet number and type as query parameters. DeleteCallback hides the loading
     * indicator and reloads the list on success.
     */
    void deleteBet(String type, String order_num) {
        String url = Constants.baseUrl + "activity/activity/del?order_num=" + order_num + "&type=" + type;
        showLoading();
        OkHttpManager.newRequestBuilder().url(url).tag(this).build().execute(new DeleteCallback(this));
    }

    /**
     * Adapter over the outer bets list. Its activity field lets the row listeners, which only
     * receive the adapter, reach the activity.
     */
    class LuckyBetAdapter extends BaseAdapter {
        final LuckyBetActivity activity = LuckyBetActivity.this;
        private LayoutInflater inflater = LayoutInflater.from(LuckyBetActivity.this);

        @Override
        public int getCount() {
            // Returns 0 while bets is still null.
            return bets == null ? 0 : bets.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A new view is inflated and its children cached in a ViewHolder
            // tag only when convertView is null; otherwise the cached holder is read back.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_mine_luckybet_luckybet, parent, false);
                holder = new ViewHolder();
                holder.typeText = convertView.findViewById(R.id.item_mine_luckybet_type);
                holder.deleteButton = convertView.findViewById(R.id.item_mine_luckybet_delete);
                holder.statusButton = convertView.findViewById(R.id.item_mine_luckybet_status);
                holder.timeText = convertView.findViewById(R.id.item_mine_luckybet_time);
                holder.numberText = convertView.findViewById(R.id.item_mine_luckybet_num);
                holder.betText = convertView.findViewById(R.id.item_mine_luckybet_bet);
                holder.winText = convertView.findViewById(R.id.item_mine_luckybet_win);
                holder.handselText = convertView.findViewById(R.id.item_mine_lucky_handsel);
                holder.receivedText = convertView.findViewById(R.id.item_mine_luckybet_get);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Listeners are replaced on every bind because a recycled row may now stand for a
            // different position.
            holder.statusButton.setOnClickListener(new ApplyClickListener(this, position));
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
            holder.typeText.setText(bets.get(position).getTypeName());
            holder.numberText.setText(bets.get(position).getBetNumber());
            holder.statusButton.setText(bets.get(position).getApplyText());
            holder.timeText.setText(DateUtils.formatDateTimeSeconds(bets.get(position).getBetTime()));
            // Each amount passes through NumberUtils.stripTrailingZeros before the 元 suffix is
            // appended.
            holder.betText.setText(NumberUtils.stripTrailingZeros(bets.get(position).getBetAmount()) + "元");
            holder.winText.setText(NumberUtils.stripTrailingZeros(bets.get(position).getWinAmount()) + "元");
            holder.handselText.setText(NumberUtils.stripTrailingZeros(bets.get(position).getOverAmount()) + "元");
            holder.receivedText.setText(NumberUtils.stripTrailingZeros(bets.get(position).getApplyAmount()) + "元");
            // A row can still be applied for only when is_apply and apply_time are both "0". In
            // that case the status button gets the cd3c29 background, becomes clickable and delete
            // is hidden. Any other combination, for example is_apply "1", uses the cccccc
            // background, disables the button and shows delete.
            if (bets.get(position).getIsApply().equals("0") && bets.get(position).getApplyTime().equals("0")) {
                holder.statusButton.setBackgroundResource(R.drawable.solid_cd3c29_corner12_shape);
                holder.statusButton.setClickable(true);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.statusButton.setBackgroundResource(R.drawable.solid_cccccc_corner12_shape);
                holder.statusButton.setClickable(false);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Child views of one row layout, cached so findViewById runs only once per inflated view.
         */
        private class ViewHolder {
            TextView typeText;
            Button deleteButton;
            Button statusButton;
            TextView timeText;
            TextView numberText;
            TextView betText;
            TextView winText;
            TextView handselText;
            TextView receivedText;
        }
    }
}
