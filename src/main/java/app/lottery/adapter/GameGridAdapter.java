/*
 * Binds a list of game entries to cells that show an image and a name, in one of two layouts: a
 * fixed square icon, or, in banner mode, a full-width image stretched to fit with side margins.
 * Each constructor stores the list and the icon LayoutParams and then calls init, which sets the
 * count, the shared ImageLoader and the display options. setGames later swaps the list and
 * refreshes the grid. getView applies the LayoutParams and text size once per inflated cell, and
 * binds the image URL, the name and the name's visibility on every call.
 */
package app.lottery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.scwang.smartrefresh.layout.util.b_2;
import com.tech.hope.gsonbean.GameTypeResp;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class GameGridAdapter extends BaseAdapter {

    private List<GameTypeResp.DataBean.ListBean.GameBean> games;
    private int count = 0;
    private LayoutInflater inflater;
    private Context context;
    /**
     * When false, each bind hides the name with GONE, so it takes no space.
     */
    private boolean showTitle = true;
    /**
     * Set only by the package-private constructor; it switches the icon to full-width sizing and
     * FIT_XY scaling.
     */
    private boolean bannerMode = false;
    /**
     * A single LayoutParams object, built in the constructor and applied to the icon of every
     * inflated cell.
     */
    private LinearLayout.LayoutParams itemLayoutParams;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public GameGridAdapter(Context context, List<GameTypeResp.DataBean.ListBean.GameBean> games) {
        super();
        // On a null context or a null list, the constructor returns before init and leaves count
        // at 0.
        if (context == null || games == null) {
            return;
        }
        this.context = context;
        this.games = games;
        // The icon's width and height both come from b_2.b(63).
        itemLayoutParams = new LinearLayout.LayoutParams(b_2.b(63),
                b_2.b(63));
        init();
    }

    /**
     * Package-private constructor for callers in this package that need banner sizing or a hidden
     * name.
     */
    GameGridAdapter(Context context, List<GameTypeResp.DataBean.ListBean.GameBean> games,
                    boolean bannerMode, boolean showTitle) {
        super();
        if (context == null || games == null) {
            return;
        }
        this.context = context;
        this.games = games;
        this.showTitle = showTitle;
        this.bannerMode = bannerMode;
        // Banner icons fill the cell width, take their height from b_2.b(105) and take their left
        // and right margins from b_2.b(10).
        if (bannerMode) {
            itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, b_2.b(105));
            itemLayoutParams.setMargins(b_2.b(10), 0, b_2.b(10), 0);
        } else {
            itemLayoutParams = new LinearLayout.LayoutParams(b_2.b(63), b_2.b(63));
        }

        init();
    }

    private void init() {
        inflater = LayoutInflater.from(context);

        // A null or empty list leaves count at 0, so the grid shows no cells.
        if (games != null && games.size() > 0) {
            count = games.size();
        }

        //初始化加载器
        imageLoader = ImageLoader.getInstance();
        //覆盖初始化方式，利用默认配置
        if (!imageLoader.isInited()){
            //初始化配置，使用默认的配置初始化加载器
            ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(context);
            // Only the first adapter to reach this point initializes the shared singleton with the
            // default configuration, and it must be initialized before displayImage runs.
            imageLoader.init(configuration);
        }

        //配置使用的选项
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The game placeholder covers loading, empty URIs and failed loads; images are cached in
        // memory and on disk and decoded as RGB_565, at two bytes per pixel with no alpha.
        builder.showImageOnLoading(R.drawable.common_icon_game);
        builder.showImageForEmptyUri(R.drawable.common_icon_game);
        builder.showImageOnFail(R.drawable.common_icon_game);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = builder.build();
    }

    public void setGames(List<GameTypeResp.DataBean.ListBean.GameBean> games) {
        this.games = games;
        // A null or empty list resets count to 0 before the refresh; notifyDataSetChanged makes
        // the grid call getCount and getView again.
        if (this.games != null && this.games.size() > 0) {
            count = this.games.size();
        } else {
            count = 0;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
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
    public View getView(int position, View view, final ViewGroup parent) {

        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_firstpage_game, parent, false);
            holder.icon = (ImageView) view.findViewById(R.id.item_firstpage_game_logo);
            holder.name = (TextView) view.findViewById(R.id.item_firstpage_game_name);
            // Layout and text size are fixed only when a cell is inflated, because recycled cells
            // already carry them.
            holder.icon.setLayoutParams(itemLayoutParams);
            if (bannerMode) {
                holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // getDimensionPixelSize already returns pixels, so the size is set with
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_14));
            // Each cell spans the full width, and its height comes from b_2.b(120).
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, b_2.b(120));
            view.setLayoutParams(layoutParams);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The image and name are bound on every call, because a recycled cell still shows the
        // previous game.
        imageLoader.displayImage(games.get(position).getPic_s(), holder.icon, displayOptions);
        holder.name.setText(games.get(position).getName());
        // Visibility is set both ways each time, because a recycled cell keeps whatever the last
        // bind left.
        if (showTitle) {
            holder.name.setVisibility(View.VISIBLE);
        } else {
            holder.name.setVisibility(View.GONE);
        }
        return view;
    }

    private class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
