/*
 * Shows a pull-to-refresh list of tournaments fetched page by page from the game-match list
 * endpoint. onCreate builds the views, shows a loading dialog and calls loadData, which hands the
 * response to ChampionshipListCallback; refreshList then binds matches to the inner adapter and
 * toggles the no-data view. matches, page and pageCount are package-visible and shared with the
 * listener classes here: ChampionshipRefreshListener moves page and reloads, and
 * TournamentClickListener reads matches to open a detail screen. The loading dialog is held from
 * showLoading until dismissLoading or onDestroy cancels it.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.BaseRequestBuilder;
import app.network2.request.RequestBuilder;
import app.ui.StatusBarUtil;
import app.util.Constants;
import app.util.DateUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tech.hope.bean.TournamentInfo;
import com.tech.hope.lottery.base.MyRefreshListView;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class ChampionshipActivity extends Activity {
    private MyRefreshListView listView;
    private TextView noDataView;
    private LoadingDialog loadingDialog;

    /**
     * Current tournaments; null until set, and getCount, refreshList and TournamentClickListener
     * all treat null the same as an empty list.
     */
    List<TournamentInfo> matches;
    private ChampionshipAdapter adapter;
    /**
     * Page sent in the request, starting at 0; ChampionshipRefreshListener advances it towards
     * pageCount or resets it to 0 before calling loadData.
     */
    int page = 0;
    /**
     * Page total that the refresh listener compares page against; while it stays 0 the check page
     * < pageCount fails, so pulling to advance does nothing.
     */
    int pageCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstpage_championship);

        initViews();

        // The dialog is raised only for this first load; reloads from the refresh listener call
        // loadData alone and show no dialog.
        showLoading();
        loadData();
    }

    final void loadData() {
        // page is read when the URL is built, so callers must set it first; with page 2 the query
        // ends in count=<Constants.pageSize>&page=2.
        String url = Constants.baseUrl + "gamematch/game-match/get-list?count=" + Constants.pageSize + "&page=" + page;

        RequestBuilder request = OkHttpManager.newRequestBuilder();
        // The response goes to ChampionshipListCallback, which receives this activity; build() is
        // reached through a cast to BaseRequestBuilder, so a builder of any other type would throw
        // ClassCastException here.
        request.url(url);
        ((BaseRequestBuilder) request).build().execute(new ChampionshipListCallback(this));
    }

    /**
     * Creates and attaches the adapter on the first call and only notifies it afterwards; the
     * adapter reads the matches field on every getCount and getView, so a list that was replaced
     * rather than changed in place still shows after the notify.
     */
    final void refreshList() {
        if (adapter == null) {
            adapter = new ChampionshipAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Null and empty lists both show the no-data view.
        if (matches == null || matches.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter over the activity's matches field that recycles row views through ItemHolder and
     * loads each row's image through Universal Image Loader.
     */
    private class ChampionshipAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ImageLoader imageLoader;
        private DisplayImageOptions displayOptions;

        ChampionshipAdapter() {
            inflater = LayoutInflater.from(ChampionshipActivity.this);
            imageLoader = ImageLoader.getInstance();
            // ImageLoader is a process-wide singleton; it is given a default configuration only if
            // nothing has initialised it yet, since displayImage needs an initialised loader.
            if (!imageLoader.isInited()) {
                imageLoader.init(ImageLoaderConfiguration.createDefault(ChampionshipActivity.this));
            }

            // One rounded white placeholder covers loading, an empty URI and failure; images are
            // cached in memory and on disk and decoded as RGB_565, two bytes per pixel instead of
            // four.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageOnLoading(R.drawable.solid_ffffff_corner10_shape);
            builder.showImageForEmptyUri(R.drawable.solid_ffffff_corner10_shape);
            builder.showImageOnFail(R.drawable.solid_ffffff_corner10_shape);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            // Corner radius of 10 dp converted to pixels, so at a screen density of 3 the corners
            // round by about 30 px.
            builder.displayer(new RoundedBitmapDisplayer(DensityUtil.dp2px(10)));
            displayOptions = builder.build();
        }

        @Override
        public int getCount() {
            return matches == null ? 0 : matches.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the TournamentInfo; code that needs the
            // record reads matches directly, as TournamentClickListener does.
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
            // A row is inflated and its views cached in an ItemHolder tag only when no recycled
            // view is offered; recycled rows reuse the tag, so every field below must be set on
            // each call to overwrite the previous row's data.
            if (view == null) {
                view = inflater.inflate(R.layout.item_firstpage_championship, viewGroup, false);
                holder = new ItemHolder();
                holder.image = view.findViewById(R.id.item_firstpage_championship_img);
                holder.limit = view.findViewById(R.id.item_firstpage_championship_limit);
                holder.status = view.findViewById(R.id.item_firstpage_championship_status);
                holder.title = view.findViewById(R.id.item_firstpage_championship_title);
                holder.time = view.findViewById(R.id.item_firstpage_championship_time);
                view.setTag(holder);
            } else {
                holder = (ItemHolder) view.getTag();
            }

            imageLoader.displayImage(matches.get(i).getImage(), holder.image, displayOptions);
            holder.title.setText(matches.get(i).getTitle());
            // Both times go through DateUtils.formatDateTimeSeconds and are joined with " ~ "
            // after the label.
            holder.time.setText("\u6d3b\u52a8\u65f6\u95f4: " + DateUtils.formatDateTimeSeconds(matches.get(i).getStartTime()) + " ~ " + DateUtils.formatDateTimeSeconds(matches.get(i).getEndTime()));
            holder.status.setText(matches.get(i).getStatus());
            // Shows the limit and the join count, each followed by the same suffix.
            holder.limit.setText("\u53ef\u53c2\u4e0e: " + matches.get(i).getLimit() + "\u4eba, \u5df2\u53c2\u4e0e: " + matches.get(i).getJoinCount() + "\u4eba");
            return view;
        }

        private class ItemHolder {
            ImageView image;
            TextView title;
            TextView time;
            TextView status;
            TextView limit;
        }
    }

    private void initViews() {
        noDataView = findViewById(R.id.firstpage_championship_nodata);
        listView = findViewById(R.id.firstpage_championship_listview);

        //Change status bar color
        int version = Build.VERSION.SDK_INT;
        // API 23 and up get a white status bar and API 21-22 get #f4f4f4. Lower levels are left
        // unchanged.
        if (version >= 23) {
            // The flag lets the window draw its own status bar background, which setStatusBarColor
            // needs before the colour is visible.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else if (version >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#f4f4f4"));
        }

        // Runs on every API level, after the colour branch.
        StatusBarUtil.setup(getWindow().getDecorView());

        // The left control finishes the activity; the right text opens the ranking screen, subject
        // to the login and user-type checks in MyRankingClickListener.
        CommonTopBar commonTopBar = new CommonTopBar(this);
        commonTopBar.setTitle(getString(R.string.str_championship));
        commonTopBar.setLeftImage(R.drawable.chating_toolbar_iv_left);
        commonTopBar.setBackgroundColor(Color.WHITE);
        commonTopBar.setTitleColor(Color.BLACK);
        commonTopBar.setRightTextColor(Color.BLACK);

        commonTopBar.setLeftClickListener(new BackClickListener(this));
        commonTopBar.setRightText("\u6211\u7684\u6392\u540d");
        commonTopBar.setRightClickListener(new MyRankingClickListener(this));

        // Row taps open the tournament detail, and pulls drive paging through
        // ChampionshipRefreshListener, which changes page and calls loadData.
        listView.setOnItemClickListener(new TournamentClickListener(this));

        listView.setOnPullToRefreshListener(new ChampionshipRefreshListener(this));
    }

    /**
     * A dialog is created and shown only when none is held, so repeated calls never stack dialogs.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * While the activity is finishing, the cancel is skipped and the reference kept, leaving
     * onDestroy to cancel it.
     */
    final void dismissLoading() {
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any dialog still held, including one that dismissLoading skipped during
        // finishing, before the activity's window goes away.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroy();
    }
}
