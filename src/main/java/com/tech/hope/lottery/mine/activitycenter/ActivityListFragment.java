/*
 * Lists promotional activities. loadTabs builds five filter tabs, then loadData requests one page
 * filtered by selectedType and hands the response to ActivityListCallback. ActivityAdapter renders
 * each AccountDetail row and chooses button labels by the row's getCount value. It gives every row
 * its own ApplyClickListener, RuleClickListener and DetailClickListener, which look the row up in
 * activities by position. The OnEmptyListener set from outside is how an apply click on a row
 * whose getCount is 1 asks the host to change screens.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import app.network2.OkHttpManager;

import app.util.Constants;

import com.tech.hope.bean.AccountDetail;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.Arrays;

// 优惠活动列表

public class ActivityListFragment extends ActivityCenterBaseFragment {

    /**
     * Tab labels: all, limited-time, long-term, special-topic and expired offers; the five entries
     * match setVisibleCount(5, ...).
     */
    String[] tabNames = new String[]{"全部优惠", "限时优惠", "长期优惠", "专题优惠", "过期优惠"};

    /**
     * Rows for the adapter; the adapter's getCount reads its size, so the list must be set before
     * the adapter is attached.
     */
    ArrayList<AccountDetail> activities;
    ActivityAdapter adapter;
    OnEmptyListener listener;

    @Override
    protected void bindListeners() {
        // Tab clicks go to FilterSelectListener, which receives this fragment.
        flowLayout.setOnClickListener(new FilterSelectListener(this));
    }

    @Override
    protected void loadTabs() {
        moreText.setVisibility(View.GONE);
        flowLayout.setVisibleCount(5,false);
        // activityType picks the tab that starts selected.
        flowLayout.setTabs(Arrays.asList(tabNames), activityType);
        listView.getRefreshableView().setDivider(null);
        // The first page is requested while the view is still being created, before the base class
        // binds the refresh listener.
        loadData();
    }

    // 网络请求 获取api数据
    @Override
    protected void loadData() {
        // With pageIndex 0 and selectedType 2, the query is count set to Constants.pageSize,
        // followed by page=0&activity_type=2.
        String url = Constants.baseUrl + "activity/activity/list?count=" + Constants.pageSize + "&page=" + pageIndex + "&activity_type=" + selectedType;

        app.network2.request.RequestBuilder builder = OkHttpManager.newRequestBuilder();
        // The cast below assumes newRequestBuilder returns a GetRequest; any other builder type
        // throws ClassCastException.
        builder.url(url);
        ((app.network2.request.GetRequest) builder).build().execute(new ActivityListCallback(this));

    }

    public void setOnEmptyListener(OnEmptyListener listener) {
        this.listener = listener;
    }

    /**
     * Called by ApplyClickListener for a row whose getCount is 1; with no listener set, that click
     * does nothing.
     */
    public interface OnEmptyListener {
        void onEmpty();
    }

    class ActivityAdapter extends BaseAdapter {

        /**
         * Exposes the outer fragment so the package-level click listeners can reach activities,
         * listener and startActivity.
         */
        final ActivityListFragment fragment = ActivityListFragment.this;

        private LayoutInflater inflater;
        private ImageLoader imageLoader;
        private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

        public ActivityAdapter() {
            // Without an attached activity the constructor returns early and leaves inflater and
            // imageLoader null.
            if (getActivity() == null) {
                return;
            }
            inflater = LayoutInflater.from(getActivity());
            imageLoader = ImageLoader.getInstance();
            // The shared ImageLoader is given a default configuration only if it was not set up
            // earlier.
            if (!imageLoader.isInited()) {
                imageLoader.init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(getActivity()));
            }

            if (displayOptions == null) {
                com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
                // Images are cached in memory and on disk and decoded as RGB_565. The same flat
                // placeholder is shown while loading, for an empty URL and on failure.
                builder.cacheInMemory(true);
                builder.cacheOnDisk(true);
                builder.bitmapConfig(Bitmap.Config.RGB_565);
                builder.showImageOnLoading(R.drawable.solid_eeeeee_shape);
                builder.showImageForEmptyUri(R.drawable.solid_eeeeee_shape);
                builder.showImageOnFail(R.drawable.solid_eeeeee_shape);
                displayOptions = builder.build();
            }
        }

        @Override
        public int getCount() {
            return activities.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the row object.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder;
            // View recycling: a new row stores its child views in a ViewHolder tag, and a reused
            // row reads them back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_mine_activitycenter_applyfor, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.item_activitycenter_applyfor_img);
                holder.title = (TextView) convertView.findViewById(R.id.item_activitycenter_applyfor_title);
                holder.rule = (TextView) convertView.findViewById(R.id.item_activitycenter_applyfor_rule);
                holder.recording = (TextView) convertView.findViewById(R.id.item_activitycenter_applyfor_recording);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 加载优惠图片
            imageLoader.displayImage(activities.get(position).getUrl(), holder.image, displayOptions);
            holder.title.setText(activities.get(position).getCode());

            // New listeners are attached on every bind, so a recycled row never keeps the position
            // of the row it showed before.
            holder.recording.setOnClickListener(new ApplyClickListener(this, position));
            holder.rule.setOnClickListener(new RuleClickListener(this, position));
            holder.image.setOnClickListener(new DetailClickListener(this, position));

            // getCount chooses the button. A value of 3 or 4 shows the apply label and 1 shows the
            // reward-records label, each on its own background. Any other value gives an empty,
            // non-clickable button on white.
            if (activities.get(position).getCount() == 3 || activities.get(position).getCount() == 4) {
                holder.recording.setText("申请");
                holder.recording.setBackgroundResource(R.drawable.solid_cd3c29_corner3_shape);
            } else if (activities.get(position).getCount() == 1) {
                holder.recording.setText("奖励记录");
                holder.recording.setBackgroundResource(R.drawable.solid_cccccc_corner3_shape);
            } else {
                holder.recording.setClickable(false);
                holder.recording.setText("");
                holder.recording.setVisibility(View.VISIBLE);
                holder.recording.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // Rows with getCount 1 or 2 are labelled rule details and open fixed rule pages in
            // RuleClickListener; all other rows show activity details.
            if (activities.get(position).getCount() == 1 || activities.get(position).getCount() == 2) {
                holder.rule.setText("规则详情");
            } else {
                holder.rule.setText("活动详情");
            }

            return convertView;
        }

        private class ViewHolder {
            ImageView image;
            TextView title;
            TextView recording;
            TextView rule;
        }
    }

}
