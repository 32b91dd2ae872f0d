/*
 * Runs a bottom-anchored dialog that sets up chase bets, repeating the betting slip over later
 * draw issues in one of three modes: intelligent, same multiple or doubling. The constructor seeds
 * one-row same and double tables from the current issue, and onCreate sizes the window and opens
 * intelligent mode when there is exactly one betting content, otherwise same mode. Each mode's
 * view is inflated once and swapped into contentLayout, and betMode records which is shown.
 * Validation, issue fetches, plan building and the two submit methods are package-visible, so the
 * listener and callback objects built with this dialog can reach them; both submit paths post JSON
 * to lottery/game/bet.
 */
package com.tech.hope.lottery.betting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.FormRequestBuilder;
import app.network2.request.RequestBuilder;
import app.network2.request.RequestCall;
import app.util.Constants;
import app.util.DensityUtil;
import app.util.Logger;
import app.util.NumberUtils;

import com.tech.hope.bean.BetFollowItem;
import com.tech.hope.bean.BuylotteryBettingContent;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.SpinnerPopup;
import com.tech.hope.widget.TwoButtonDialog;
import com.tech.jingcai.lottery.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模式追号
 */
public class BettingAppendDialog extends Dialog {
 String logTag = "AppendSettingDialog";
    // 追号期数范围
    int maxIssues = 50;
    /**
     * Replaces maxIssues whenever lotteryId equals "3", in both validators, the issue picker and
     * the issue fetch.
     */
    int maxIssuesType3 = 10;
    int minIssues = 1;
    // X倍范围
    private int maxMultipleX = 9;
    private int minMultipleX = 1;
    // 起始倍数范围
    int maxOrigin = 99;
    int minOrigin = 1;
    // N :间隔范围
    private int maxInterval = 9;
    private int minInterval = 1;
    // 单倍奖金
    private int maxPrize = 10000000;
    // 投注总金额
    private int maxTotalAmount = 1000000;

    /**
     * Appended to every request URL and sent as lottery_id; comparing it with "3" selects the
     * smaller issue limit.
     */
    String lotteryId;
    /**
     * Starts equal to currentIssue and is the issue of the first same and double row;
     * buildIntelligentPlan overwrites it with currentIssue.
     */
    String issue;
    /**
     * Used as row 0 of the intelligent plan and as the top-level issue of a same or double
     * submission; setCurrentIssue can replace it after construction.
     */
    String currentIssue;
    /**
     * Must parse as a double: it prices the seeded rows, the initial total and each follow_money
     * in submitFollowBet.
     */
    String unitAmount;
    Context context;
    /**
     * Candidate issues for the intelligent picker; buildIntelligentPlan reads the rows after the
     * chosen start issue from it.
     */
    List<String> issueList; // 所有期号
    /**
     * Intelligent mode reads only index 0, so it is chosen only when the list has one entry;
     * submitFollowBet sends every entry.
     */
    List<BuylotteryBettingContent> bettingContents; //投注单数据
    // UI
    private View sameView, intelligentView;
    private LinearLayout contentLayout;
    private ImageView backImage;
    RadioGroup modeGroup;
    Button sureButton;
    private TextView zhuiText;
    private TextView beiMinus, beiAdd;   // 倍数减、加
    private TextView zhuiAdd, zhuiMinus; // 期数减，添加
    private Button settingButton;  // 设置追号
    EditText geInput, beiXInput; // 每隔N期, 倍X
    private ListView betListView, intelligentListView;
    private LoadingDialog loadingDialog;
    AppendCallback callback;

    /**
     * Set by showIntelligentView and showSameView; refreshFollowList picks its list from it, and
     * showSameView reads it to save the qi count of the mode being left.
     */
    BetMode betMode = BetMode.INTELLIGENT;  // 追号模式
    EditText qiInput, originInput; // 追号期数, 起始倍数
    int issueWidth = 0; // 期数选择框的宽度
    /**
     * Sent as is_stop 1 or 0 by submitIntelligentBet.
     */
    boolean stopAfterHit = true; // 智能模式是否中奖即停, 默认中即停
    /**
     * Sent as is_stop 1 or 0 by submitFollowBet.
     */
    boolean stopAfterHitPlan = true; // 同倍、翻倍模式是否中奖即停
    /**
     * Restored into originInput each time same mode is shown; typed origins are not saved across
     * mode switches.
     */
    private String defaultOrigin = "1";
    /**
     * Holds same mode's issue count while doubling is shown, and is restored into qiInput on
     * return.
     */
    private String sameQi = "5";
    private String doubleDefaultOrigin = "1";
    /**
     * Counterpart of sameQi for doubling mode.
     */
    private String doubleQi = "5";
    int initialIssueCount = 1; // 用户已选的追号期数
    int initialMultiple = 1; // 在当前投注金额基础上的倍数
    /**
     * initBetItems seeds this and doubleItems with one row for the current issue at multiple 1.
     */
    List<BetFollowItem> sameItems;  // 同倍追号期数
    List<BetFollowItem> doubleItems; // 翻倍追号期数
    TextView totalQiText, totalMoneyText; // 追号总期数、总金额
    LinearLayout gapLayout, multipleXLayout; // 每隔N期、倍X 布局
    // 智能追号 输入框
    EditText zhuiInput, beiInput;
    private EditText prizeInput, lowWinInput;
    private TextView totalIssueText, totalAmountText;
    TextView issueText;
    LinearLayout planListLayout;
    RadioGroup planGroup;
    RadioButton listRadio;
    LinearLayout planLayout;

    private SimpleAdapter intelligentAdapter;
    /**
     * Rebuilt by buildIntelligentPlan: row 0 is the current issue, later rows the following
     * issues, each carrying cumulative totals.
     */
    private List<BetFollowItem> planItems; //智能追号表格的数据
    private TextView numberText, amountText;
    private AVLoadingIndicatorView loadingView;
    private CheckBox stopCheckBox;
    private FollowListAdapter followAdapter;
    private CheckBox stopCheck;
    /**
     * Reused across refreshes so the SimpleAdapter built on it sees new rows through
     * notifyDataSetChanged.
     */
    private List<Map<String, Object>> adapterData;
    int selectedPlanIndex = 0; // 选中的追号方案的下标
    private String totalNum;

    enum BetMode {
        INTELLIGENT, SAME, DOUBLE,
    }

    /**
     * initBetItems runs here, before onCreate, so both tables exist before any view is built;
     * unitAmount must already be numeric.
     */
    public BettingAppendDialog(Context context, List<BuylotteryBettingContent> bettingContents, String issue,
                               String unitAmount, String lotteryId, String totalNum) {
        // The themed constructor applies R.style.dialog to the window.
        super(context, R.style.dialog);
        this.context = context;
        this.issue = issue;
        this.currentIssue = issue;
        this.unitAmount = unitAmount;
        this.bettingContents = bettingContents;
        this.lotteryId = lotteryId;
        this.totalNum = totalNum;
        initBetItems();
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buylottery_betting_append);
        Window win = this.getWindow();
        win.setWindowAnimations(R.style.member_filter_dialog);
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setGravity(Gravity.BOTTOM);
        // Casts context to Activity, so the dialog only works when opened from an Activity.
        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Full screen width, and height of the screen less 86dp and the status bar, so the
        // bottom-gravity sheet leaves a strip visible at the top.
        lp.width = point.x;
        lp.height = point.y - app.util.DensityUtil.dp2px(86f)
                - DensityUtil.getInstance().getStatusBarHeight((Activity) context);
        win.setAttributes(lp);
        // Views are bound only after setContentView, since initModeViews looks them up in the
        // dialog layout.
        initModeViews();
    }

    /**
     * 获取下来View的宽度，才能给期数选择列表设置宽度
     *
     * @param hasFocus 是否获取焦点
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // issueText exists only after the intelligent view is inflated; getWidth is 0 before
        // layout, so the width is read here once the window has focus and showIssuePicker uses it
        // as the popup width.
        if (issueText != null)
            issueWidth = issueText.getWidth();
    }


    /**
     * 隐藏当前页面输入框的键盘
     */
    final void hideKeyboard() {
        // Only one of the four same-view inputs is checked per call, the first found focused; if
        // none is focused nothing happens.
        if (qiInput.isFocused()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(qiInput.getWindowToken(), 0);
            }
        } else if (beiXInput.isFocused()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(beiXInput.getWindowToken(), 0);
            }
        } else if (geInput.isFocused()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(geInput.getWindowToken(), 0);
            }
        } else if (originInput.isFocused()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(originInput.getWindowToken(), 0);
            }
        }
    }

    /**
     * 初始化默认追号表格的数据
     */
    private void initBetItems() {
        // Reuses existing lists when present, so an adapter already holding them sees the reset.
        if (sameItems == null) {
            sameItems = new ArrayList<>();
        } else {
            sameItems.clear();
        }
        if (doubleItems == null) {
            doubleItems = new ArrayList<>();
        } else {
            doubleItems.clear();
        }
        BetFollowItem item = new BetFollowItem();
        item.setIssue(issue);
        item.setMultiple(Integer.parseInt(defaultOrigin));
        // Amount is unitAmount times the default origin, formatted to two decimals; unitAmount "2"
        // with origin "1" gives 2.00.
        item.setAmount(NumberUtils.formatTwoDecimals(NumberUtils.multiply2(Double.parseDouble(unitAmount), Integer.parseInt(defaultOrigin))));
        sameItems.add(item);

        // The same BetFollowItem instance is row 0 of both lists, so a change to it through one
        // list shows in the other.
        doubleItems.add(item);
    }

    /**
     * 初始化同倍、翻倍、智能追号的 Views
     */
    private void initModeViews() {
        backImage = findViewById(R.id.dialog_betting_append_back);
        modeGroup = findViewById(R.id.dialog_betting_append_group);
        contentLayout = findViewById(R.id.dialog_betting_append_content_layout);
        sureButton = findViewById(R.id.dialog_betting_append_sure);
        // Shared MATCH_PARENT params for inserting either mode view into contentLayout the first
        // time.
        childLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Intelligent mode uses only bettingContents.get(0), so a slip with several contents opens
        // in same mode.
        if (bettingContents.size() == 1) {
            betMode = BetMode.INTELLIGENT;
            modeGroup.check(R.id.dialog_betting_append_intelligent);
            showIntelligentView();
        } else {
            betMode = BetMode.SAME;
            modeGroup.check(R.id.dialog_betting_append_same);
            showSameView(true);
        }

        // Listener objects take this dialog as their owner; they are attached after the first mode
        // view is shown.
        backImage.setOnClickListener(new OwnerCancelListener(this));
        modeGroup.setOnCheckedChangeListener(new AppendModeChangeListener(this));
        sureButton.setOnClickListener(new AppendClickListener(this));

    }

    private LinearLayout.LayoutParams childLayoutParams;

    /**
     * 显示智能追号界面
     */
    @SuppressLint("SetTextI18n")
    final void showIntelligentView() {
        // Clears whichever mode view is present before adding the intelligent one.
        contentLayout.removeAllViews();
        betMode = BetMode.INTELLIGENT;
        // The first call inflates, binds views and listeners, fills defaults and starts the issue
        // fetch; later calls only re-add the stored view.
        if (intelligentView == null) {
            intelligentView = View.inflate(context, R.layout.dialog_buylottery_betting_append_intelligent, null);
            contentLayout.addView(intelligentView, childLayoutParams);
            planGroup = intelligentView.findViewById(R.id.dialog_append_intelligent_group);
            listRadio = intelligentView.findViewById(R.id.dialog_append_intelligent_list);
            planLayout = intelligentView.findViewById(R.id.dialog_append_intelligent_plan_layout);
            numberText = intelligentView.findViewById(R.id.dialog_append_intelligent_number);
            amountText = intelligentView.findViewById(R.id.dialog_append_intelligent_amount);
            issueText = intelligentView.findViewById(R.id.dialog_append_intelligent_qi);
            zhuiMinus = intelligentView.findViewById(R.id.dialog_append_intelligent_zhui_minus);
            zhuiInput = intelligentView.findViewById(R.id.dialog_append_intelligent_zhui);
            zhuiAdd = intelligentView.findViewById(R.id.dialog_append_intelligent_zhui_add);
            beiMinus = intelligentView.findViewById(R.id.dialog_append_intelligent_bei_minus);
            beiInput = intelligentView.findViewById(R.id.dialog_append_intelligent_bei);
            beiAdd = intelligentView.findViewById(R.id.dialog_append_intelligent_bei_add);
            prizeInput = intelligentView.findViewById(R.id.dialog_append_intelligent_prize);
            lowWinInput = intelligentView.findViewById(R.id.dialog_append_intelligent_low_win);
            planListLayout = intelligentView.findViewById(R.id.dialog_append_intelligent_list_layout);
            intelligentListView = intelligentView.findViewById(R.id.dialog_append_intelligent_listview);
            totalIssueText = intelligentView.findViewById(R.id.dialog_append_intelligent_total_issue);
            totalAmountText = intelligentView.findViewById(R.id.dialog_append_intelligent_total_amount);
            stopCheckBox = intelligentView.findViewById(R.id.dialog_append_intelligent_if_stop);
            // Looked up on the dialog's own content, not inside intelligentView.
            loadingView = findViewById(R.id.dialog_append_intelligent_loading);
            bindIntelligentListeners();

            numberText.setText(bettingContents.get(0).getBetContent());
            amountText.setText(bettingContents.get(0).getPlayName() + " " + bettingContents.get(0).getBetCount() + "注 " + bettingContents.get(0).getBetAmount() + "元");
            // Default single-multiple prize is betAmount / oddsMultiple × odds to three decimals;
            // betAmount 2, oddsMultiple 2 and odds 9.8 give 9.800. Skipped when either value is
            // null.
            if (bettingContents.get(0).getOddsMultiple() != null && bettingContents.get(0).getOdds() != null) {
                String money = NumberUtils.formatThreeDecimals(
                        Double.parseDouble(bettingContents.get(0).getBetAmount()) / Double.parseDouble(bettingContents.get(0).getOddsMultiple())
                                * Double.parseDouble(bettingContents.get(0).getOdds()));
                prizeInput.setText(money);
            }

            // Places each cursor after any preset text.
            zhuiInput.setSelection(zhuiInput.getText().toString().length());
            beiInput.setSelection(beiInput.getText().toString().length());
            prizeInput.setSelection(prizeInput.getText().toString().length());
            lowWinInput.setSelection(lowWinInput.getText().toString().length());
            // The first fetch passes first=true, so fetchIssueAndPlan skips the LoadingDialog and
            // only this inline animation shows.
            startLoadingAnimation();
            fetchIssueAndPlan(true, false, false);
        } else {
            contentLayout.addView(intelligentView);
        }
        // The button label follows the plan/list tab state each time the view is shown.
        if (listRadio.isChecked()) {
            sureButton.setText("确定生成追号");
        } else {
            sureButton.setText("生成追号");
        }
    }

    /**
     * Validates the same/doubling form: issue count within 1-50 (1-10 when lotteryId is "3") and
     * origin within 1-99. Interval and X, each within 1-9, are checked only when their rows are
     * visible, which happens only in doubling mode. Each failure shows a toast and returns false
     * at the first bad field.
     */
    final boolean checkSameInputs() {
        String qi = qiInput.getText().toString();
        if (qi.equals("")) {
            Toast.makeText(context, "请输入期数", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // 彩种3的追号期数上限不同
            if (lotteryId.equals("3")) {
                if (Integer.parseInt(qi) < minIssues || Integer.parseInt(qi) > maxIssuesType3) {
                    Toast.makeText(context, "期数范围[" + minIssues + "-" + maxIssuesType3 + "]", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                if (Integer.parseInt(qi) < minIssues || Integer.parseInt(qi) > maxIssues) {
                    Toast.makeText(context, "期数范围[" + minIssues + "-" + maxIssues + "]", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        String origin = originInput.getText().toString();
        if (origin.equals("")) {
            Toast.makeText(context, "请输入起始倍数", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (Integer.parseInt(origin) < minOrigin || Integer.parseInt(origin) > maxOrigin) {
                Toast.makeText(context, "起始倍数范围[" + minOrigin + "-" + maxOrigin + "]", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (gapLayout.getVisibility() == View.VISIBLE) {
            String ge = geInput.getText().toString();
            if (ge.equals("")) {
                Toast.makeText(context, "请输入每隔N期", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                if (Integer.parseInt(ge) < minInterval || Integer.parseInt(ge) > maxInterval) {
                    Toast.makeText(context, "每隔N期范围[" + minInterval + "-" + maxInterval + "]", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        if (multipleXLayout.getVisibility() == View.VISIBLE) {
            String beiX = beiXInput.getText().toString();
            if (beiX.equals("")) {
                Toast.makeText(context, "请输入倍X", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                if (Integer.parseInt(beiX) < minMultipleX || Integer.parseInt(beiX) > maxMultipleX) {
                    Toast.makeText(context, "倍X范围[" + minMultipleX + "-" + maxMultipleX + "]", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检查智能追号的输入项是否符合范围
     *
     * @return true 在范围内
     */
    final boolean checkIntelligentInputs() {
        // Every failure below also switches planGroup back to the plan tab, so the user sees the
        // field that failed.
        String qi = issueText.getText().toString();
        if (qi.equals("")) {
            Toast.makeText(context, "请选择起始期数", Toast.LENGTH_SHORT).show();
            planGroup.check(R.id.dialog_append_intelligent_plan);
            return false;
        }

        String count = zhuiInput.getText().toString();
        if (count.equals("")) {
            Toast.makeText(context, "请输入连续追号期数", Toast.LENGTH_SHORT).show();
            planGroup.check(R.id.dialog_append_intelligent_plan);
            return false;
        } else {
            if (Integer.parseInt(count) < minIssues) {
                Toast.makeText(context, "连续追号期数应不低于" + minIssues, Toast.LENGTH_SHORT).show();
                planGroup.check(R.id.dialog_append_intelligent_plan);
                return false;
            } else {
                int maxNum = 0;
                if (lotteryId.equals("3")) {
                    maxNum = maxIssuesType3;
                } else {
                    maxNum = maxIssues;
                }

                if (issueList != null && issueList.size() > 0 && issueList.indexOf(qi) != -1) {
                    // 选择期数：|01期|02期|03期|04期|05期|，最大值为maxNum, 因此 选择03期时，公式为：maxNum - 下标02
                    int actualMax = maxNum - issueList.indexOf(qi);
                    // With maxNum 50 and the start issue at index 2, actualMax is 48: a count of
                    // 48 passes and 49 fails.
                    if (Integer.parseInt(count) > actualMax) {
                        Toast.makeText(context, "连续追号期数应不高于" + actualMax + "或者重新设置起始期数", Toast.LENGTH_SHORT).show();
                        planGroup.check(R.id.dialog_append_intelligent_plan);
                        return false;
                    }
                } else {
                    // Without a usable start issue, count must not exceed maxNum, just as the
                    // branch above accepts a count equal to actualMax.
                    if (Integer.parseInt(count) > maxNum) {
                        Toast.makeText(context, "连续追号期数应不高于" + maxNum, Toast.LENGTH_SHORT).show();
                        planGroup.check(R.id.dialog_append_intelligent_plan);
                        return false;
                    }
                }
            }
        }

        String multiple = beiInput.getText().toString();
        if (multiple.equals("")) {
            Toast.makeText(context, "请输入起始倍数", Toast.LENGTH_SHORT).show();
            planGroup.check(R.id.dialog_append_intelligent_plan);
            return false;
        }

        String prize = prizeInput.getText().toString();
        // Rejects an empty prize, the literal "0", or any prize of 10,000,000 or more.
        if (prize.equals("") || prize.equals("0") || (Double.parseDouble(prize) >= maxPrize)) {
            Toast.makeText(context, "请输入有效单倍奖金,单倍奖金不得高于1000万", Toast.LENGTH_SHORT).show();
            planGroup.check(R.id.dialog_append_intelligent_plan);
            return false;
        }
        // The prize must exceed the first content's bet amount, which keeps per - total positive
        // in buildIntelligentPlan.
        if (Double.parseDouble(prize) <= Double.parseDouble(bettingContents.get(0).getBetAmount())) {
            Toast.makeText(context, "您的单倍奖金必须大于投注金额,请重新输入", Toast.LENGTH_SHORT).show();
            planGroup.check(R.id.dialog_append_intelligent_plan);
            return false;
        }
        // Splits on a literal dot; "12.3456" has four decimals and is rejected, while "12.345"
        // passes.
        String[] points = prize.split("\\.");
        if (points.length > 1) {
            if (points[1].length() > 3) {
                Toast.makeText(context, "单倍金额只能输入3位小数,请重新输入", Toast.LENGTH_SHORT).show();
                planGroup.check(R.id.dialog_append_intelligent_plan);
                return false;
            }
        }

        String low = lowWinInput.getText().toString();
        // Only empty or the literal "0" is rejected here.
        if (low.equals("") || low.equals("0")) {
            Toast.makeText(context, "全程最低盈利大于0元", Toast.LENGTH_SHORT).show();
            planGroup.check(R.id.dialog_append_intelligent_plan);
            return false;
        }
        return true;
    }

    /**
     * 初始化智能追号事件绑定
     */
    private void bindIntelligentListeners() {
        // Called once per inflation, so each intelligent control gets exactly one listener.
        planGroup.setOnCheckedChangeListener(new IntelligentModeListener(this));
        zhuiMinus.setOnClickListener(new FollowMinusListener(this));
        zhuiAdd.setOnClickListener(new FollowPlusListener(this));
        beiMinus.setOnClickListener(new MultipleDecrementListener(this));
        beiAdd.setOnClickListener(new MultipleIncrementListener(this));
        issueText.setOnClickListener(new BettingSubmitClickListener(this));
        stopCheckBox.setOnCheckedChangeListener(new OwnerCheckListener(this));
    }


    /**
     * 初始化同倍追号事件绑定
     */
    private void bindSameListeners() {
        // Called once per inflation of the same view, which serves both same and doubling modes.
        stopCheck.setOnCheckedChangeListener(new OptionCheckListener(this));
        settingButton.setOnClickListener(new SubmitClickListener(this));
        zhuiText.setOnClickListener(new CountPickerClickListener(this));
    }

    /**
     * 刷新智能模式的 追号表格
     */
    final void refreshIntelligentList() {
        // With an empty plan nothing is redrawn, so the table and totals keep their previous
        // contents.
        if (planItems.size() > 0) {
            if (adapterData == null) {
                adapterData = new ArrayList<>();
            } else {
                adapterData.clear();
            }
            for (int i = 0; i < planItems.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", planItems.get(i).getId());

                // 期号过长，只取后3位
                String issue = planItems.get(i).getIssue();
                // Long issue numbers keep only their last three characters: "1234567" shows as
                // "567".
                if (issue.length() > 3) {
                    issue = issue.substring(issue.length() - 3, issue.length());
                    map.put("issue", issue);
                } else {
                    map.put("issue", issue);
                }
                map.put("multiple", planItems.get(i).getMultiple());
                map.put("total", NumberUtils.formatThreeDecimals(planItems.get(i).getTotal()));
                map.put("win", NumberUtils.formatThreeDecimals(planItems.get(i).getWin()));
                map.put("ratio", planItems.get(i).getRatio());
                adapterData.add(map);
            }

            // The adapter is created on the first non-empty plan and reused afterwards, with
            // adapterData refilled in place.
            if (intelligentAdapter == null) {
                intelligentAdapter = new SimpleAdapter(context, adapterData, R.layout.item_dialog_append_intelligent,
                        new String[]{"id", "issue", "multiple", "total", "win", "ratio"},
                        new int[]{R.id.item_dialog_intelligent_id, R.id.item_dialog_intelligent_issue,
                                R.id.item_dialog_intelligent_multiple, R.id.item_dialog_intelligent_total,
                                R.id.item_dialog_intelligent_win, R.id.item_dialog_intelligent_ratio});
                intelligentListView.setAdapter(intelligentAdapter);
            } else {
                intelligentAdapter.notifyDataSetChanged();
            }
            totalIssueText.setText(String.valueOf(planItems.size()));
            // The last row's total is cumulative, so it is the sum spent over the whole plan.
            totalAmountText.setText(NumberUtils.formatThreeDecimals(planItems.get(planItems.size() - 1).getTotal()));
        }
    }

    /**
     * 显示期数下列弹出框
     */
    final void showIssuePicker() {
        // 追号期数限制
        int issueCount = maxIssues;
        if (lotteryId.equals("3")) {
            issueCount = maxIssuesType3;
        }
        // issueWidth is the width measured in onWindowFocusChanged, so the list matches the issue
        // field; it is 0 if focus has not yet been reported.
        SpinnerPopup popup = new SpinnerPopup(context, issueList, issueWidth, Gravity.CENTER, false, 6);
        // The selection listener receives the issue limit that applies to this lottery.
        popup.setOnItemSelectListener(new MultiplierPickListener(this,issueCount));
        popup.showAsDropDown(findViewById(R.id.dialog_append_intelligent_qi));
    }

    /**
     * 根据同倍追号列表更新总期数和总金额
     */
    final void refreshSameTotals() {
        // Total sums the amounts of every row; the issue count includes only rows whose multiple
        // is non-zero. Rows at 2.00, 0.00 (multiple 0) and 4.00 give 2 issues and 6.00.
        if (sameItems != null) {
            Double total = 0.0;
            int count = 0;
            for (int i = 0; i < sameItems.size(); i++) {
                total = NumberUtils.add2(total, Double.parseDouble(sameItems.get(i).getAmount()));
                if (sameItems.get(i).getMultiple() != 0) {
                    count++;
                }
            }
            totalQiText.setText(String.valueOf(count));
            totalMoneyText.setText(NumberUtils.formatTwoDecimals(total));
        }
    }

    /**
     * 显示进度条
     */
    final void showLoadingDialog() {
        // Creates and shows a dialog only if none is held, so repeated calls show one dialog until
        // dismissLoadingDialog clears it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

    /**
     * 开始追号期数、总金额的加载动画
     */
    private void startLoadingAnimation() {
        // Does nothing once stopLoadingAnimation has cleared loadingView, so the inline animation
        // only runs for the first load.
        if (loadingView != null) {
            loadingView.smoothToShow();
        }
    }

    /**
     * 刷新同倍、翻倍追号列表
     */
    final void refreshFollowList() {
        // A single adapter serves both modes; switching modes swaps its list rather than building
        // a new adapter. In INTELLIGENT mode nothing happens.
        if (betMode == BetMode.SAME) {
            if (followAdapter == null) {
                followAdapter = new FollowListAdapter(context, sameItems);
                betListView.setAdapter(followAdapter);
            } else {
                followAdapter.setItems(sameItems);
            }
        } else if (betMode == BetMode.DOUBLE) {
            if (followAdapter == null) {
                followAdapter = new FollowListAdapter(context, doubleItems);
                betListView.setAdapter(followAdapter);
            } else {
                followAdapter.setItems(doubleItems);
            }
        }
    }

    /**
     * Renders same or doubling rows. Row 0 shows the current-issue label and hides the plus/minus
     * controls, so only later rows can have their multiple changed here.
     */
    class FollowListAdapter extends BaseAdapter {
        List<BetFollowItem> items;
        final BettingAppendDialog dialog = BettingAppendDialog.this;
        private LayoutInflater inflater;

        FollowListAdapter(Context context, List<BetFollowItem> items) {
            // With a null context the adapter keeps no items or inflater.
            if (context == null) {
                return;
            }
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the row, and getItemId does the same.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"InflateParams", "SetTextI18n"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ItemViewHolder holder;
            // Recycles row views; the holder is stored as the view tag so recycled rows skip the
            // lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_buylottery_betting_append, parent, false);
                holder = new ItemViewHolder();
                holder.issueText = convertView.findViewById(R.id.item_dialog_betting_append_issue);
                holder.multipleText = convertView.findViewById(R.id.item_dialog_betting_append_bei);
                holder.currentIssueText = convertView.findViewById(R.id.item_dialog_betting_append_curIssue);
                holder.itemLayout = convertView.findViewById(R.id.item_dialog_betting_append_layout);
                holder.minusButton = convertView.findViewById(R.id.item_dialog_betting_append_minus);
                holder.addButton = convertView.findViewById(R.id.item_dialog_betting_append_add);
                holder.itemAmountText = convertView.findViewById(R.id.item_dialog_betting_append_amout);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            holder.issueText.setText(items.get(position).getIssue() + "期");
            holder.multipleText.setText(String.valueOf(items.get(position).getMultiple()));
            if (position == 0) {
                holder.currentIssueText.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.GONE);
            } else {
                holder.currentIssueText.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);
            }
            holder.itemAmountText.setText(items.get(position).getAmount());
            // New listeners are attached on every bind with the current position, so a recycled
            // view never acts on the row it showed before.
            holder.minusButton.setOnClickListener(new MultipleMinusListener(this, holder, position));

            holder.addButton.setOnClickListener(new MultipleAddListener(this, holder, position));
            return convertView;
        }


        class ItemViewHolder {
            TextView issueText;
            TextView multipleText;
            TextView currentIssueText;
            TextView itemAmountText;
            TextView minusButton, addButton; // 倍数加减
            LinearLayout itemLayout;

            private ItemViewHolder() {
            }
        }

        /**
         * Replaces the backing list and redraws; used when switching between same and doubling
         * tables.
         */
        private void setItems(List<BetFollowItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

    }

    /**
     * 取消loading动画
     */
    final void stopLoadingAnimation() {
        if (loadingView != null) {
            // Clearing the reference makes later start and stop calls no-ops.
            loadingView.smoothToHide();
            loadingView = null;
        }
    }

    /**
     * 关闭进度条
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (context != null) {
                // When the Activity is destroyed, the reference is kept, so later
                // showLoadingDialog calls create nothing.
                if (!((Activity) context).isDestroyed()) {
                    loadingDialog.cancel();
                    loadingDialog = null;
                }
            }
        }
    }

    /**
     * 计算智能追号的追号列表
     */
    final void buildIntelligentPlan() {
        // Reads every intelligent input as a number, so checkIntelligentInputs must pass first.
        // For each row the multiple is the smallest whole number, but never below the start
        // multiple, at which the row's prize minus everything spent so far reaches at least the
        // minimum profit.
        if (planItems == null) {
            planItems = new ArrayList<>();
        } else {
            planItems.clear();
        }
        int count = Integer.parseInt(zhuiInput.getText().toString());
        String startIssue = issueText.getText().toString();
        int defaultMultiple = Integer.parseInt(beiInput.getText().toString());
        int winTotal = Integer.parseInt(lowWinInput.getText().toString());
        double per = Double.parseDouble(prizeInput.getText().toString()); // 单倍奖金
        // 单倍投注金额
        double total = Double.parseDouble(bettingContents.get(0).getBetAmount());
        double win = winTotal;
        // Profit of one multiple: single-multiple prize minus single-multiple bet.
        double change = per - total;
        double probable = win / change;
        int multiple = defaultMultiple;
        // 如果最低盈利/单倍盈利 值大于倍数，则取计算后的值
        multiple = probable > multiple ? (int) Math.ceil(probable) : multiple;
        double old = 0; // 累计投注总金额
        for (int i = 0; i < count; i++) {
            BetFollowItem item = new BetFollowItem();
            if (i == 0) {
                // Row 0 is always the current issue, whatever start issue was picked.
                item.setId("当前期");
                item.setIssue(currentIssue);
                issue = currentIssue;
            } else {
                item.setId(String.valueOf(i));
                // For i ≥ 1 the issue is issueList[index + i - 1], so row 1 is the chosen start
                // issue itself and each row after takes the next one. If the start issue is not in
                // the list, these rows get no issue.
                if (issueList.indexOf(startIssue) != -1) {
                    int index = issueList.indexOf(startIssue);
                    if (issueList.get(index + i - 1) != null) {
                        item.setIssue(issueList.get(index + i - 1));
                    }
                }
            }
            // old accumulates every row's stake, so each row's total and win include all earlier
            // rows. Taking multiply2 as a plain product, with per 19.5 and total 2 the rows at
            // multiple 1 give totals 2, 4, 6, 8.
            old = NumberUtils.multiply2(total, multiple) + old;
            double prize = NumberUtils.multiply2(per, multiple);
            item.setMultiple(multiple);
            item.setAmount(NumberUtils.formatThreeDecimals(NumberUtils.multiply2(total, multiple)));
            item.setTotal(old);
            // Win is this row's prize minus the cumulative stake: the first row wins 19.5 - 2 =
            // 17.5.
            item.setWin(prize - old);
            // Ratio is win over total as a percentage: 17.5 / 2 × 100 gives 875.000%.
            item.setRatio(NumberUtils.formatThreeDecimals(item.getWin() / item.getTotal() * 100) + "%");
            // 根据投注总额 计算下次的倍投值
            probable = (win + old) / change;
            multiple = (int) Math.ceil(probable);
            // 如果最低盈利/单倍盈利 大于倍数，则取计算后的值，否则取默认值
            multiple = multiple > defaultMultiple ? multiple : defaultMultiple;
            // 累计投注总额不得大于 maxTotalAmount
            if (old > maxTotalAmount) {
                Toast.makeText(context, "投注总金额已超过一百万,超过部分不再计算", Toast.LENGTH_SHORT).show();
                break;
            }
            planItems.add(item);
        }
    }

    /**
     * 显示同倍追号视图
     *
     * @param same true显示同倍,false显示翻倍
     */
    void showSameView(boolean same) {
        // Serves both same and doubling modes from one inflated view; the argument picks the mode
        // and which extra rows are shown.
        contentLayout.removeAllViews();
        if (sameView == null) {
            sameView = View.inflate(context, R.layout.dialog_buylottery_betting_append_same, null);
            contentLayout.addView(sameView, childLayoutParams);
            zhuiText = sameView.findViewById(R.id.dialog_betting_append_zhui);
            geInput = sameView.findViewById(R.id.dialog_betting_append_ge);
            beiXInput = sameView.findViewById(R.id.dialog_betting_append_bei);
            qiInput = sameView.findViewById(R.id.dialog_betting_append_qi);
            originInput = sameView.findViewById(R.id.dialog_betting_append_origin);
            totalQiText = sameView.findViewById(R.id.dialog_betting_append_total_qi);
            totalMoneyText = sameView.findViewById(R.id.dialog_betting_append_total_money);
            settingButton = sameView.findViewById(R.id.dialog_betting_append_setting);
            stopCheck = sameView.findViewById(R.id.dialog_betting_append_checkbox);
            betListView = sameView.findViewById(R.id.dialog_betting_append_listview);
            gapLayout = sameView.findViewById(R.id.dialog_betting_append_ge_layout);
            multipleXLayout = sameView.findViewById(R.id.dialog_betting_append_beiX_layout);
            bindSameListeners();
            geInput.setSelection(geInput.getText().toString().length());
            // Initial totals match the single seeded row: one issue priced at unitAmount.
            totalQiText.setText("1");
            totalMoneyText.setText(NumberUtils.formatTwoDecimals(Double.parseDouble(unitAmount)));
            refreshFollowList();
        } else {
            contentLayout.addView(sameView);

        }
        // The qi count of the mode being left is saved before the other mode's value is restored.
        // Typing 8 in same mode, switching to doubling and back brings 8 back, while origin is
        // reset to its default each time.
        if (same) {
            if (betMode == BetMode.DOUBLE) {
                doubleQi = qiInput.getText().toString();
            }
            betMode = BetMode.SAME;
            gapLayout.setVisibility(View.GONE);
            multipleXLayout.setVisibility(View.GONE);
            // 保存翻倍的期数, 恢复同倍的期数
            originInput.setText(defaultOrigin);
            qiInput.setText(sameQi);
        } else {
            if (betMode == BetMode.SAME) {
                sameQi = qiInput.getText().toString();
            }
            betMode = BetMode.DOUBLE;
            gapLayout.setVisibility(View.VISIBLE);
            multipleXLayout.setVisibility(View.VISIBLE);
            // 保存同倍的期数, 恢复翻倍的期数
            originInput.setText(doubleDefaultOrigin);
            qiInput.setText(doubleQi);
        }
        // Cursor goes to the end of the restored count.
        qiInput.setSelection(qiInput.getText().toString().length());
        refreshFollowList();
        sureButton.setText("确定追号投注");
    }

    /**
     * 获取同倍、翻倍追号的后续期号
     */
    void fetchNextIssue(boolean warn) {
        // Asks the server for the issues after the current one, count taken from qiInput as typed;
        // the callback gets the same count and the warn flag.
        showLoadingDialog();
        String count = qiInput.getText().toString();
        // count=1 and next=<qi count> are query parameters.
        String url = Constants.baseUrl + "draw/number/get-new?lottery_id=" + lotteryId + "&count=1&next=" + count;
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url);
        ((RequestCall) builder).build().execute(new FutureResultCallback(this, warn, count));
    }

    /**
     * The count string is passed to TwoButtonDialog, and the dialog cannot be cancelled, so one of
     * its two buttons must be used; PopupButtonListener receives both this dialog and the popup.
     */
    void showConfirmDialog(final String count) {
        final TwoButtonDialog dialog = new TwoButtonDialog(context, count,
                context.getString(R.string.str_cancel), context.getString(R.string.str_btn_sure));
        dialog.setCancelable(false);
        dialog.show();
        dialog.setListener(new PopupButtonListener(this,dialog));
    }


    public void setCallback(AppendCallback callback) {
        this.callback = callback;
    }

    public interface AppendCallback {
        void onConfirm();
    }


    /**
     * Replaces the issue used as row 0 of later intelligent plans and as the top-level issue of
     * same or doubling submissions.
     */
    public void setCurrentIssue(String currentIssue) {
        this.currentIssue = currentIssue;
    }


    /**
     * 提交投注同期注单
     */
    void submitFollowBet(List<BetFollowItem> betItems) {
        // Sends every betting content plus the follow rows of betItems. Row 0 is the current issue
        // and supplies the top-level multiple, and rows from index 1 go into follow_list.
        String url = Constants.baseUrl + "lottery/game/bet";
        JSONObject betObject = new JSONObject();
        try {
            Double betMoney = 0.0;
            // 投注内容
            JSONArray array = new JSONArray();
            for (int i = 0; i < bettingContents.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("unit", bettingContents.get(i).getUnit());
                object.put("unit_price", bettingContents.get(i).getUintPrice());
                object.put("method_id", bettingContents.get(i).getMethodId());
                object.put("bet_content", bettingContents.get(i).getBetContent());
                object.put("bet_count", bettingContents.get(i).getBetCount());
                object.put("bet_amount", bettingContents.get(i).getBetAmount());
                object.put("rate_user", bettingContents.get(i).getRateUser());
                array.put(object);
            }

            // 追号投注内容
            JSONObject planObject = null;
            // A follow section is sent only with more than one row, since row 0 alone is the
            // current issue.
            if (betItems != null && betItems.size() > 1) {
                double money = 0;
                planObject = new JSONObject();
                JSONArray planArray = new JSONArray();
                for (int i = 1; i < betItems.size(); i++) {
                    int betPlan = betItems.get(i).getMultiple();
                    // Rows at multiple 0 are left out of follow_list and out of
                    // total_follow_money.
                    if (betPlan > 0) {
                        JSONObject planItem = new JSONObject();
                        planItem.put("multiple", String.valueOf(betPlan));
                        String issue = betItems.get(i).getIssue();
                        planItem.put("issue", issue);
                        // follow_money is unitAmount times the row multiple: unitAmount "2" at
                        // multiple 3 gives 6.0.
                        Double planMoney = Double.parseDouble(unitAmount) * betPlan;
                        Logger.debug(logTag, "追号的起始：" + (i + 1) + " : " + betPlan + ", " + planMoney);
                        money = NumberUtils.add2(money, planMoney);
                        planItem.put("follow_money", String.valueOf(planMoney));
                        planArray.put(planItem);
                    }
                }
                planObject.put("total_follow_money", money);
                if (stopAfterHitPlan) {
                    planObject.put("is_stop", 1);
                } else {
                    planObject.put("is_stop", 0);
                }
                planObject.put("follow_list", planArray);
            }

            // 投注总体
            betObject.put("lottery_id", lotteryId);
            betObject.put("total_num", totalNum);
            betObject.put("issue", currentIssue);
            betObject.put("r_type", 3);
            // JSONObject.put replaces the earlier value, so total_money goes out as unitAmount
            // formatted to two decimals.
            betObject.put("total_money", betMoney);
            betObject.put("total_money", NumberUtils.formatTwoDecimals(Double.parseDouble(unitAmount)));
            // Reads betItems.get(0) unconditionally, so the list needs at least one row.
            betObject.put("multiple", betItems.get(0).getMultiple());
            betObject.put("bet", array);
            if (planObject != null) {
                betObject.put("follow", planObject);
            }
        } catch (JSONException e) {
            // A JSON error is only printed; the request below is still sent with whatever was
            // built.
            e.printStackTrace();
        }
        Logger.info(logTag, "投注json : " + betObject.toString());
        FormRequestBuilder formBuilder = OkHttpManager.newFormRequest();
        formBuilder.url(url);
        formBuilder.content(betObject.toString());
        formBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));
        formBuilder.build().execute(new BetSubmitCallback(this));
    }


    /**
     * 检查金额是否不大于投注金额
     *
     * @return true 不超过,反之false
     */
    final boolean isAmountNotGreater(String prize, String bet) {
        // Equal values count as not greater: "2" against "2" returns true. Both strings must parse
        // as doubles.
        return Double.parseDouble(prize) <= Double.parseDouble(bet);
    }

    /**
     * 提交智能追号
     */
    final void submitIntelligentBet() {
        // Sends only the first betting content with the intelligent plan. Row 0 supplies the
        // top-level issue and multiple, and rows from index 1 become follow_list with their
        // precomputed three-decimal amounts.
        String url = Constants.baseUrl + "lottery/game/bet";
        JSONObject object = new JSONObject();
        try {
            // 投注内容
            JSONArray array = new JSONArray();
            JSONObject betObject = new JSONObject();
            betObject.put("unit", bettingContents.get(0).getUnit());
            betObject.put("unit_price", bettingContents.get(0).getUintPrice());
            betObject.put("method_id", bettingContents.get(0).getMethodId());
            betObject.put("bet_content", bettingContents.get(0).getBetContent());
            betObject.put("bet_count", bettingContents.get(0).getBetCount());
            betObject.put("bet_amount", bettingContents.get(0).getBetAmount());
            betObject.put("rate_user", bettingContents.get(0).getRateUser());
            array.put(betObject);

            // 追号投注内容
            JSONObject planObject = null;
            if (planItems != null && planItems.size() > 1) {
                planObject = new JSONObject();
                JSONArray planArray = new JSONArray();
                Double money = 0.0;
                for (int i = 1; i < planItems.size(); i++) {
                    JSONObject item = new JSONObject();
                    item.put("multiple", planItems.get(i).getMultiple());
                    item.put("issue", planItems.get(i).getIssue());
                    item.put("follow_money", planItems.get(i).getAmount());
                    // total_follow_money is the sum of those amounts parsed back from their
                    // formatted strings.
                    money = money + Double.parseDouble(planItems.get(i).getAmount());
                    planArray.put(item);
                }
                planObject.put("total_follow_money", money);
                if (stopAfterHit) {
                    planObject.put("is_stop", 1);
                } else {
                    planObject.put("is_stop", 0);
                }
                planObject.put("follow_list", planArray);
            }
            // 投注总体
            object.put("lottery_id", lotteryId);
            object.put("total_num", bettingContents.get(0).getBetCount());
            // planItems must hold at least one row here, i.e. buildIntelligentPlan must have
            // produced a row.
            object.put("issue", planItems.get(0).getIssue());
            object.put("r_type", 3);
            object.put("total_money", bettingContents.get(0).getBetAmount());
            object.put("multiple", planItems.get(0).getMultiple());
            object.put("bet", array);
            if (planObject != null) {
                object.put("follow", planObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.info(logTag, "投注json : " + object.toString());
        FormRequestBuilder formBuilder = OkHttpManager.newFormRequest();
        formBuilder.url(url);
        formBuilder.content(object.toString());
        formBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));
        formBuilder.build().execute(new BetCallback(this));
    }


    /**
     * 获取远程期次和追号数据
     */
    final void fetchIssueAndPlan(final boolean first, final boolean auto, final boolean showPlan) {
        // 追号期数限制
        int issueCount = maxIssues;
        if (lotteryId.equals("3")) {
            issueCount = maxIssuesType3;
        }
        // The first load relies on the inline loading animation, so the blocking LoadingDialog is
        // shown only for later fetches.
        if (!first) {
            showLoadingDialog();
        }
        // Asks for next=<limit> issues, 10 when lotteryId is "3" and 50 otherwise.
        String url = Constants.baseUrl + "draw/number/get-new?lottery_id=" + lotteryId + "&count=1&next=" + issueCount;
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url);
        ((RequestCall) builder).build().execute(new IssueCallback(this, issueCount, first, auto, showPlan));
    }
}
