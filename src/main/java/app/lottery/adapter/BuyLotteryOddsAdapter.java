/*
 * Builds the cells of an odds grid. Each cell shows an option's text and its odds raised by the
 * user's rebate. The constructor works out a square cell size once, from a sixth of the screen
 * width. getView reuses inflated cells through a view-holder tag, then restyles every cell on each
 * bind, because a recycled cell may still carry another item's selected look. A cell counts as
 * selected when its position, as a decimal string, is in the caller's selectedList. A type of "k3"
 * switches to a separate layout and colour set.
 */
package app.lottery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.NumberUtils;

import com.tech.hope.bean.BuylotteryOddsInfoForLHC;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class BuyLotteryOddsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Read in place on every bind, so changes the caller makes show up only when the list redraws.
     */
    private List<BuylotteryOddsInfoForLHC> oddsList;
    /**
     * Holds selected positions as strings such as "3". getView matches them against index + "".
     */
    private List<String> selectedList;
    private LinearLayout.LayoutParams itemParams;
    /**
     * The one position that gets the shake animation when bound. A value that matches no position
     * leaves every cell unanimated.
     */
    private int selectedIndex;
    private String type;

    public BuyLotteryOddsAdapter(Context context,
                                 List<BuylotteryOddsInfoForLHC> oddsList,
                                 List<String> selectedList,
                                 int selectedIndex,
                                 String type) {
        this.context = context;
        this.oddsList = oddsList;
        this.selectedIndex = selectedIndex;
        this.selectedList = selectedList;
        this.type = type;

        int widthScreen = DensityUtil.getInstance().getScreenWidth(context);
        // Integer division drops the remainder. For example, a 1080 px wide screen gives 180 px
        // cells, and so does a 1085 px screen.
        int singleItemWidth = widthScreen / 6;
        // A square size shared by every k3 cell. Only the k3 branch of getView applies it, so
        // other cells keep their layout's own size.
        itemParams = new LinearLayout.LayoutParams(singleItemWidth, singleItemWidth);
        // A bottom-only margin, taken from b called with 16.0F, that separates rows of k3 cells.
        int margin = com.scwang.smartrefresh.layout.c.b_2.b(16.0F);
        itemParams.setMargins(0, 0, 0, margin);

        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return oddsList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the odds bean. Callers that need the data must index
        // oddsList themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int index, View view, ViewGroup parent) {
        View itemView = view;
        OddsViewHolder oddsViewHolder;
        // Inflates and looks up child views only for a fresh cell. A recycled cell gets its holder
        // back from the tag.
        if (view == null) {
            oddsViewHolder = new OddsViewHolder();
            // Null-safe comparison. A null type or any type other than "k3" uses the ssc layout.
            if (type != null && type.equals("k3")) {
                itemView = inflater.inflate(R.layout.item_buylottery_classic_k3, parent, false);
                oddsViewHolder.layout = (LinearLayout) itemView.findViewById(R.id.item_buylottery_k3_classic_layout);
                oddsViewHolder.text = (TextView) itemView.findViewById(R.id.item_buylottery_k3_classic_txt);
                oddsViewHolder.odds = (TextView) itemView.findViewById(R.id.item_buylottery_k3_classic_odds);
                oddsViewHolder.layout.setLayoutParams(itemParams);
            } else {
                itemView = inflater.inflate(R.layout.item_buylottery_ssc_classic, parent, false);
                oddsViewHolder.layout = (LinearLayout) itemView.findViewById(R.id.item_buylottery_ssc_classic_layout);
                oddsViewHolder.text = (TextView) itemView.findViewById(R.id.item_buylottery_ssc_classic_txt);
                oddsViewHolder.odds = (TextView) itemView.findViewById(R.id.item_buylottery_ssc_classic_odds);
            }
            itemView.setTag(oddsViewHolder);
        } else {
            oddsViewHolder = (OddsViewHolder) itemView.getTag();
        }

        // Position 4 is selected when the list contains "4". Null or empty lists mark nothing
        // selected.
        if (selectedList != null && selectedList.size() > 0 && selectedList.contains(index + "")) {
            if (type != null && type.equals("k3")) {
                oddsViewHolder.layout.setBackgroundResource(R.drawable.solid_cd3c29_corner3_shape);
            } else {
                oddsViewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.color_button1));
            }
            oddsViewHolder.text.setTextColor(Color.WHITE);
            oddsViewHolder.odds.setTextColor(Color.WHITE);
        } else {
            if (type != null && type.equals("k3")) {
                oddsViewHolder.layout.setBackgroundResource(R.drawable.solid_ffffff_stroke_dcdddd_corner3_shape);
                oddsViewHolder.text.setTextColor(context.getResources().getColor(R.color.color_222222));
                oddsViewHolder.odds.setTextColor(Color.parseColor("#CD3C29"));
            } else {
                oddsViewHolder.layout.setBackgroundColor(Color.WHITE);
                oddsViewHolder.text.setTextColor(context.getResources().getColor(R.color.color_font2));
                oddsViewHolder.odds.setTextColor(Color.parseColor("#666666"));
            }
        }
        oddsViewHolder.text.setText(oddsList.get(index).getTxt());
        //赔率+返点
        Double odds = Double.parseDouble(oddsList.get(index).getOddsView()) + Double.parseDouble(oddsList.get(index).getPerRebate()) * Double.parseDouble(AppPreferences.getInstance().getRebate());
        oddsViewHolder.odds.setText(NumberUtils.formatThreeDecimals(odds));

        // Loads a fresh animation from the resource for the highlighted cell only.
        if (selectedIndex == index) {
            oddsViewHolder.layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.ball_shake));
        }

        return itemView;
    }

    /**
     * Caches a cell's child views so that rebinding skips findViewById.
     */
    class OddsViewHolder {
        LinearLayout layout;
        TextView text;
        TextView odds;
    }
}
