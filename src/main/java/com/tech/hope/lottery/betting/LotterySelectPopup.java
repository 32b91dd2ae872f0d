/*
 * Shows a drop-down grid of lotteries and reports the one the user picks. Entries come from
 * LotteryTimerManager's cached group 0 when it is usable, otherwise from the lottery/lottery/all
 * request handled by LotteryListCallback, which fills lotteryList and sets the grid adapter. The
 * class extends PopupWindow but displays an inner popupWindow built in setupPopupWindow, and
 * showAsDropDown is redirected to it. The host window is dimmed as soon as the popup is built, so
 * context must be an Activity.
 */
package com.tech.hope.lottery.betting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import app.lottery.timer.LotteryTimerManager;
import app.network2.OkHttpManager;
import app.network2.request.RequestBuilder;
import app.network2.request.RequestCall;
import app.util.Constants;

import com.tech.hope.bean.BuylotteryInfo;
import com.tech.hope.gsonbean.FirstPageHotLotteryInfo;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LotterySelectPopup extends PopupWindow{

    /**
     * Set through setOnLotterySelectedListener; it stays null until then.
     */
    OnLotterySelectedListener listener;
    private ImageView loadingView;

    PopupWindow popupWindow;
    @SuppressLint("InflateParams")
    public LotterySelectPopup(Context context) {
        // context is stored first because setupPopupWindow, setWindowAlpha and the adapters all
        // read it.
        this.context = context;
        LayoutInflater inf = LayoutInflater.from(this.context);
        View view = inf.inflate(R.layout.popupwindow_buylottery_select, (ViewGroup) getContentView(), false);
        gridView = (GridView) view.findViewById(R.id.popupwindow_buylottery_select_gridview);
        loadingView = (ImageView) view.findViewById(R.id.popupwindow_buylottery_select_loading);

        setupPopupWindow(view);

        if(lotteryList == null)
            lotteryList = new ArrayList<>();
        else
            lotteryList.clear();

        // Cached groups from LotteryTimerManager are used when present, and only group 0 is
        // listed. The server is asked when no usable groups are cached.
        if(LotteryTimerManager.getInstance().getLotteryGroups()==null||LotteryTimerManager.getInstance().getLotteryGroups().size()==0){
            requestLotteryList();
        } else {
            Map<String,BuylotteryInfo> infoMap = LotteryTimerManager.getInstance().getLotteryInfoMap();
            List<String> groups = LotteryTimerManager.getInstance().getLotteryGroups().get(0);
            // If groups exist but infoMap or group 0 is empty, the list is requested from the server.
            if (infoMap != null && infoMap.size() > 0&&groups!=null&&groups.size()>0) {
                hideLoading();
                for (int i = 0; i < groups.size(); i++) {
                    // Group ids with no infoMap entry are skipped; for example groups [a, b] with
                    // only a in infoMap gives one grid entry. If none match, the grid gets no
                    // adapter and no request is sent.
                    if(infoMap.get(groups.get(i))!=null){
                        FirstPageHotLotteryInfo info = new FirstPageHotLotteryInfo();
                        info.id = infoMap.get(groups.get(i)).getLotteryId();
                        info.name = infoMap.get(groups.get(i)).getTitle();
                        info.logo = infoMap.get(groups.get(i)).getIconUrl();
                        info.code = infoMap.get(groups.get(i)).getPageCode();
                        lotteryList.add(info);
                    }
                }
                if(lotteryList!=null&&lotteryList.size()>0)
                    gridView.setAdapter(new LotteryAdapter(this.context, lotteryList));
            } else {
                requestLotteryList();
            }
        }

        // The click listener is attached on both the cached and the network path, so an adapter
        // set later by the callback still reports taps through it.
        gridView.setOnItemClickListener(new PopupItemClickListener(this));
    }

    @Override
    public void showAsDropDown(View anchor){
        popupWindow.showAsDropDown(anchor, 0, 0);
        popupWindow.update();
    }

    Context context;
    GridView gridView;
    String tag = "SelectLotteryListPopupWindow";
    /**
     * Starts the spinner and sends the request; LotteryListCallback stops the spinner on both
     * success and error.
     */
    private void requestLotteryList() {

        startLoadingAnimation();
        String remoteUrl = Constants.baseUrl + "lottery/lottery/all";
        RequestBuilder request = OkHttpManager.newRequestBuilder();
        request.url(remoteUrl);
        request.tag(this);
        RequestCall call = request.build();
        call.execute(new LotteryListCallback(this));

    }

    /**
     * Shared with LotteryListCallback, which clears and refills it; LotteryAdapter keeps a
     * reference to the same list.
     */
    List<FirstPageHotLotteryInfo> lotteryList;

    private void startLoadingAnimation(){
        Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.loading_rotate_anim);
        loadingView.startAnimation(rotateAnim);
    }
    /**
     * Focusable and outside-touchable with a non-null background lets a touch outside the popup,
     * or the back key, dismiss it.
     */
    private void setupPopupWindow(View view) {
        view.setContentDescription("select window");
        popupWindow = new PopupWindow(view);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.member_filter_dialog);

        // The host is dimmed at construction rather than when shown; PopupDismissListener is
        // registered on the inner window right after.
        setWindowAlpha(0.35f);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Changes the alpha of the whole Activity window, from 0 to 1, and this class passes 0.35; a
     * context that is not an Activity throws ClassCastException.
     */
    void setWindowAlpha(float alpha){
        WindowManager.LayoutParams params = ((Activity)(context)).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity)(context)).getWindow().setAttributes(params);
    }

    /**
     * Called from the constructor's cached path and from both LotteryListCallback paths; the
     * visibility check skips the change when the view is already gone or invisible.
     */
    final void hideLoading(){
        loadingView.clearAnimation();
        if(loadingView.getVisibility() == View.VISIBLE)
            loadingView.setVisibility(View.GONE);
    }

    public void setOnLotterySelectedListener(OnLotterySelectedListener listener){
        this.listener = listener;
    }


    public interface OnLotterySelectedListener{
        void onLotterySelected(String code, String name);
    }

    /**
     * Binds each FirstPageHotLotteryInfo to a grid cell showing its logo and name, reusing cells
     * through a view holder.
     */
    class LotteryAdapter extends BaseAdapter {


        private LayoutInflater inflater;
        private List<FirstPageHotLotteryInfo> lotteries;
        private ImageLoader imageLoader;
        private DisplayImageOptions displayOptions;
        LotteryAdapter(Context context, List<FirstPageHotLotteryInfo> lotteries){
            inflater = LayoutInflater.from(context);
            this.lotteries = lotteries;

            imageLoader = ImageLoader.getInstance();
            // The shared ImageLoader is initialised with the default config only on first use.
            if(!imageLoader.isInited()){
                ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(LotterySelectPopup.this.context);
                imageLoader.init(config);
            }

            // Cells show the app logo while loading and when the logo URL is empty; images are
            // cached in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of 4.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageOnLoading(R.drawable.commen_icon_logo)
                .showImageForEmptyUri(R.drawable.commen_icon_logo)
                    .cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565);
            displayOptions = builder.build();

        }
        @Override
        public int getCount() {
            return lotteries.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the lottery entry.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LotteryViewHolder holder;
            View view;
            // A new cell is inflated only when no recycled view is offered; the holder stored in
            // its tag saves the findViewById lookups on reuse.
            if (convertView == null) {
                holder = new LotteryViewHolder();
                view = inflater.inflate(R.layout.item_popupwindow_buylottery_select, null);
                holder.logoView = (ImageView) view.findViewById(R.id.item_popup_select_logo);
                holder.nameView = (TextView) view.findViewById(R.id.item_popup_select_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (LotteryViewHolder) view.getTag();
            }

            imageLoader.displayImage(lotteries.get(position).logo, holder.logoView, displayOptions);
            holder.nameView.setText(lotteries.get(position).name);
            return view;
        }

        private class LotteryViewHolder {
            ImageView logoView;
            TextView nameView;
        }

    }
}
