/*
 * Shows the lottery games of one selected tab as either a grid or a list, each row with a
 * countdown, using data copied from the LotteryTimerManager singleton. Every onStart runs
 * initData, which either waits (registering a listener, sometimes with a loading dialog) or copies
 * the tab names, the info map and the per-tab key lists, then binds the adapter, starts a
 * one-second Timer and registers the listener. Rows are keyed by strings from
 * subLists[currentIndex] that are looked up in lotteryInfos at bind time. RefreshHandler turns a
 * message's what into a row position and rewrites just that row's countdown. gridMode decides both
 * which view holds the adapter and which row layout is inflated.
 */
package com.tech.hope.lottery.buylottery;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.listener.BuyStateListener;
import app.lottery.timer.LotteryTimerManager;
import app.util.Constants;
import app.util.DateUtils;
import app.util.Logger;
import app.util.SerializeUtils;

import com.tech.hope.bean.BuylotteryInfo;
import com.tech.hope.lottery.buylottery.helper.BallViewHelper;
import com.tech.hope.lottery.commen.NoNetworkScreen;
import com.tech.hope.widget.HorionzalViewFlowLine;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class BuyLotteryFragment extends Fragment{

    ListView listView;
    GridView gridView;
    /**
     * Read at bind time as well as at attach time, so it must change together with resetAdapter,
     * as setGridMode does; starts in grid mode.
     */
    boolean gridMode = true;
    ArrayList<String> types;
    /**
     * One list of keys per tab, indexed by currentIndex; each string is a key into lotteryInfos.
     */
    ArrayList<ArrayList<String>>  subLists;
    int currentIndex = 0;
    LotteryAdapter adapter;
    /**
     * Copied from the manager in initData and set to null in onDestroy, which makes updateItem
     * ignore any later message.
     */
    Map<String, BuylotteryInfo> lotteryInfos;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private BuyStateListener loadListener;
    private LoadingDialog loadingDialog;
    /**
     * At most one Timer runs, because startTimer cancels the previous one before creating another.
     */
    private Timer timer = null;

    HorionzalViewFlowLine tabLayout;
    TextView moreButton;
    RelativeLayout container;

    RefreshHandler handler;

    NoNetworkScreen noNetworkView;

    /**
     * Holds the fragment only weakly, so a queued message does not keep a destroyed fragment
     * alive; a message whose fragment is gone is dropped.
     */
    static class RefreshHandler extends Handler{
        WeakReference<BuyLotteryFragment> activityRef;

        private RefreshHandler(BuyLotteryFragment activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final BuyLotteryFragment fragment = activityRef.get();
            if (fragment != null && msg != null) {
                // msg.what is used as a row position within the current tab's key list.
                fragment.updateItem(msg.what);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buylottery, container, false);

        handler = new RefreshHandler(BuyLotteryFragment.this);

        // Cleared so refreshAdapter builds a new adapter bound to the views just inflated, instead
        // of calling setItems on one attached to views from an earlier onCreateView.
        adapter = null;

        //初始化图片加载器
        initImageLoader();

        //初始化View
        initViews(view);

        return view;
    }

    @Override
    public void onDestroy() {

        // Stops the scheduled countdown task; the following nulls make updateItem return early if
        // a message still arrives.
        if (timer != null) {
            timer.cancel();
        }
        handler = null;

        lotteryInfos = null;

        listView = null;

        gridView = null;

        super.onDestroy();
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
        // Runs on every start, so coming back to the fragment re-reads the manager's current
        // snapshot.
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Initialises the shared ImageLoader only once, and only while attached. Every row uses the
     * options built here: the logo drawable while loading, for an empty URI and on failure; memory
     * and disk caching; RGB_565 bitmaps at 2 bytes per pixel instead of 4.
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            if (getActivity() != null) {
                ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getActivity());
                imageLoader.init(config);
            }
        }

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.commen_icon_logo);
        builder.showImageForEmptyUri(R.drawable.commen_icon_logo);
        builder.showImageOnFail(R.drawable.commen_icon_logo);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = builder.build();
    }

    private void registerListener(){

        // The callback is created once per fragment instance, but it is handed to the manager on
        // every call so the manager holds this fragment's listener.
        if(loadListener == null) {
            Logger.verbose("BuyLotteryFragment", "SimpleLotteryInfoInter接口为空");
            loadListener = new LotteryDataCallback(BuyLotteryFragment.this);
        }
        LotteryTimerManager.getInstance().setLotteryListener(loadListener);
    }


    /**
     * Runs CountdownTask with no initial delay and then every 1000 ms; cancelling first keeps
     * repeated starts from stacking timers.
     */
    final void startTimer(){//防止重复创建多个Timer
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new CountdownTask(this), 0, 1000);
    }

    /**
     * Always builds a new adapter, even when one exists, so the view being shown gets an adapter
     * and its rows are inflated with the layout for the current mode. It returns without change
     * when either data set is empty. currentIndex must be a valid index into subLists, because an
     * IndexOutOfBoundsException is not caught.
     */
    final void resetAdapter() {
        if (lotteryInfos == null || lotteryInfos.size() <= 0) {
            return;
        }
        if(subLists==null || subLists.size()<=0){
            return;
        }
        Logger.verbose("BuyLotteryFragment","刷新列表: "+currentIndex+", "+subLists.get(currentIndex).toString()+", "+lotteryInfos.size());
        try {
            adapter = new LotteryAdapter(subLists.get(currentIndex));
            if(gridMode){
                gridView.setAdapter(adapter);
            }else{
                listView.setAdapter(adapter);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Reuses the existing adapter when there is one: setItems swaps the key list and
     * notifyDataSetChanged rebinds the rows. Only the first call creates and attaches an adapter,
     * to the view chosen by gridMode. A NullPointerException, for example from views cleared in
     * onDestroy, is printed and swallowed.
     */
    private void refreshAdapter() {

        if (lotteryInfos == null || lotteryInfos.size() <= 0) {
            return;
        }

        if(subLists==null || subLists.size()<=0){
            return;
        }

        try {

            if (adapter == null) {
                adapter = new LotteryAdapter(subLists.get(currentIndex));
                if(gridMode){
                    gridView.setAdapter(adapter);
                }else{
                    listView.setAdapter(adapter);
                }
            } else {
                adapter.setItems(subLists.get(currentIndex));
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Holds only keys, and every bind looks the key up in the fragment's lotteryInfos, so rows
     * always show the fragment's latest map.
     */
    class LotteryAdapter extends BaseAdapter {

        private ArrayList<String> items;
        private LayoutInflater inflater;

        LotteryAdapter(ArrayList<String> strings) {
            // When the fragment is detached, items and inflater stay unset.
            if (getActivity() == null) return;

            items = strings;
            inflater = LayoutInflater.from(getActivity());
        }

        private void setItems(ArrayList<String> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the key, and getItemId does the same, so click
            // listeners get positions.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder pattern: the holder fields filled depend on the mode at inflation time.
            // Grid rows have divider but no cutoffView or numberLayout, and list rows have the
            // reverse.
            View view;
            ItemHolder holder;
            if (convertView == null) {
                holder = new ItemHolder();
                if (gridMode) {
                    view = inflater.inflate(R.layout.item_buylottery_all_gridview, parent, false);
                    holder.logo = (ImageView) view.findViewById(R.id.buylottery_gridview_logo);
                    holder.title = (TextView) view.findViewById(R.id.buylottery_gridview_title);
                    holder.timeView = (TextView) view.findViewById(R.id.buylottery_gridview_time);
                    holder.divider = (ImageView) view.findViewById(R.id.buylottery_gridview_divider);
                } else {
                    view = inflater.inflate(R.layout.item_buylottery_all_listview, parent, false);
                    holder.logo = (ImageView) view.findViewById(R.id.buylottery_listview_logo);
                    holder.title = (TextView) view.findViewById(R.id.buylottery_listview_title);
                    holder.numberLayout = (LinearLayout) view.findViewById(R.id.buylottery_listview_number);
                    holder.timeView = (TextView) view.findViewById(R.id.buylottery_listview_time);
                    holder.cutoffView = (TextView) view.findViewById(R.id.buylottery_listview_cutoff);
                }
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ItemHolder) view.getTag();
            }
            // With no keys or no info map, the row is returned empty.
            if (items == null || items.size() == 0) return view;
            if (lotteryInfos == null || lotteryInfos.size() == 0) return view;

            imageLoader.displayImage(lotteryInfos.get(items.get(position)).getIconUrl(), holder.logo, displayOptions);

            holder.title.setText(lotteryInfos.get(items.get(position)).getTitle());

            String time =  lotteryInfos.get(items.get(position)).getTime();
            // A working game shows its time, parsed as an integer and formatted by DateUtils, in
            // one colour. A game under maintenance shows "维护中" in another colour. A null time
            // leaves the text unchanged.
            if (time != null) {
                if (lotteryInfos.get(items.get(position)).getIsWork()) {
                    holder.timeView.setText(DateUtils.formatDuration(Integer.parseInt(time)));
                    holder.timeView.setTextColor(getResources().getColor(R.color.color_888888));
                } else {//维护期间
                    holder.timeView.setText("维护中");
                    holder.timeView.setTextColor(getResources().getColor(R.color.color_cd3c29));
                }
            }

            // Grid rows only get the divider background. List rows also get the cutoff text
            // (cutoff 123 gives "距第123期截止") and the draw result, drawn by BallViewHelper from
            // number, page code and type.
            if (gridMode) {
                holder.divider.setBackgroundResource(R.drawable.commen_divider_shape);
            } else {
                //截止期数
                holder.cutoffView.setText("距第" + lotteryInfos.get(items.get(position)).getCutoff() + "期截止");
                //开奖号码
                String number = lotteryInfos.get(items.get(position)).getNumber();
                BallViewHelper.showOpenResult(getActivity(), holder.numberLayout, number, lotteryInfos.get(items.get(position)).getPageCode(), lotteryInfos.get(items.get(position)).getType());
            }
            return view;
        }

        private class ItemHolder {
            ImageView logo;
            TextView title;
            LinearLayout numberLayout;
            TextView cutoffView;
            TextView timeView;
            ImageView divider;//分割线(九宫格Adapter专用)
        }

        /** 刷新开奖号码，但不完全刷新列表 */
        @SuppressLint("SetTextI18n")
        void refreshItem(int position, BuylotteryInfo info) {

            // Changes only rows that are on screen. The adapter position is mapped to a child
            // index by subtracting the first visible position: first 4 and position 6 gives child
            // 2. Rows off screen pick up the data the next time getView binds them. The time is
            // set only for working games, so a maintenance row keeps its text.
            if (gridMode) {

                int first = gridView.getFirstVisiblePosition();
                int last = gridView.getLastVisiblePosition();
                if (position >= first && position <= last) {
                    View view = gridView.getChildAt(position - first);
                    ItemHolder holder = (ItemHolder) view.getTag();
                    holder.timeView = (TextView) view.findViewById(R.id.buylottery_gridview_time);

                    if ((info.getIsWork())) {
                        holder.timeView.setText(DateUtils.formatDuration(Integer.parseInt(info.getTime())));
                    }
                    imageLoader.displayImage(info.getIconUrl(), holder.logo, displayOptions);
                }
            } else {
                int first = listView.getFirstVisiblePosition();
                int last = listView.getLastVisiblePosition();
                if (position >= first && position <= last) {
                    View view = listView.getChildAt(position - first);
                    ItemHolder holder = (ItemHolder) view.getTag();
                    holder.numberLayout = (LinearLayout) view.findViewById(R.id.buylottery_listview_number);
                    holder.cutoffView = (TextView) view.findViewById(R.id.buylottery_listview_cutoff);
                    holder.timeView = (TextView) view.findViewById(R.id.buylottery_listview_time);

                    holder.cutoffView.setText("距第" + info.getCutoff() + "期截止");

                    if ((info.getIsWork())) {
                        holder.timeView.setText(DateUtils.formatDuration(Integer.parseInt(info.getTime())));
                    }
                    imageLoader.displayImage(info.getIconUrl(), holder.logo, displayOptions);

                    BallViewHelper.showOpenResult(getActivity(), holder.numberLayout, info.getNumber(), info.getPageCode(), info.getType());
                }
            }

        }

       /** 倒计时定时刷新 */
        void updateItemTime(int position, BuylotteryInfo info) {

            // Same on-screen mapping as refreshItem, but it rewrites only the countdown text,
            // looking the time view up by id for the current mode.
            if (gridMode) {
                int first = gridView.getFirstVisiblePosition();
                int last = gridView.getLastVisiblePosition();
                if (position >= first && position <= last) {
                    View view = gridView.getChildAt(position - first);
                    ItemHolder holder = (ItemHolder) view.getTag();
                    holder.timeView = (TextView) view.findViewById(R.id.buylottery_gridview_time);

                    if ((info.getIsWork())) {
                        holder.timeView.setText(DateUtils.formatDuration(Integer.parseInt(info.getTime())));
                    }
                }
            } else {
                int first = listView.getFirstVisiblePosition();
                int last = listView.getLastVisiblePosition();
                if (position >= first && position <= last) {
                    View view = listView.getChildAt(position - first);
                    ItemHolder holder = (ItemHolder) view.getTag();
                    holder.timeView = (TextView) view.findViewById(R.id.buylottery_listview_time);

                    if ((info.getIsWork())) {
                        holder.timeView.setText(DateUtils.formatDuration(Integer.parseInt(info.getTime())));
                    }
                }
            }

        }

    }

    /**
     * Only one dialog exists at a time; a call while one is showing does nothing.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }

    /**
     * Cancels only while the activity is attached and not finishing; otherwise the reference is
     * kept and a later call can still cancel it.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
    @SuppressWarnings("unchecked")
    private void initData() {

        // When the manager's status differs from Constants.defaultIndex, nothing is copied. The
        // loading dialog appears only for the Constants.offset status, and the listener is
        // registered in either case.
        if (LotteryTimerManager.getInstance().getStatus() != Constants.defaultIndex) {
            if (LotteryTimerManager.getInstance().getStatus() == Constants.offset) {
                showLoadingDialog();
            }
            registerListener();
            return;
        }

        // An earlier no-network view is removed first, so repeated starts do not stack copies.
        if (noNetworkView != null && container != null) {
            container.removeView(noNetworkView);
            noNetworkView = null;
        }
        //没有彩种数据时显示无网络页面
        if (LotteryTimerManager.getInstance().getLotteryNames() == null && noNetworkView == null && getActivity() != null && container != null) {
            noNetworkView = new NoNetworkScreen(getActivity());
            container.removeAllViews();
            container.addView(noNetworkView);
        }
        if (LotteryTimerManager.getInstance().getLotteryNames() != null){

            // clone gives a separate list object, so later changes to the manager's list do not
            // alter the tabs.
            types = (ArrayList<String>) LotteryTimerManager.getInstance().getLotteryNames().clone();
            Logger.verbose("BuyLotteryFragment", "initData()->获取的彩种类型的长度为" + types.size());

            tabLayout.setTabs(types, currentIndex);

            if (lotteryInfos == null) {
                lotteryInfos = new HashMap<>();
            } else {
                lotteryInfos.clear();
            }

            // Replaces the map with the result of SerializeUtils.deepCopy; the cast requires the
            // manager's map to be a HashMap.
            lotteryInfos = SerializeUtils.deepCopy((HashMap<String, BuylotteryInfo>)LotteryTimerManager.getInstance().getLotteryInfoMap());

            Logger.verbose("BuyLotteryFragment", "initData()->获取的所有彩种map的长度为" + (lotteryInfos.size()));


            subLists = SerializeUtils.deepCopy(LotteryTimerManager.getInstance().getLotteryGroups());

            Logger.verbose("BuyLotteryFragment", "initData()->获取的所有子列表的长度为" + (subLists.size()));

            for(int i=0;i<subLists.size();i++){
                Logger.verbose("BuyLotteryFragment", "initData()->获取的所有子列表的长度为" + subLists.get(i).toString());
            }

            // The adapter is bound before the timer starts and the listener is registered last.
            refreshAdapter();

            startTimer();

            registerListener();

        }

    }

    /**
     * 更新每一项的倒计时
     */
    private void updateItem(int position){
        // position comes from a handler message and must be within the current tab's key list,
        // since get(position) is not range-checked.
        if(adapter!=null && lotteryInfos!=null){
            if(subLists!=null && subLists.get(currentIndex)!=null && subLists.get(currentIndex).get(position)!=null){
                BuylotteryInfo info=lotteryInfos.get(subLists.get(currentIndex).get(position));

                if(info != null){
                    adapter.updateItemTime(position,info);
                }
            }

        }
    }

    /**
     * Finds the views and attaches click handlers, each given this fragment; must run before
     * initData uses tabLayout.
     */
    private void initViews(View view){
        tabLayout = (HorionzalViewFlowLine) view.findViewById(R.id.fragment_buylottery_tab_layout);
        moreButton = (TextView) view.findViewById(R.id.fragment_buylottery_more);
        listView = (ListView) view.findViewById(R.id.fragment_buylottery_listview);
        gridView = (GridView) view.findViewById(R.id.fragment_buylottery_gridview);
        container = (RelativeLayout)view.findViewById(R.id.fragment_buylottery_layout);
        moreButton.setOnClickListener(new ArrowClickListener(BuyLotteryFragment.this,view));

        listView.setOnItemClickListener(new TypeItemClickListener(BuyLotteryFragment.this));

        gridView.setOnItemClickListener(new BoundedItemClickListener(BuyLotteryFragment.this));

        tabLayout.setOnClickListener(new FlowLineSelectListener(BuyLotteryFragment.this));
    }

    /**
     * Shows exactly one of the two views, then resetAdapter gives the visible one a fresh adapter
     * whose rows use the matching layout.
     */
    public void setGridMode(boolean gridMode) {
        if (gridMode) {
            if (gridView.getVisibility() == View.GONE) {
                gridView.setVisibility(View.VISIBLE);
            }
            if (listView.getVisibility() == View.VISIBLE) {
                listView.setVisibility(View.GONE);
            }
            this.gridMode = true;
        } else {
            if (gridView.getVisibility() == View.VISIBLE) {
                gridView.setVisibility(View.GONE);
            }
            if (listView.getVisibility() == View.GONE) {
                listView.setVisibility(View.VISIBLE);
            }
            this.gridMode = false;
        }
        resetAdapter();
    }
}
