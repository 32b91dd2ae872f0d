/*
 * Shows a trend table of recent draws for one lottery. onCreateView inflates the layout and binds
 * a horizontal tab strip, a list and a rotating loading image; it then reads lottery_id and
 * page_code from the arguments and requests 20 draws. The response goes to TrendResponseCallback,
 * which receives this fragment. The row lists, thresholds and adapter fields are package-private,
 * so code elsewhere in the package can reach them. refreshFlowLine turns numberRows entries into
 * tab labels, and TrendAdapter draws each comma-separated row string as equal-width cells styled
 * by mode, with row 0 and column 0 treated as headers.
 */
package com.tech.hope.lottery.trend;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.LhcBallColors;
import app.util.BallStyle;
import app.util.Constants;
import app.util.DensityUtil;

import com.tech.hope.widget.HorionzalViewFlowLine;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuyLotteryTrendFragment extends Fragment {
    HorionzalViewFlowLine horizontalFlowLine;
    ListView listView;

    private ImageView loadingView;
    private String lotteryId;

    /**
     * Tab entries in the form mode:title; refreshFlowLine shows only the second colon-separated
     * field of each.
     */
    List<String> numberRows;
    List<String> sumRows;
    List<String> dragonTigerRows;
    List<String> extraRows;
    private String pageCode;
    Map<String, String> ballNames;

    /**
     * Mode codes compared against TrendAdapter.mode; the adapter also has a branch for -1, used
     * for rows whose cells already hold 大/小/单/双 labels.
     */
    int modeNumber = 0;
    int modeBigSmall = 1;
    int modeOddEven = 2;
    int modeCombo = 3;
    int modeChampion = 4;
    int modeDragonTiger = 5;
    int modeName = 6;

    Double sumThreshold;
    /**
     * The chained assignment sets both sumThreshold and currentThreshold to 0.0; currentThreshold
     * is the boundary the adapter uses in big/small and odd/even modes.
     */
    Double currentThreshold = sumThreshold = 0.0;
    boolean hasBigSmall = false;
    boolean hasOddEven = false;
    boolean hasDragonTiger = false;
    boolean hasCombo = false;
    /**
     * Index of the highlighted tab, passed to setTabs by refreshFlowLine.
     */
    int selectedPosition = 0;

    TrendAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.dialog_fragment_buylottery_trend, container, false);
        // bindViews must run before initData, because initData starts the request and showLoading
        // uses the loadingView found by bindViews.
        bindViews(view);
        initData();
        return view;
    }

    private void initData() {
        // Without arguments, lotteryId and pageCode stay null; with arguments but a missing key,
        // they become an empty string.
        if (BuyLotteryTrendFragment.this.getArguments() != null) {
            lotteryId = BuyLotteryTrendFragment.this.getArguments().getString("lottery_id", "");
            pageCode = BuyLotteryTrendFragment.this.getArguments().getString("page_code", "");
        }

        // A fragment instance can outlive its view, so onCreateView may run again; clearing the
        // existing lists keeps a second load from appending to the rows of the first.
        if(numberRows == null){
            numberRows = new ArrayList<>();
        } else {
            numberRows.clear();
        }
        if(dragonTigerRows == null){
            dragonTigerRows = new ArrayList<>();
        } else {
            dragonTigerRows.clear();
        }
        if(extraRows == null){
            extraRows = new ArrayList<>();
        } else {
            extraRows.clear();
        }
        if(sumRows == null) {
            sumRows = new ArrayList<>();
        } else {
            sumRows.clear();
        }

        loadTrendNumbers();
    }

    private void showLoading() {
        // loadAnimation needs a Context, so nothing is shown while the fragment is detached.
        if (getActivity() == null) {
            return;
        }

        Animation rotateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_rotate_anim);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation(rotateAnim);
    }

    //加载走势数据
    private void loadTrendNumbers() {

        // Asks for 20 draws from page 0 with extend=1; the spinner starts before the request,
        // which is tagged with this fragment.
        String url = Constants.baseUrl + "draw/number/get-list?lottery_id=" + lotteryId + "&count=20&page=0&extend=1";
        showLoading();
        OkHttpManager.newRequestBuilder().url(url).tag(BuyLotteryTrendFragment.this).build().execute(new TrendResponseCallback(BuyLotteryTrendFragment.this));
    }

    final void loadHksixData() {
        // Uses a fixed query of type=1 and code=sx; unlike loadTrendNumbers, this request carries
        // no tag, and its result goes to QuickPickCallback.
        String url = Constants.baseUrl + "lottery/hksix/get-data?type=1&code=sx";
        showLoading();
        OkHttpManager.newRequestBuilder().url(url).build().execute(new QuickPickCallback(BuyLotteryTrendFragment.this));
    }

    final void hideLoading() {
        // Clearing the animation first stops the rotation even if the view is already hidden; the
        // visibility check only skips a redundant change.
        loadingView.clearAnimation();
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void bindViews(View v) {
        this.horizontalFlowLine = v.findViewById(R.id.dialog_buylottery_trend_scrollview);
        this.listView = v.findViewById(R.id.dialog_buylottery_trend_listview);
        loadingView = v.findViewById(R.id.dialog_buylottery_trend_loading);
        // Taps on the tab strip are handled by TrendSelectListener, which is given this fragment.
        horizontalFlowLine.setOnClickListener(new TrendSelectListener(this));
    }

    final void refreshFlowLine() {
        // With no tab entries, the strip is left as it was.
        if (numberRows == null || numberRows.size() == 0) {
            return;
        }
        // Example: entries 0:Numbers and 1:BigSmall become tabs Numbers and BigSmall, with a
        // visible count of 2. Each entry must contain a colon; otherwise index 1 of the split is
        // out of range.
        List<String> trendList = new ArrayList<>();
        for(int i = 0;i < numberRows.size();i++){
            trendList.add(numberRows.get(i).split(":")[1]);
        }
        horizontalFlowLine.setVisibleCount(numberRows.size(), false);
        horizontalFlowLine.setTabs(trendList, selectedPosition);
    }

    /**
     * Renders each row string as one horizontal line of cells; which list is shown, and how it is
     * styled, is switched through setRows.
     */
    class TrendAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<String> rows;
        private LinearLayout.LayoutParams cellParams;
        private LinearLayout.LayoutParams textParams;
        private int mode = modeNumber;

        private class ViewHolder {
            LinearLayout rowLayout;
        }

        /**
         * When the fragment is detached, the fields stay null; rows is then null, so getCount
         * returns 0 and getView is not reached.
         */
        TrendAdapter(List<String> rows) {
            if (getActivity() == null) {
                return;
            }

            inflater = LayoutInflater.from(BuyLotteryTrendFragment.this.getActivity());
            this.rows = rows;
            // Width 0 with weight 1 gives every cell an equal share of the row, and the 1dp left
            // margin shows as a gap between cells; one params object is shared by all cells.
            cellParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            cellParams.setMargins(DensityUtil.getInstance().dp2px(getActivity(), 1f), 0, 0, 0);
            textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        /**
         * Swaps list and mode together, since getView interprets cells by mode; the list is stored
         * as given, not copied.
         */
        public void setRows(int mode, List<String> rows){
            this.rows = rows;
            this.mode = mode;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rows == null ? 0 : rows.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the row string.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // Row views are recycled through the ViewHolder tag, so a reused view still contains
            // the previous row's cells until removeAllViews clears them.
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_dialog_buylottery_trend, parent, false);
                holder = new ViewHolder();
                holder.rowLayout = view.findViewById(R.id.item_dialog_history_layout);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            holder.rowLayout.removeAllViews();
            // Example: 567,03,07 yields three cells, the issue and two numbers. A row made only of
            // commas splits to an empty array, which the length check skips, leaving the row
            // empty.
            String[] columns = rows.get(position).split(",");
            if (columns.length > 0) {
                for (int columnIndex = 0; columnIndex < columns.length; columnIndex++) {
                    LinearLayout cellLayout = new LinearLayout(getActivity());
                    cellLayout.setLayoutParams(cellParams);
                    cellLayout.setGravity(Gravity.CENTER);

                    TextView contentView = new TextView(getActivity());
                    contentView.setLayoutParams(textParams);
                    contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));

                    // A mode with no branch below, such as modeCombo or modeChampion, still adds
                    // the cell, with empty text.
                    if (mode == modeNumber) {
                        contentView.setText(columns[columnIndex]);
                        // Only cells outside row 0 and column 0 are data; the header row and the
                        // first column get the plain dark color.
                        if(position > 0 && columnIndex > 0){
                            // pageCode 2 colours each ball through LhcBallColors and 3 through
                            // BallStyle; the background must be a GradientDrawable for the cast to
                            // succeed, and setColor then tints it per number.
                            if (pageCode.equals("2")) {
                                contentView.setBackgroundResource(R.drawable.circle_solid_4798d8_shape);
                                GradientDrawable bg = (GradientDrawable) contentView.getBackground();
                                bg.setColor(LhcBallColors.getBallColor(columns[columnIndex]));
                                contentView.setTextColor(Color.WHITE);
                                contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_12));
                            } else if (pageCode.equals("3")) {
                                contentView.setBackgroundResource(R.drawable.circle_solid_4798d8_shape);
                                GradientDrawable bg = (GradientDrawable) contentView.getBackground();
                                bg.setColor(BallStyle.getBallColor(columns[columnIndex]));
                                contentView.setTextColor(Color.WHITE);
                                contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_12));
                            } else {
                                contentView.setTextColor(getResources().getColor(R.color.color_666666));
                            }
                        } else {
                            contentView.setTextColor(getResources().getColor(R.color.color_222222));
                        }
                    } else if (mode == modeName) {
                        if(position > 0 && columnIndex > 0) {
                            contentView.setTextColor(getResources().getColor(R.color.color_666666));
                            // A single leading zero is stripped before the lookup, so 05 is looked
                            // up as 5; a key missing from ballNames gives null, which TextView
                            // shows as empty text.
                            if(columns[columnIndex].startsWith("0")){
                                contentView.setText(ballNames.get(columns[columnIndex].substring(1)));
                            } else {
                                contentView.setText(ballNames.get(columns[columnIndex]));
                            }
                        } else {
                            contentView.setTextColor(getResources().getColor(R.color.color_222222));
                            contentView.setText(columns[columnIndex]);
                        }
                    } else if(mode == modeBigSmall){
                        if (position > 0 && columnIndex > 0) {
                            // The int is compared with the Double threshold numerically. Example
                            // with threshold 10.5: 11 shows 大 and 10 shows 小; 和 appears only when
                            // the threshold is a whole number equal to the cell. A cell that is
                            // not an integer throws NumberFormatException.
                            if (Integer.parseInt(columns[columnIndex]) > currentThreshold) {
                                contentView.setText("大");
                                contentView.setTextColor(getResources().getColor(R.color.color_cd3c29));
                            } else if (Integer.parseInt(columns[columnIndex]) < currentThreshold) {
                                contentView.setText("小");
                                contentView.setTextColor(getResources().getColor(R.color.color_5ab653));
                            } else {
                                contentView.setText("和");
                                contentView.setTextColor(getResources().getColor(R.color.color_666666));
                            }
                        } else {
                            contentView.setText(columns[columnIndex]);
                            contentView.setTextColor(getResources().getColor(R.color.color_222222));
                        }
                    } else if(mode == modeOddEven){
                        if (position > 0 && columnIndex > 0) {
                            // A value equal to the threshold shows a dash before parity is
                            // checked; with the starting threshold 0.0, a 0 shows — instead of 双.
                            if (Integer.parseInt(columns[columnIndex]) == currentThreshold) {
                                contentView.setText("—");
                                contentView.setTextColor(getResources().getColor(R.color.color_666666));
                            } else if (Integer.parseInt(columns[columnIndex]) % 2 == 0) {
                                contentView.setText("双");
                                contentView.setTextColor(getResources().getColor(R.color.color_cd3c29));
                            } else {
                                contentView.setText("单");
                                contentView.setTextColor(getResources().getColor(R.color.color_5ab653));
                            }
                        } else {
                            contentView.setText(columns[columnIndex]);
                            contentView.setTextColor(getResources().getColor(R.color.color_666666));
                        }
                    } else if(mode == -1){
                        contentView.setText(columns[columnIndex]);
                        if(position > 0 && columnIndex > 0) {
                            if(columns[columnIndex].equals("大") || columns[columnIndex].equals("双")){
                                contentView.setTextColor(getResources().getColor(R.color.color_cd3c29));
                            } else if(columns[columnIndex].equals("小") || columns[columnIndex].equals("单")){
                                contentView.setTextColor(getResources().getColor(R.color.color_5ab653));
                            } else {
                                contentView.setTextColor(getResources().getColor(R.color.color_666666));
                            }
                        } else {
                            contentView.setTextColor(getResources().getColor(R.color.color_222222));
                        }
                    } else if(mode == modeDragonTiger){
                        contentView.setText(columns[columnIndex]);
                        if(position > 0 && columnIndex > 0) {
                            if(columns[columnIndex].equals("龙")){
                                contentView.setTextColor(getResources().getColor(R.color.color_cd3c29));
                            } else if(columns[columnIndex].equals("虎")){
                                contentView.setTextColor(getResources().getColor(R.color.color_5ab653));
                            } else {
                                contentView.setTextColor(getResources().getColor(R.color.color_666666));
                            }
                        } else {
                            contentView.setTextColor(getResources().getColor(R.color.color_222222));
                        }
                    }

                    // The stripe depends only on the row index, so even rows, the header included,
                    // get color_ffe8e8 and odd rows get color_f2f2f2.
                    if (position % 2 == 0) {
                        cellLayout.setBackgroundColor(getResources().getColor(R.color.color_ffe8e8));
                    } else {
                        cellLayout.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
                    }
                    contentView.setGravity(Gravity.CENTER);
                    cellLayout.addView(contentView);

                    holder.rowLayout.addView(cellLayout);
                }
            }
            return view;
        }
    }
}
