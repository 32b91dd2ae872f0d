/*
 * Builds a lottery betting panel: a left header column plus either a ball grid (types "1" to "4")
 * or a row list (type "5"), chosen once from playInfo.getType() when the main constructor calls
 * initLayout. Both adapters draw their cells from playInfo.getOdds() and read the shared
 * selectedIndexes list to decide which cells look selected. Random picks, quick-group picks and
 * the adapters' submitSelection redraw the views and pass a number string to the web side through
 * notifyResult. submitBets and submitQuickBets turn the current selection or the stored betOptions
 * into BuylotteryBettingContent objects and show them in an LhcBettingDialog.
 */
package com.tech.hope.lottery.buylottery.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.GetRequestBuilder;
import app.network2.request.RequestBuilder;
import app.util.LhcBallColors;
import app.util.BallStyle;
import app.util.Constants;
import app.util.Logger;
import app.util.NumberUtils;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tech.hope.bean.BuylotteryBettingContent;
import com.tech.hope.bean.BuylotteryOddsInfoForLHC;
import com.tech.hope.bean.LhcPanelData;
import com.tech.hope.lottery.betting.LhcBettingDialog;
import com.tech.hope.lottery.betting.QuickSelectDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomPanelLayoutForLHC extends LinearLayout {
    /**
     * Play definition driving the panel: getType picks the layout, getOdds supplies one cell per
     * entry, and getPlayCode, getBetCountFun, getId and getOddsMultiple feed the header, the web
     * calls and the bets.
     */
    LhcPanelData playInfo;
    /**
     * Selected cell positions in playInfo.getOdds(), kept as decimal strings in the order they
     * were added. Both adapters test membership with "" + position, so entries must use that exact
     * form ("3", not "03").
     */
    ArrayList<String> selectedIndexes;
    /**
     * Cache from quick-group name to a comma-separated list of two-digit ball numbers. selectGroup
     * adds an entry only when it is missing, so each group string is built once per panel.
     */
    Map<String, String> ballGroups;
    Context context;
    /**
     * Quick-pick options set by setBetOptions; submitQuickBets reads each one as "numbers:odds".
     */
    private ArrayList<String> betOptions;
    /**
     * One list reused by submitBets and submitQuickBets; each call clears it in place before
     * adding new contents.
     */
    private ArrayList<BuylotteryBettingContent> bettingContents;
    /**
     * Adapter for the type "5" ListView, despite the class name.
     */
    private BallGridController listAdapter;
    /**
     * Adapter for the GridView used by types "1" to "4".
     */
    private BallRowController gridAdapter;
    private GridView gridView;
    private ListView listView;
    private TextView rateTextView;
    /**
     * Kept across submitBets calls so the same dialog is reused.
     */
    private LhcBettingDialog betDialog;
    BetListener betListener;
    View quickView;
    /**
     * At most one loading dialog exists at a time, because showLoading only creates one while this
     * is null.
     */
    private LoadingDialog loadingDialog;
    private String lotteryType;
    int quickLayoutIndex;
    private LotteryWebHelper callback;//回调函数

    public CustomPanelLayoutForLHC(Context context, LhcPanelData pData, String type, LotteryWebHelper callback) {
        super(context);
        this.context = context;
        lotteryType = type;
        playInfo = pData;
        selectedIndexes = new ArrayList<>();
        this.callback = callback;
        ballGroups = new LinkedHashMap<>();
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPadding(0, DensityUtil.dp2px(10f), 0,0);
        // initLayout runs last because the build methods read playInfo, lotteryType and context.
        // The checkedChangeListener field initializer has already run by now, since instance
        // initializers run right after super, so the quick-pick checkboxes get a non-null
        // listener.
        initLayout();
    }

    /**
     * 从服务器获取生肖数据:type=2&code=sx
     */
    final void getZodiacFromServer() {
        // The request is a GET. ZodiacResponseCallback receives this panel, so it can reach
        // package-level methods such as dismissLoading.
        String url = Constants.baseUrl + "lottery/hksix/get-data?type=2&code=sx";
        showLoading();
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        // The builder is cast to GetRequestBuilder before build, so newRequestBuilder must return
        // that type or a ClassCastException is thrown.
        builder.url(url);
        ((GetRequestBuilder) builder).build().execute(new ZodiacResponseCallback(this));
    }

    public void getRandomBalls() {
        // Without odds or random settings there is nothing to pick from, so no view is refreshed
        // and no web call is made.
        if (null == playInfo.getOdds() || null == playInfo.getRandom()) {
            return;
        }
        // The helper returns either plain tips or "tips&position". For example "01,05&4" gives
        // tips "01,05" and scrolls to adapter position 4. The helper also receives
        // selectedIndexes, and the refresh below redraws the cells from that list.
        String array = new RandomHelper().randomForLHCOrBJ28(selectedIndexes, playInfo.getOdds(), playInfo.getRandom());

        String tips;
        if (array.contains("&")) {
            tips = array.split("&")[0];
        } else {
            tips = array;
        }
        // Type "5" uses the ListView and every other type the GridView, matching what initLayout
        // built.
        if (playInfo.getType().equals("5")) {
            refreshList();
            if (array.contains("&")) {
                listView.smoothScrollToPosition(Integer.parseInt(array.split("&")[1]));
            }
        } else {
            refreshGrid();
            if (array.contains("&")) {
                gridView.smoothScrollToPosition(Integer.parseInt(array.split("&")[1]));
            }
        }
        // Only the part before "&" reaches the web side.
        notifyResult(tips);
    }

    public void setOnListenerForLHCOrBJ28(BetListener pListener) {
        this.betListener = pListener;
    }

    final void dismissLoading() {
        // The cast requires the context to be an Activity. While that Activity is finishing, the
        // dialog is left alone and loadingDialog stays set, so a later showLoading call will not
        // create a new one.
        if (null != loadingDialog && null != context) {
            if (!((Activity) context).isFinishing()) {
                loadingDialog.cancel();
                loadingDialog = null;
            }
        }
    }

    private void refreshGrid() {
        // The first call creates and attaches the adapter; later calls only redraw from the
        // current selectedIndexes.
        if (null == gridAdapter) {
            gridAdapter = new BallRowController();
            gridView.setAdapter(gridAdapter);
        } else {
            gridAdapter.notifyDataSetChanged();
        }
    }

    private void refreshList() {
        // Same lazy pattern for the list. See buildListView for the adapter this first call
        // replaces.
        if (null == listAdapter) {
            listAdapter = new BallGridController();
            listView.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("InflateParams")
    private void buildOddsHeader() {//添加表头(包括赔率)
        // Left column used by types "1", "2" and "5": a title cell, an odds label and, for plays
        // whose code ends in tmbxm or tmaxm, a block of six quick-pick checkboxes.
        LinearLayout root = new LinearLayout(context);
        root.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(0, 0, DensityUtil.dp2px(7f), 0);

        // One LayoutParams object is shared by both labels, so changing its margins moves both.
        LinearLayout.LayoutParams je = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        je.setMargins(DensityUtil.dp2px(8f), DensityUtil.dp2px(11f), DensityUtil.dp2px(5f), 0);

        TextView textTitle = new TextView(context);
        // Only buildListView reaches this method with type "5", so this title separates the list
        // panel from grid types "1" and "2".
        if (playInfo.getType().equals("5")) {
            textTitle.setText("种类");
        } else {
            textTitle.setText("特码");
        }
        textTitle.setLayoutParams(je);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen
                .sp_12));
        textTitle.setGravity(Gravity.CENTER);
        textTitle.setTextColor(getResources().getColor(R.color.color_666666));
        textTitle.setBackgroundResource(R.drawable.buylottery_ssc_icon_bit);

        root.addView(textTitle);

        //创建赔率
        TextView textLableOdds = new TextView(context);
        textLableOdds.setText("赔率");
        textLableOdds.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen
                .sp_12));
        textLableOdds.setGravity(Gravity.CENTER);
        textLableOdds.setTextColor(getResources().getColor(R.color.color_666666));
        textLableOdds.setBackgroundResource(R.drawable.buylottery_lhc_icon_bit2);
        textLableOdds.setLayoutParams(je);
        root.addView(textLableOdds);

        //是否添加快捷
        if ((playInfo.getPlayCode().endsWith("tmbxm")) || (playInfo.getPlayCode()
                .endsWith("tmaxm"))) {
            // Inflated with a null parent, so the root-level layout attributes in that XML are not
            // applied before the view is added to root.
            quickView = LayoutInflater.from(context)
                    .inflate(R.layout.activity_buylottery_lhc_quick, null);
            CheckBox quickZodiac = quickView.findViewById(R.id.buylottery_lhc_quick_zodiac);
            CheckBox quickBs = quickView.findViewById(R.id.buylottery_lhc_quick_bs);
            CheckBox quickSd = quickView.findViewById(R.id.buylottery_lhc_quick_sd);
            CheckBox quickHead = quickView.findViewById(R.id.buylottery_lhc_quick_head);
            CheckBox quickTail = quickView.findViewById(R.id.buylottery_lhc_quick_tail);
            CheckBox quickBose = quickView.findViewById(R.id.buylottery_lhc_quick_bose);
            root.addView(quickView);
            // All six boxes share one listener instance, so any per-box behavior has to come from
            // the CompoundButton it is handed.
            quickZodiac.setOnCheckedChangeListener(checkedChangeListener);
            quickBs.setOnCheckedChangeListener(checkedChangeListener);
            quickSd.setOnCheckedChangeListener(checkedChangeListener);
            quickHead.setOnCheckedChangeListener(checkedChangeListener);
            quickTail.setOnCheckedChangeListener(checkedChangeListener);
            quickBose.setOnCheckedChangeListener(checkedChangeListener);
        }

        this.addView(root);
    }

    /**
     * Created in a field initializer, which runs before the constructor body, so it already exists
     * when initLayout builds the header.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new QuickSelectListener(this);

    @SuppressLint("SetTextI18n")
    private void buildSpecialHeader() {//只有特码的表头
        // Header for types "3" and "4", whose cells hide their own odds. A single rate is shown in
        // rateTextView instead; it starts at "0.00" until setRateText changes it.
        LinearLayout root = new LinearLayout(context);
        root.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        root.setOrientation(LinearLayout.VERTICAL);

        // Also shared: the title and the odds row both get these 12dp/10dp margins.
        LinearLayout.LayoutParams je = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        TextView textTitle = new TextView(context);
        je.setMargins(DensityUtil.dp2px(12f), DensityUtil.dp2px(10f), 0, 0);
        textTitle.setLayoutParams(je);
        textTitle.setText("特码");
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen
                .sp_12));
        textTitle.setGravity(Gravity.CENTER);
        textTitle.setTextColor(getResources().getColor(R.color.color_666666));
        textTitle.setBackgroundResource(R.drawable.buylottery_ssc_icon_bit);

        root.addView(textTitle);

        //创建赔率
        LinearLayout oddLayout = new LinearLayout(context);
        oddLayout.setLayoutParams(je);
        oddLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The minimum width keeps the column from shrinking when the rate text is short.
        oddLayout.setMinimumWidth(DensityUtil.dp2px(74f));
        TextView textLableOdds = new TextView(context);
        textLableOdds.setText("赔率: ");
        textLableOdds.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen
                .sp_12));
        textLableOdds.setTextColor(getResources().getColor(R.color.color_666666));
        oddLayout.addView(textLableOdds);

        rateTextView = new TextView(context);
        rateTextView.setText("0.00");
        rateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen
                .sp_12));
        rateTextView.setTextColor(getResources().getColor(R.color.color_cd3c29));
        oddLayout.addView(rateTextView);
        root.addView(oddLayout);

        this.addView(root);
    }

    private void buildListView() {//种类
        buildOddsHeader();

        // The adapter set below is a fresh BallGridController that is not stored in listAdapter,
        // so the first refreshList call creates another one and swaps it in.
        listView = new ListView(context);
        LinearLayout.LayoutParams gp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .MATCH_PARENT);
        gp.setMargins(0, DensityUtil.dp2px(7f), 0, DensityUtil.dp2px(7f));
        listView.setLayoutParams(gp);
        // A transparent selector means a selection shows only through the backgrounds that getView
        // paints.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(new BallGridController());
        listView.setDivider(null);
        this.addView(listView);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void buildGridView() {//网格
        // Types "1" and "2" show odds per cell and get the odds header; "3" and "4" get the
        // single-rate header.
        if (playInfo.getType().equals("1") || playInfo.getType().equals("2")) {
            buildOddsHeader();
        } else if (playInfo.getType().equals("3") || playInfo.getType().equals("4")) {
            buildSpecialHeader();
        }
        gridView = new GridView(context);
        gridView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Types "1" and "3" use five columns; "2" and "4" use three.
        if (playInfo.getType().equals("1") || playInfo.getType().equals("3")) {
            gridView.setNumColumns(5);
        } else if (playInfo.getType().equals("2") || playInfo.getType().equals("4")) {
            gridView.setNumColumns(3);
        }
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.isVerticalScrollBarEnabled();
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // refreshGrid creates gridAdapter and attaches it, so the setAdapter on the next line
        // passes the same instance again.
        refreshGrid();
        gridView.setAdapter(gridAdapter);

        this.addView(gridView);
    }

    private void showLoading() {
        if (null == loadingDialog && null != context) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

    public void initLayout() {
        // getType must be a numeric string, otherwise this throws NumberFormatException. Cases 1
        // and 2 fall through to the grid branch with 3 and 4. A number outside 1 to 5 builds
        // nothing, which leaves gridView and listView null.
        int position = Integer.parseInt(playInfo.getType());
        switch (position) {
            case 1:
            case 2:

            case 3:
            case 4:
                buildGridView();
                break;
            case 5:
                buildListView();
                break;
        }
    }

    final boolean isUnselected(String index) {
        // Positions are compared as strings, so the argument must be written like the stored
        // entries, for example "12".
        return !selectedIndexes.contains(index);

    }

    /**
     * Grid adapter for types "1" to "4". Each cell is one odds entry, and its look depends on
     * whether its position is in selectedIndexes.
     */
    class BallRowController extends BaseAdapter {//网格适配器
        /**
         * Reference to the owning panel, reachable by code that holds this adapter, such as
         * BallClickListener.
         */
        final CustomPanelLayoutForLHC panel = CustomPanelLayoutForLHC.this;
        private LayoutInflater inflater;

        private BallRowController() {
            // With a null context, inflater stays null and getView cannot inflate cells.
            if (context == null)
                return;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The count follows the odds list, so adapter positions map one to one onto
            // playInfo.getOdds().
            if (playInfo != null && playInfo.getOdds() != null) {
                return playInfo.getOdds().size();
            }
            return 0;
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        final void submitSelection() {
            // Redraws first, then builds the string for the web bet counter in selectedIndexes
            // order. For plays accepted by LotteryBetUtils.isLhcBetCode, each entry is
            // "number,oddsView" and entries are joined by "|". For example, positions "3" and "7"
            // with numbers "04" and "08" and oddsView "48.8" give "04,48.8|08,48.8". Otherwise the
            // numbers are joined by ",", as in "04,08". An empty selection sends an empty string.
            notifyDataSetChanged();
            int selectedId;
            StringBuilder sb = new StringBuilder();
            if (LotteryBetUtils.isLhcBetCode(playInfo.getPlayCode())) {
                for (int i = 0; i < selectedIndexes.size(); i++) {
                    selectedId = Integer.parseInt(selectedIndexes.get(i));
                    if (i != selectedIndexes.size() - 1) {
                        sb.append(playInfo.getOdds().get(selectedId).getNumber());
                        sb.append(",");
                        sb.append(playInfo.getOdds().get(selectedId).getOddsView());
                        sb.append("|");
                    } else {
                        sb.append(playInfo.getOdds().get(selectedId).getNumber());
                        sb.append(",");
                        sb.append(playInfo.getOdds().get(selectedId).getOddsView());
                    }
                }
            } else {
                for (int i = 0; i < selectedIndexes.size(); i++) {
                    selectedId = Integer.parseInt(selectedIndexes.get(i));
                    if (i != selectedIndexes.size() - 1) {
                        sb.append(playInfo.getOdds().get(selectedId).getNumber());
                        sb.append(",");
                    } else {
                        sb.append(playInfo.getOdds().get(selectedId).getNumber());
                    }
                }
            }
            notifyResult(sb.toString());
        }

        @SuppressLint("DefaultLocale")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BallGridHolder holder;
            // ViewHolder pattern: view lookups happen once per inflated cell, and later binds
            // reuse the holder stored in the tag.
            if (convertView == null) {
                holder = new BallGridHolder();
                convertView = inflater.inflate(R.layout.item_buylottery_lhc_gridview, parent, false);
                holder.layout = convertView.findViewById(R.id.buylottery_lhc_gridview_layout);
                holder.ball = convertView.findViewById(R.id.buylottery_lhc_gridview_ball);
                holder.txt = convertView.findViewById(R.id.buylottery_lhc_gridview_txt);
                holder.odds = convertView.findViewById(R.id.buylottery_lhc_gridview_odds);
                convertView.setTag(holder);
            } else {
                holder = (BallGridHolder) convertView.getTag();
            }
            // A new listener is set on each bind, because a recycled view may now show a different
            // position.
            holder.layout.setOnClickListener(new BallClickListener(this, position, holder.layout));//对布局设置点击事件
            String txt = playInfo.getOdds().get(position).getTxt();
            // The literal text "null" marks an entry without a caption, so the caption view is
            // hidden.
            if (txt.equals("null")) {
                holder.txt.setVisibility(GONE);
            } else {
                holder.txt.setVisibility(VISIBLE);
                holder.txt.setText(txt);
            }
            String number = playInfo.getOdds().get(position).getNumber();
            holder.ball.setText(number);
            // Selected styling differs by mode. "2" and "4" fill the cell with a red rounded
            // background. "1" and "3" swap the ball for a colored icon chosen by its number.
            // lotteryType "2" takes icons and colors from LhcBallColors; any other type uses
            // BallStyle.
            if (selectedIndexes.contains("" + position)) {
                if (playInfo.getType().equals("2") || playInfo.getType().equals("4")) {
                    holder.layout.setBackgroundResource(R.drawable.solid_cd3c29_corner3_shape);
                } else if (playInfo.getType().equals("1") || playInfo.getType().equals("3")) {
                    holder.layout.setBackground(null);
                    if (lotteryType.equals("2")) {
                        holder.ball.setBackgroundResource(LhcBallColors.getBallIcon(number));
                    } else {
                        holder.ball.setBackgroundResource(BallStyle.getBallIcon(number));
                    }
                }
                holder.ball.setTextColor(Color.WHITE);
                holder.txt.setTextColor(Color.WHITE);
            } else {
                if (playInfo.getType().equals("2") || playInfo.getType().equals("4")) {
                    holder.layout.setBackgroundResource(R.drawable.solid_ffffff_stroke_dcdddd_corner3_shape);
                    holder.ball.setTextColor(getResources().getColor(R.color.color_font1));
                } else if (playInfo.getType().equals("1") || playInfo.getType().equals("3")) {
                    holder.layout.setBackground(null);
                    holder.ball.setBackgroundResource(R.drawable.buylottery_commen_ball_white);
                    if (lotteryType.equals("2")) {
                        holder.ball.setTextColor(LhcBallColors.getBallBorderColor(number));
                    } else {
                        holder.ball.setTextColor(BallStyle.getBallBorderColor(number));
                    }
                }
                holder.txt.setTextColor(getResources().getColor(R.color.color_font1));
            }
            // Odds are shown per cell only for "1" and "2": calcTotalAmount of oddsView and
            // perRebate, formatted to three decimals. For "3" and "4" the cell's odds view is
            // hidden and the header's rateTextView carries the rate. The type never changes within
            // one panel, so a recycled cell never needs its odds view shown again.
            if (playInfo.getType().equals("1") || playInfo.getType().equals("2")) {
                Double odds = LotteryBetUtils.calcTotalAmount(playInfo.getOdds().get(position).getOddsView(), playInfo
                        .getOdds().get(position).getPerRebate());
                holder.odds.setText(NumberUtils.formatThreeDecimals(odds));
            } else if (playInfo.getType().equals("3") || playInfo.getType().equals("4")) {
                holder.odds.setVisibility(GONE);
            }
            return convertView;
        }

        /**
         * Views of one grid cell, stored as the cell's tag.
         */
        private class BallGridHolder {
            LinearLayout layout;
            TextView ball;
            TextView txt;
            TextView odds;
        }

    }

    //适配器，list类型
    class BallGridController extends BaseAdapter {
        /**
         * List adapter for type "5". Each row shows an odds entry's number as its title, its txt
         * below that, and its computed odds.
         */
        final CustomPanelLayoutForLHC panel = CustomPanelLayoutForLHC.this;
        private LayoutInflater inflater;

        private BallGridController() {
            if (context == null)
                return;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            if (playInfo != null && playInfo.getOdds() != null) {
                return playInfo.getOdds().size();
            }
            return 0;
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Unlike the grid version, this always sends only the numbers, joined by ",", in selection
         * order.
         */
        final void submitSelection() {
            notifyDataSetChanged();
            int selectedId;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectedIndexes.size(); i++) {
                selectedId = Integer.parseInt(selectedIndexes.get(i));

                if (i != selectedIndexes.size() - 1) {
                    sb.append(playInfo.getOdds().get(selectedId).getNumber());
                    sb.append(",");
                } else {
                    sb.append(playInfo.getOdds().get(selectedId).getNumber());
                }
            }
            notifyResult(sb.toString());
        }

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BallListHolder holder;
            if (convertView == null) {
                holder = new BallListHolder();
                convertView = inflater.inflate(R.layout.item_buylottery_lhc_listview, parent, false);
                holder.layout = convertView.findViewById(R.id.buylottery_lhc_listview_bg);
                holder.title = convertView.findViewById(R.id.buylottery_lhc_listview_title);
                holder.number = convertView.findViewById(R.id.buylottery_lhc_listview_number);
                holder.odds = convertView.findViewById(R.id.buylottery_lhc_listview_odds);

                convertView.setTag(holder);
            } else {
                holder = (BallListHolder) convertView.getTag();
            }
            // A new listener is set on each bind for the same recycling reason as in the grid
            // adapter.
            holder.layout.setOnClickListener(new SimpleBallClickListener(this, position));//对布局设置点击事件
            String title = playInfo.getOdds().get(position).getNumber();
            holder.title.setText(title);
            holder.number.setText(playInfo.getOdds().get(position).getTxt());

            // The same odds formula as the grid cells, but the odds line is always visible in list
            // rows.
            Double odds = LotteryBetUtils.calcTotalAmount(playInfo.getOdds().get(position).getOddsView(),
                    playInfo.getOdds().get(position).getPerRebate());
            holder.odds.setText("赔率: " + NumberUtils.formatThreeDecimals(odds));

            // Selected rows take a background matched to the title 红波, 蓝波 or 绿波, and their title
            // and number text turn white.
            if (selectedIndexes.contains("" + position)) {
                if (title.equals("红波")) {
                    holder.layout.setBackgroundResource(R.drawable.buylottery_lhc_bg_red);
                } else if (title.equals("蓝波")) {
                    holder.layout.setBackgroundResource(R.drawable.buylottery_lhc_bg_blue);
                } else if (title.equals("绿波")) {
                    holder.layout.setBackgroundResource(R.drawable.buylottery_lhc_bg_green);
                }
                holder.title.setTextColor(Color.WHITE);
                holder.number.setTextColor(Color.WHITE);
            } else {
                // Unselected rows share one normal background and color their text by the same
                // three titles.
                holder.layout.setBackgroundResource(R.drawable.buylottery_lhc_sebo_normal);
                if (title.equals("红波")) {
                    holder.title.setTextColor(getResources().getColor(R.color.color_cd3c29));
                    holder.number.setTextColor(getResources().getColor(R.color.color_cd3c29));
                } else if (title.equals("蓝波")) {
                    holder.title.setTextColor(getResources().getColor(R.color.color_4fa1d0));
                    holder.number.setTextColor(getResources().getColor(R.color.color_4fa1d0));
                } else if (title.equals("绿波")) {
                    holder.title.setTextColor(getResources().getColor(R.color.color_5bbc9b));
                    holder.number.setTextColor(getResources().getColor(R.color.color_5bbc9b));
                } else if (title.equals("蓝波")) {
                    holder.title.setTextColor(Color.parseColor("#4FA1D0"));
                    holder.number.setTextColor(Color.parseColor("#4FA1D0"));
                } else if (title.equals("绿波")) {
                    holder.title.setTextColor(Color.parseColor("#5BBC9B"));
                    holder.number.setTextColor(Color.parseColor("#5BBC9B"));
                }
            }
            return convertView;
        }

        /**
         * Views of one list row, stored as the row's tag.
         */
        private class BallListHolder {
            LinearLayout layout;
            TextView title;
            TextView number;
            TextView odds;
        }

    }

    /**
     * Used when inflating from XML. Only context is assigned here; playInfo, selectedIndexes and
     * ballGroups stay null and initLayout is not run, so no header or cells are built.
     */
    public CustomPanelLayoutForLHC(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.context = paramContext;
    }

    /**
     * This form does not assign context either, so that field stays null.
     */
    public CustomPanelLayoutForLHC(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    /**
     * No-op without a callback. The web method name is playInfo.getBetCountFun() with every "::" turned into
     * "_", e.g. "lhc::tm" becomes "lhc_tm".
     */
    private void notifyResult(String parameter) {
        if (callback == null) return;
        String methodName = playInfo.getBetCountFun().replace("::", "_");
        Logger.debug("CustomPanelLayoutForLHC", "玩法名: " + methodName + ",计算注数号码: " + parameter);
        callback.sendToWeb(methodName, parameter);
    }

    /**
     * Replaces the selection: clearSelection empties selectedIndexes first, so picks from an
     * earlier group are dropped. groupIdx chooses which family of groups to add to ballGroups (1
     * 大/小, 2 单/双, 3 heads, 4 tails, 5 the three named colors). Entries already present are left as
     * they are. parameters names the groups to select and is passed to applyGroups.
     */
    void selectGroup(int groupIdx, List<String> parameters) {
        clearSelection();
        //大小 大是25-49，小是01-24
        if (groupIdx == 1) {
            // Numbers are stored as two-digit strings because applyGroups parses each one as an
            // integer and subtracts 1 to get the cell position.
            if (null == ballGroups.get("大")) {
                ballGroups.put("大", "25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44,45,46," +
                        "47,48,49");
            }
            if (null == ballGroups.get("小")) {
                ballGroups.put("小", "01,02,03,04,05,06,07,08,09,10,11," +
                        "12,13,14,15,16,17,18,19,20,21,22,23,24");
            }
        } else if (groupIdx == 2) {
            //奇偶 从1-49中挑出所有的奇数和偶数
            if (null == ballGroups.get("单")) {
                ballGroups.put("单", "01,03,05,07,09,11,13,15,17,19,21,23,25,27,29,31,33,35,37,39,41,43,45,47,49");
            }
            if (null == ballGroups.get("双")) {
                ballGroups.put("双", "02,04,06,08,10,12,14,16,18,20,22,24,26,28,30,32,34,36,38,40,42,44,46,48");
            }
        } else if (groupIdx == 3) {
            //头数 把从1到49分成5组
            if (null == ballGroups.get("0头")) {
                // 0头 holds only nine numbers (01 to 09) because the ball range starts at 01; the
                // other heads hold ten each.
                ballGroups.put("0头", "01,02,03,04,05,06,07,08,09");
            }
            if (null == ballGroups.get("1头")) {
                ballGroups.put("1头", "10,11,12,13,14,15,16,17,18,19");
            }
            if (null == ballGroups.get("2头")) {
                ballGroups.put("2头", "20,21,22,23,24,25,26,27,28,29");
            }
            if (null == ballGroups.get("3头")) {
                ballGroups.put("3头", "30,31,32,33,34,35,36,37,38,39");
            }
            if (null == ballGroups.get("4头")) {
                ballGroups.put("4头", "40,41,42,43,44,45,46,47,48,49");
            }
        } else if (groupIdx == 4) {
            //尾数 把从1到49按照尾数从0到9分组
            if (null == ballGroups.get("0尾")) {
                // 0尾 has four entries because 50 is outside the 01 to 49 range.
                ballGroups.put("0尾", "10,20,30,40");
            }
            if (null == ballGroups.get("1尾")) {
                ballGroups.put("1尾", "01,11,21,31,41");
            }
            if (null == ballGroups.get("2尾")) {
                ballGroups.put("2尾", "02,12,22,32,42");
            }
            if (null == ballGroups.get("3尾")) {
                ballGroups.put("3尾", "03,13,23,33,43");
            }
            if (null == ballGroups.get("4尾")) {
                ballGroups.put("4尾", "04,14,24,34,44");
            }
            if (null == ballGroups.get("5尾")) {
                ballGroups.put("5尾", "05,15,25,35,45");
            }
            if (null == ballGroups.get("6尾")) {
                ballGroups.put("6尾", "06,16,26,36,46");
            }
            if (null == ballGroups.get("7尾")) {
                ballGroups.put("7尾", "07,17,27,37,47");
            }
            if (null == ballGroups.get("8尾")) {
                ballGroups.put("8尾", "08,18,28,38,48");
            }
            if (null == ballGroups.get("9尾")) {
                ballGroups.put("9尾", "09,19,29,39,49");
            }
        } else if (groupIdx == 5) {
            //波色 红波、绿波、蓝波
            if (null == ballGroups.get("红波")) {
                ballGroups.put("红波", "01,02,07,08,12,13,18,19,23,24,29,30,34,35,40,45,46");
            }
            if (null == ballGroups.get("绿波")) {
                ballGroups.put("绿波", "05,06,11,16,17,21,22,27,28,32,33,38,39,43,44,49");
            }
            if (null == ballGroups.get("蓝波")) {
                ballGroups.put("蓝波", "03,04,09,10,14,15,20,25,26,31,36,37,41,42,47,48");
            }
        }
        // Any groupIdx outside 1 to 5 adds nothing, so only names cached by earlier calls can then
        // be applied.
        applyGroups(parameters);
    }

    /**
     * 更新选择的按钮集合，快选时使用
     * 最后通过notifyResult 回调计算注数
     */
    private void applyGroups(List<String> list) {
        // Each name in list must already be a key in ballGroups. selectGroup guarantees this only
        // for the groups of its own groupIdx.
        if (list == null || ballGroups == null) {
            return;
        }
        //判断是否有数据，没有数据返回
        if (null == playInfo || null == playInfo.getOdds()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String[] temp = ballGroups.get(list.get(i)).split(",");
            for (int j = 0; j < temp.length; j++) {
                //减1得到的是正确的索引值
                int index = Integer.parseInt(temp[j]) - 1;
                // Positions are appended without a duplicate check. Groups within one groupIdx are
                // disjoint, but repeating a name in list adds its positions twice.
                selectedIndexes.add(String.valueOf(index));
                //拼接号码
                if (j != temp.length - 1) {
                    sb.append(playInfo.getOdds().get(index).getNumber());
                    sb.append(",");
                } else {
                    sb.append(playInfo.getOdds().get(index).getNumber());
                }
            }
            // Groups are also joined with ",", so ["0尾", "1尾"] gives "10,20,30,40,01,11,21,31,41"
            // when each odds entry's number equals its ball. This mapping relies on getOdds()
            // listing balls 01 to 49 at positions 0 to 48.
            if (i != list.size() - 1) {
                sb.append(",");
            }
        }
        // Only the grid is refreshed here, not the list.
        refreshGrid();
        notifyResult(sb.toString());
    }

    /**
     * Only types "3" and "4" build rateTextView, so for other types this call does nothing.
     */
    public void setRateText(String text) {
        if (null != rateTextView) {
            rateTextView.setText(text);
        }
    }

    /**
     * 快选提交投注
     *
     * @param methodName 玩法名
     * @param uintPrice  单价
     */
    @SuppressLint("DefaultLocale")
    public void submitQuickBets(String methodName, String uintPrice) {
        // 生成投注对象,同时弹出对话框
        if (null == betOptions) {
            // Nothing is built until setBetOptions has supplied options.
            return;
        }
        if (null == bettingContents) {
            bettingContents = new ArrayList<>();
        } else {
            bettingContents.clear();
        }
        for (int i = 0; i < betOptions.size(); i++) {
            BuylotteryBettingContent content = new BuylotteryBettingContent();
            content.setPlayName(methodName);
            content.setRateUser(0);
            /**找最低赔率*/
            List<BuylotteryOddsInfoForLHC> list = new ArrayList<>();
            // The part before ":" lists the ball numbers of the option; the same text later
            // becomes the bet content.
            List<String> asList = Arrays.asList(betOptions.get(i).split(":")[0].split(","));
            for (BuylotteryOddsInfoForLHC lhc : playInfo.getOdds()) {
                // Matching is by exact number string, so "1" does not match an entry numbered
                // "01".
                if (asList.contains(lhc.getNumber())) {
                    list.add(lhc);
                }
            }
            // Picks the matched entry with the smallest perRebate; for example, rates "0.5" and
            // "0.3" give the 0.3 entry. Collections.min throws NoSuchElementException when nothing
            // matched, so each option needs at least one matching number. The comparator returns 1
            // for equal rates, so on a tie the earlier entry stays.
            BuylotteryOddsInfoForLHC lhc = Collections.min(list, (left, right) -> {
                Double rate1 = Double.parseDouble(left.getPerRebate());
                Double rate2 = Double.parseDouble(right.getPerRebate());
                return rate1 < rate2 ? -1 : 1;
            });
            // The option's own odds part, not the entry's oddsView, is combined with that lowest
            // perRebate.
            Double odds = LotteryBetUtils.calcTotalAmount(betOptions.get(i).split(":")[1], lhc
                    .getPerRebate());
            content.setOdds(NumberUtils.formatThreeDecimals(odds));
            /**找最低赔率 end*/
            content.setBetContent(betOptions.get(i).split(":")[0]);
            // Each option is one bet of one unit, so the bet amount equals the unit price.
            content.setBetCount(1);
            content.setMethodId(Integer.parseInt(playInfo.getId()));
            content.setUnit("1.0");
            content.setUintPrice(uintPrice);
            content.setBetAmount(uintPrice);
            content.setOddsMultiple(playInfo.getOddsMultiple());
            bettingContents.add(content);
        }
        // A new dialog is created on every call here, whereas submitBets reuses betDialog.
        LhcBettingDialog dialog = new LhcBettingDialog(context, bettingContents);
        dialog.setConfirmListener(new BettingContentNotifier(this));
        dialog.show();
    }

    /**
     * 快选提示框，弹出
     *
     * @param index 快选的按钮索引
     * @param title 按钮名
     * @param odds  赔率
     */
    final void selectQuick(int index, String title, String odds) {
        // Opens the confirm dialog for one quick-pick button. QuickPickCallback receives this
        // panel plus the button's title and index.
        QuickSelectDialog dialog = new QuickSelectDialog(context, title, odds);
        // Touching outside does not dismiss it, so the user has to leave through the dialog
        // itself.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setSelectionListener(new QuickPickCallback(this, title, index));
        dialog.show();
    }

    /**
     * 提交投注
     * 生成投注列表并弹出投注对话框
     *
     * @param methodName 玩法名称
     * @param uintPrice  金额
     */
    @SuppressLint("DefaultLocale")
    public void submitBets(String methodName, String uintPrice) {
        // 生成投注对象,同时弹出对话框
        int selectedId;
        if (null == bettingContents) {
            bettingContents = new ArrayList<>();
        } else {
            bettingContents.clear();
        }
        // Builds one content per selected position, in selection order. With an empty selection
        // the list is empty and the dialog is still shown.
        for (int i = 0; i < selectedIndexes.size(); i++) {
            BuylotteryBettingContent content = new BuylotteryBettingContent();
            content.setPlayName(methodName);
            content.setRateUser(0);
            selectedId = Integer.parseInt(selectedIndexes.get(i));
            // Same odds formula as getView uses, so the dialog shows the value a grid cell of type
            // "1" or "2" displayed.
            Double odds = LotteryBetUtils.calcTotalAmount(playInfo.getOdds().get(selectedId).getOddsView(), playInfo.getOdds().get
                    (selectedId).getPerRebate());
            content.setOdds(NumberUtils.formatThreeDecimals(odds));
            content.setBetContent(playInfo.getOdds().get(selectedId).getNumber());
            content.setBetCount(1);
            content.setMethodId(Integer.parseInt(playInfo.getId()));
            content.setUnit("1.0");
            content.setUintPrice(uintPrice);
            content.setBetAmount(uintPrice);
            content.setOddsMultiple(playInfo.getOddsMultiple());
            bettingContents.add(content);
        }

        // The first call creates the dialog with bettingContents; later calls call resetBetting on
        // it instead of passing a list.
        if (null == betDialog) {
            betDialog = new LhcBettingDialog(context, bettingContents);
        } else {
            betDialog.resetBetting();
        }
        // The listener is set on every call, replacing any earlier one.
        betDialog.setConfirmListener(new BettingContentRelay(this));
        // Shown only when it is not already visible, so a repeat call on an open dialog only
        // updates it.
        if (!betDialog.isShowing()) {
            betDialog.show();
        }
    }

    /**
     * Replaces any earlier options. The elements are copied into betOptions, so the array itself
     * is not kept.
     */
    public void setBetOptions(String[] s) {
        if (null == betOptions) {
            betOptions = new ArrayList<>();
        } else {
            betOptions.clear();
        }
        betOptions.addAll(Arrays.asList(s));
    }

    /**
     * Receiver for built betting contents, registered through setOnListenerForLHCOrBJ28 and stored
     * in betListener.
     */
    public interface BetListener {
        void onBetContents(ArrayList<BuylotteryBettingContent> contents);
    }

    /**
     * 清除所有选中项
     * 操作list和adapter
     */
    public void clearSelection() {
        // The type decides which adapter to refresh, matching the view that initLayout built.
        if (playInfo.getType().equals("5")) {
            if (null != selectedIndexes) {
                selectedIndexes.clear();
                refreshList();
            }
        } else {
            if (null != selectedIndexes) {
                selectedIndexes.clear();
                refreshGrid();
            }
        }
    }
}
