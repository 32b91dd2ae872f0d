/*
 * Builds three betting views inside a caller's LinearLayout and switches between them: a classic
 * ListView of odds grids, an ssc ListView of number grids, and a CustomPanelLayoutForLHC panel.
 * Each add method creates its view only once, attaches it to the parent and then shows it while
 * hiding the others. Until the matching add has run, the update, scroll and show calls find a null
 * view and do nothing. Selections travel as a map from row index to that row's selected entries.
 * Grid clicks edit that map, then submitBetting hands the joined bet string to the
 * LotteryWebHelper, which reports back through a HelperCallbackListener that holds this helper.
 */
package com.tech.hope.lottery.buylottery.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.b_2;
import com.tech.hope.bean.BetConfig;
import com.tech.hope.bean.BuylotteryBettingContent;
import com.tech.hope.bean.ClassicBettingContent;
import com.tech.hope.bean.LhcPanelData;
import com.tech.hope.widget.CustomGridView;
import com.tech.jingcai.lottery.R;

import app.lottery.adapter.BuyLotteryOddsAdapter;
import app.lottery.adapter.SplitGridAdapter;
import app.util.DensityUtil;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Map;

public class BuylotteryListHelper {

    Context context;
    private LotteryWebHelper betPresenter;
    private String gameCode;
    /**
     * Set by setBettingListener and read by the callback objects that receive this helper, such as
     * PanelBettingListener.
     */
    BettingListener listener;
    /**
     * One MATCH_PARENT params object shared by both ListViews, so each list fills the parent when
     * it is the visible one.
     */
    private RelativeLayout.LayoutParams listLayoutParams;

    private ListView classicListView;

    private ListView sscListView;

    /**
     * Fixed in the constructor; the value "k3" switches the classic rows to a four-column layout
     * with a fixed title.
     */
    String gameType;

    private ClassicListAdapter classicAdapter;

    private SscListAdapter sscAdapter;

    private CustomPanelLayoutForLHC panelLayout;

    /**
     * Holds the last bet string passed to submitBetting, kept even after the request is sent.
     */
    String countNumber;

    public BuylotteryListHelper(Context context, String gameCode, String gameType) {
        this.context = context;
        this.gameCode = gameCode;
        this.gameType = gameType;
        listLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The presenter is bound to this game code for the helper's lifetime, and the panel built
        // later receives the same instance.
        betPresenter = new LotteryWebHelper(context, gameCode);
        bindPresenter();
    }

    private void bindPresenter() {
        betPresenter.setListener(new HelperCallbackListener(this));
    }

    /**
     * Hides the ssc list and the panel, then reports whether a classic list exists to show; false
     * means addClassicList has not run yet.
     */
    private boolean showClassicList() {
        if (sscListView != null) sscListView.setVisibility(View.GONE);
        if (panelLayout != null) panelLayout.setVisibility(View.GONE);

        if (classicListView != null) {
            classicListView.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Prefers the ssc list over the panel: when both exist only the list is made visible, and the
     * panel keeps whatever visibility it had.
     */
    private boolean showSscList() {
        if (classicListView != null)  classicListView.setVisibility(View.GONE);
        if (sscListView != null) {
            sscListView.setVisibility(View.VISIBLE);
            return true;
        }else if (panelLayout != null) {
            panelLayout.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    public void randomizeBalls() {
        if (panelLayout != null) panelLayout.getRandomBalls();
    }

    class SscListAdapter extends BaseAdapter {
        /**
         * Exposes the enclosing helper so SscGridItemClickListener can reach its context, gameType
         * and updateSscList.
         */
        final BuylotteryListHelper outer = BuylotteryListHelper.this;
        BetConfig content;
        /**
         * Keyed by row index; each list holds the selected ball indexes of that row as strings,
         * not the ball labels.
         */
        Map<Integer, ArrayList<String>> selectedNumbers;
        private LayoutInflater inflater;
        /**
         * Replaced in getView and again by the click listener, so it refers to the grid adapter
         * built most recently, not to any particular row.
         */
        SplitGridAdapter gridAdapter;

        /**
         * Swaps in new content and selections and redraws every visible row, which rebuilds each
         * row's grid adapter in getView.
         */
        public void updateData(BetConfig content, Map<Integer, ArrayList<String>> selectedNumbers) {
            this.content = content;
            this.selectedNumbers = selectedNumbers;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Null titles count as no rows. If the adapter was built with a null context,
            // content is null here.
            return content.getTitles() == null ? 0 : content.getTitles().size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SscViewHolder holder;
            if (convertView == null) {
                holder = new SscViewHolder();
                convertView = inflater.inflate(R.layout.item_buylottery_ssc_listview, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.buylottery_ssc_listview_title);
                holder.gridView = (CustomGridView) convertView.findViewById(R.id.buylottery_ssc_listview_gridview);
                convertView.setTag(holder);
            } else {
                holder = (SscViewHolder) convertView.getTag();
            }

            // The row's ball labels are stored as one "|"-joined string; for example, "0|1|2"
            // gives three grid cells.
            final String[] numbers = content.getNumberRows().get(position).split("\\|");

            // INVISIBLE rather than GONE keeps the title's space, so rows stay aligned when a row
            // has no title.
            if (content.getTitles().get(position) == null || content.getTitles().get(position).equals("")) {
                holder.title.setVisibility(View.INVISIBLE);
            } else {
                holder.title.setVisibility(View.VISIBLE);

                holder.title.setText(content.getTitles().get(position));
            }

            //2.加载数据适配器和把数据对象集合注入
            if (selectedNumbers != null && selectedNumbers.get(position) != null) {
                // Passes -1 as the index argument, where the click listener passes the clicked
                // ball's position.
                gridAdapter = new SplitGridAdapter(context, numbers, selectedNumbers.get(position), -1, gameType);
                holder.gridView.setAdapter(gridAdapter);
                // SscGridItemClickListener reads this tag back to learn which row was clicked.
                holder.gridView.setTag(position);
            }

            // The row's labels go with the listener so that it can rebuild this one grid without
            // splitting the string again.
            holder.gridView.setOnItemClickListener(new SscGridItemClickListener(this, holder, numbers));
            return convertView;
        }

        class SscViewHolder {
            TextView title;
            CustomGridView gridView;

            private SscViewHolder() {}
        }

        /**
         * With a null context the constructor returns before storing anything, which leaves
         * content and inflater null.
         */
        public SscListAdapter(BetConfig content, Map<Integer, ArrayList<String>> selected) {
            if (context == null)
                return;

            this.content = content;
            this.selectedNumbers = selected;

            inflater = LayoutInflater.from(context);
        }

    }

    /**
     * 时时彩视图
     * @param parent 父控件
     * @param responseBean 投注详情信息
     * @param selectedNo 已投注的号码
     */
    public void addSscList(final LinearLayout parent, BetConfig responseBean, Map<Integer, ArrayList<String>> selectedNo) {
        // Skips only when all three parts are missing; any single part is enough to build the
        // list.
        if (responseBean.getTitles() == null && responseBean.getNumberRows() == null && responseBean.getRandomRule() == null)
            return;

        // The list is built and attached once; later calls skip to showSscList, so new data has to
        // go through updateSscList.
        if (sscListView == null) {
            sscListView = new ListView(context);
            sscListView.setLayoutParams(listLayoutParams);
            sscListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            sscListView.setDivider(new ColorDrawable(Color.parseColor("#E7E7E7")));
            sscListView.setDividerHeight(DensityUtil.getInstance().dp2px(context,1f));

            // Runs after sscListView is assigned, because updateSscList does nothing while the
            // field is null.
            updateSscList(responseBean, selectedNo);

            parent.addView(sscListView);
        }

        showSscList();
    }

    /**
     * Unlike addPanelLayout, this always discards the current panel and builds a new one from
     * panelData.
     */
    public void replacePanelLayout(final LinearLayout parent, LhcPanelData panelData) {
        //隐藏列表页及其他的球类网格布局
        showSscList();

        if (panelLayout != null) {
            parent.removeView(panelLayout);
            panelLayout = null;
        }
        panelLayout = new CustomPanelLayoutForLHC(context, panelData, gameCode, betPresenter);
        parent.addView(panelLayout);
    }

    /**
     * Uses panelLayout without a null check, so a panel has to be added first.
     */
    public void setPanelValue(String type, String value) {
        // 只有类型3和4时才更新面板
        if (type != null && value != null && (type.equals("3") || type.equals("4"))) {
            panelLayout.setRateText(value);
        }
    }


    /**
     * 面板视图
     * @param parent 父控件
     * @param pageData 投注详细数据
     */
    public void addPanelLayout(final LinearLayout parent, LhcPanelData pageData) {
        // Keeps an existing panel untouched, so pageData is used only the first time;
        // replacePanelLayout is the way to rebuild.
        if(panelLayout == null){
            panelLayout = new CustomPanelLayoutForLHC(context, pageData, gameCode, betPresenter);
            parent.addView(panelLayout);
        }

        //隐藏列表页及其他的球类网格布局
        showSscList();
    }

    /**
     * Builds the adapter on first use and afterwards only feeds it new data, so the list keeps one
     * adapter instance.
     */
    public void updateSscList(BetConfig responseBean, Map<Integer, ArrayList<String>> selectedNo) {
        if (sscListView != null){
            if(sscAdapter == null){
                sscAdapter = new SscListAdapter(responseBean, selectedNo);
                sscListView.setAdapter(sscAdapter);
            }else{
                sscAdapter.updateData(responseBean, selectedNo);
            }
        }
    }

    /**
     * Type 1 means the classic list and any other value means the ssc list, which matches
     * showListByType.
     */
    public void scrollListTo(int position, int type) {
        if (type == 1) {
            if (classicListView != null) {
                classicListView.smoothScrollToPosition(position);
            }
        } else {
            if (sscListView != null) {
                sscListView.smoothScrollToPosition(position);
            }
        }
    }

    class ClassicListAdapter extends BaseAdapter {
        final BuylotteryListHelper listHelper = BuylotteryListHelper.this;
        ClassicBettingContent content;
        Map<Integer, ArrayList<String>> selectedNumbers;
        private LayoutInflater inflater;
        BuyLotteryOddsAdapter gridAdapter;

        public void updateData(ClassicBettingContent content, Map<Integer, ArrayList<String>> selectedNumbers) {
            this.content = content;
            this.selectedNumbers = selectedNumbers;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Unlike the ssc adapter, this has no null check on the titles.
            return content.getTitles().size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"InflateParams","SetTextI18n"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ClassicViewHolder holder;
            if (convertView == null) {
                holder = new ClassicViewHolder();
                convertView = inflater.inflate(R.layout.item_buylottery_ssc_classic_listview, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.item_buylottery_ssc_classic_title);
                holder.gridView = (CustomGridView) convertView.findViewById(R.id.item_buylottery_ssc_classic_gridview);
                //快三横向显示
                if (gameType != null && gameType.equals("k3")) {
                    holder.gridView.setNumColumns(4);
                    holder.gridView.setBackground(null);
                    holder.gridView.setPadding(b_2.b(10f), 0, b_2.b(10f),0);
                    // getDimensionPixelSize returns pixels, so the size is given in
                    // COMPLEX_UNIT_PX to avoid scaling it twice.
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.sp_12));
                }
                convertView.setTag(holder);
            } else {
                holder = (ClassicViewHolder) convertView.getTag();
            }
            // k3 rows all show the same fixed rule text in grey instead of the row title.
            if (gameType != null && gameType.equals("k3")) {
                holder.title.setText("猜3个开奖号码相加的和, 3-10为小, 11-18为大");
                holder.title.setTextColor(Color.parseColor("#666666"));
            } else {
                holder.title.setText(content.getTitles().get(position));
            }
            //2.加载数据适配器和把数据对象集合注入
            if (selectedNumbers != null && selectedNumbers.get(position) != null) {
                // Each row's grid takes the odds at the same index as its title, so the titles
                // list and the odds list have to line up.
                gridAdapter = new BuyLotteryOddsAdapter(context, content.getOddsList().get(position), selectedNumbers.get(position), -1, gameType);
                holder.gridView.setAdapter(gridAdapter);
                holder.gridView.setTag(position);
            }
            // The classic click handling lives in DigitItemClickListener, which receives this
            // adapter and the row holder.
            holder.gridView.setOnItemClickListener(new DigitItemClickListener(this, holder));

            return convertView;
        }

        class ClassicViewHolder {
            TextView title;
            CustomGridView gridView;

            private ClassicViewHolder() {}
        }

        /**
         * Private, so classic adapters are created only through updateClassicList; a null context
         * leaves the adapter empty.
         */
        private ClassicListAdapter(ClassicBettingContent responseBean, Map<Integer, ArrayList<String>> selected) {
            if (context == null)
                return;

            this.content = responseBean;
            this.selectedNumbers = selected;
            inflater = LayoutInflater.from(context);
        }
    }

    public void updateClassicList(ClassicBettingContent bean, Map<Integer, ArrayList<String>> selectedNo) {
        if (classicListView != null){
            if(classicAdapter == null){
                classicAdapter = new ClassicListAdapter(bean, selectedNo);
                classicListView.setAdapter(classicAdapter);
            }else{
                classicAdapter.updateData(bean, selectedNo);
            }
        }
    }

    /**
     * Returns false when the requested view has not been added yet, so the caller can build it.
     */
    public boolean showListByType(int type) {
        if (type == 1) {
            return showClassicList();
        } else {
            return showSscList();
        }
    }

    /**
     * 经典视图
     * @param parent 父控件
     * @param responseBean 经典投注
     * @param selectedNo 已投注信息
     */
    public void addClassicList(final LinearLayout parent, ClassicBettingContent responseBean, Map<Integer, ArrayList<String>> selectedNo) {

        // Needs at least one of titles or oddsList; with both missing, nothing is built or shown.
        if (responseBean.getTitles() == null && responseBean.getOddsList() == null)
            return;

        if (classicListView == null) {
            classicListView = new ListView(context);
            classicListView.setLayoutParams(listLayoutParams);
            classicListView.setSelector(new ColorDrawable(Color.TRANSPARENT));

            // The classic list has no divider, while the ssc list uses a 1dp grey line.
            classicListView.setDivider(null);

            updateClassicList(responseBean, selectedNo);

            parent.addView(classicListView);
        }

        showClassicList();
    }

    /**
     * 重置面板
     */
    public void resetPanel() {
        if (panelLayout != null)
            panelLayout.clearSelection();
    }

    public void setPanelData(String lotteryCode, String lotteryType, String playType) {
        if (panelLayout != null) {
            // Lottery codes that LotteryBetUtils classes as LHC go through the quick-bet path;
            // every other code uses the regular submit.
            if (LotteryBetUtils.isLhcBetCode(lotteryCode)) {
                panelLayout.submitQuickBets(lotteryType, playType);
            }else {
                panelLayout.submitBets(lotteryType, playType);
            }

            // Re-registered on every call; the bets confirmed in the panel's dialog go on to
            // listener.onContentChanged.
            panelLayout.setOnListenerForLHCOrBJ28(new PanelBettingListener(this));
        }
    }

    /**
     * 设置面板的号码(彩系列)
     * @param numbers 返回的各列彩号信息
     */
    public void setPanelNumbers(String[] numbers) {
        // Uses panelLayout without a null check, so a panel has to exist when this is called.
        panelLayout.setBetOptions(numbers);
    }

    /**
     * @param method 投注玩法名
     * @param betNumber 投注的号码, 多个号码之间用,分割, 列的号码之间用|分割; -表示未选中
     */
    public void submitBetting(String method, String betNumber) {
        // Without a method name nothing is stored or sent. For example, rows {"1","3"}, none,
        // {"5"} arrive as "1,3|-|5".
        if(betPresenter != null && method != null) {
            this.countNumber = betNumber;
            Logger.verbose("SwitchDigital", "玩法名: " + method + ",计算注数号码: " + betNumber);
            betPresenter.sendToWeb(method, betNumber);
        }
    }

    /**
     * 判断彩号是否已选中
     * @param selectedNo 选中的彩号列表, key为列, value为选中的彩号
     * @param position 列
     * @param value 要判断的彩号
     * @return boolean
     */
    boolean containsNumber(Map<Integer, ArrayList<String>> selectedNo, int position, String value) {
        // Returns false for a null or empty map, or when the row has no entry, so a missing row
        // counts as unselected.
        if (selectedNo != null && selectedNo.size() > 0) {
            ArrayList<String> codes = selectedNo.get(position);
            if(codes != null){
                return codes.contains(value);
            }
        }
        return false;
    }

    public void setBettingListener(BettingListener listener) {
        this.listener = listener;
    }

    /**
     * The caller implements this to receive the bet list, bet requests and resets from this
     * helper's callbacks.
     */
    public interface BettingListener {
        void onContentChanged(ArrayList<BuylotteryBettingContent> bettingList);
        void onBet(String method, String bettingCodes);
        void onReset();

    }

}
