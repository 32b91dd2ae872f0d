/*
 * A horizontally scrolling strip with one clickable tile per game, each showing an image loaded
 * through Universal Image Loader and, for most game types, a one-line name below it. init creates
 * the single horizontal LinearLayout child and the layout params shared by all tiles. bindData
 * rebuilds that child's tiles from a game list. A tile click goes through
 * GameTypeItemClickListener, which reports the tile's list position to the listener given to
 * setOnClickListener.
 */
package com.tech.hope.lottery.firstpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ScreenUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tech.hope.gsonbean.GameTypeResp;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class CustomHorizontalScrollView extends HorizontalScrollView {
    /**
     * Only direct child of this HorizontalScrollView; all tiles are added to it.
     */
    private LinearLayout container;
    private String TAG = "CustomHorizontalScrollView";
    private Context context;
    private LinearLayout.LayoutParams itemParams;
    private LinearLayout.LayoutParams wideItemParams;
    private LinearLayout.LayoutParams iconParams;
    private LinearLayout.LayoutParams logoParams;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;


    /**
     * Takes an OnItemClickListener, so this overloads View.setOnClickListener instead of replacing
     * it, and it receives tile positions, not clicks on the strip itself.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private so GameTypeItemClickListener can read it at click time; while it is null,
     * tile clicks do nothing.
     */
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    @SuppressLint("CheckResult")
    private void init() {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        addView(container);
        // Standard tiles are a 4.5th of the screen width and 128 dp tall, e.g. 240 px wide on a
        // 1080 px screen, so about four and a half fit.
        itemParams = new LinearLayout.LayoutParams((int) (ScreenUtil.getInstance().getScreenWidth(context) / 4.5), app.util.DensityUtil.dp2px(128));
        // Wide tiles, used for game type "2", take their width from their content.
        wideItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, app.util.DensityUtil.dp2px(128));
        iconParams = new LinearLayout.LayoutParams(app.util.DensityUtil.dp2px(63), app.util.DensityUtil.dp2px(63));
        iconParams.setMargins(0, 0, 0, app.util.DensityUtil.dp2px(10));
        // A 165 by 105 dp logo with a 14 dp left margin, used by type "2" tiles in place of the
        // icon and name.
        logoParams = new LinearLayout.LayoutParams(app.util.DensityUtil.dp2px(165), app.util.DensityUtil.dp2px(105));
        logoParams.setMargins(app.util.DensityUtil.dp2px(14), 0, 0, 0);

        imageLoader = ImageLoader.getInstance();
        // The shared ImageLoader is initialised with a default configuration only if nothing has
        // initialised it yet, so an existing app-wide setup is kept.
        if (!imageLoader.isInited()) {
            ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
            imageLoader.init(config);
        }
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The same drawable stands in while loading, for an empty URI and on failure.
        builder.showImageOnLoading(R.drawable.common_icon_game);
        builder.showImageForEmptyUri(R.drawable.common_icon_game);
        builder.showImageOnFail(R.drawable.common_icon_game);

        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving memory for these
        // cached images but dropping transparency.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = builder.build();
    }


    /**
     * Each constructor stores context before init, because init uses it to create views and
     * measure the screen.
     */
    public CustomHorizontalScrollView(Context context) {
        super(context);
        this.context = context;
        init();

    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    /**
     * The focus settings apply even when the list is empty; a null or empty list returns early and
     * leaves the current tiles in place.
     */
    public void bindData(String gameType, List<GameTypeResp.DataBean.ListBean.GameBean> list) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        if (list == null || list.size() <= 0) {
            return;
        }
        // Old tiles are removed so each bind replaces the strip's content.
        container.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            LinearLayout item = new LinearLayout(context);
            // The same itemParams object is shared by every tile.
            item.setLayoutParams(itemParams);
            item.setGravity(Gravity.CENTER);
            item.setOrientation(LinearLayout.VERTICAL);
            ImageView icon = new ImageView(context);
            TextView title = new TextView(context);
            title.setMaxLines(1);
            title.setEllipsize(TextUtils.TruncateAt.END);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(title, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            // A switch on a null gameType throws NullPointerException; type "2" shows only a wide
            // logo, while "3" and every other type show an icon above a grey name.
            switch (gameType) {
                case "2":
                    icon.setLayoutParams(logoParams);
                    imageLoader.displayImage(list.get(i).getPic_s(), icon, displayOptions);
                    item.setLayoutParams(wideItemParams);
                    item.addView(icon);
                    break;
                case "3":
                    icon.setLayoutParams(iconParams);
                    imageLoader.displayImage(list.get(i).getPic_s(), icon, displayOptions);
                    title.setText(list.get(i).getName());
                    // getDimensionPixelSize already converts sp_14 to pixels, so the size is set
                    // in px to avoid scaling it twice.
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                    title.setTextColor(Color.parseColor("#666666"));
                    title.setGravity(Gravity.CENTER);
                    item.addView(icon);
                    item.addView(title);
                    break;
                default:
                    icon.setLayoutParams(iconParams);
                    imageLoader.displayImage(list.get(i).getPic_s(), icon, displayOptions);
                    title.setText(list.get(i).getName());
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                    title.setTextColor(Color.parseColor("#666666"));
                    title.setGravity(Gravity.CENTER);
                    item.addView(icon);
                    item.addView(title);
                    break;
            }
            container.addView(item);
            // Each tile's listener keeps its loop index, which is the game's position in list.
            item.setOnClickListener(new GameTypeItemClickListener(this, i));

        }
    }
}
