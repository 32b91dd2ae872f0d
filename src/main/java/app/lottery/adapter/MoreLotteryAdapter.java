/*
 * Shows FirstPageHotLotteryInfo entries as cells with a title, a description and a logo, rounding
 * the cell count up to a multiple of three so the extra positions appear as blank cells. The
 * constructor computes that count once, initializes the shared ImageLoader if needed and builds
 * the display options. getView binds real entries and clears padding cells. Since the count is
 * fixed at construction, later changes to the list are not reflected in getCount.
 */
package app.lottery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.tech.hope.gsonbean.FirstPageHotLotteryInfo;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

public class MoreLotteryAdapter extends BaseAdapter {

    private ArrayList<FirstPageHotLotteryInfo> items;
    private int count = 0;
    private LayoutInflater inflater;
    private Context context;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public MoreLotteryAdapter(Context context, ArrayList<FirstPageHotLotteryInfo> items) {
        super();
        // On a null context the constructor returns at once and leaves count at 0.
        if (context == null) {
            return;
        }
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);

        // For example, 7 items give 7 + 2 = 9 cells, 8 give 9, 9 stay 9, and an empty list gives
        // 0.
        if (this.items.size() % 3 == 1) {
            count = this.items.size() + 2;
        } else if (this.items.size() % 3 == 2) {
            count = this.items.size() + 1;
        } else if (this.items.size() % 3 == 0) {
            count = this.items.size();
        }

        //初始化加载器
        imageLoader = ImageLoader.getInstance();
        //覆盖初始化方式，利用默认配置
        if (!imageLoader.isInited()){
            //初始化配置，使用默认的配置初始化加载器
            ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(context);
            // The singleton is initialized with the default configuration only once, by whichever
            // adapter gets here first, and displayImage needs it initialized.
            imageLoader.init(configuration);
        }

        //配置使用的选项
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The logo drawable doubles as the loading, empty-URI and failure image; loads are cached
        // in memory and on disk and decoded as RGB_565, which halves bitmap memory.
        builder.showImageOnLoading(R.drawable.commen_icon_logo);
        builder.showImageForEmptyUri(R.drawable.commen_icon_logo);
        builder.showImageOnFail(R.drawable.commen_icon_logo);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = builder.build();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // The cell is inflated only when nothing is recycled, and the ViewHolder tag spares later
        // binds the findViewById lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_firstpage_more_lottery, parent, false);
            holder.title = (TextView) view.findViewById(R.id.item_more_lottery_title);
            holder.description = (TextView) view.findViewById(R.id.item_more_lottery_description);
            holder.logo = (ImageView) view.findViewById(R.id.item_more_lottery_logo);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only real items are bound. Padding cells past items.size() are cleared.
        if (position < items.size()) {
            holder.title.setText(items.get(position).name);
            holder.description.setText(items.get(position).app_resume);
            // Loads the logo URL asynchronously into the recycled ImageView.
            imageLoader.displayImage(items.get(position).logo, holder.logo, displayOptions);

        } else {
            holder.title.setText("");
            holder.description.setText("");
            // Any pending load from the view's previous entry is cancelled first, so it cannot
            // fill this blank cell after the drawable is cleared.
            imageLoader.cancelDisplayTask(holder.logo);
            holder.logo.setImageDrawable(null);
        }
        return view;
    }

    private class ViewHolder {
        TextView title;
        TextView description;
        ImageView logo;
    }
}
