/*
 * Shows a money report for the user named in the launching Intent: lottery, game, gift, deposit,
 * withdrawal and profit totals. onCreate reads the username, binds the views and at once posts the
 * subordinate-history request; loadSubordinateDetail posts the same parameters to a detail
 * endpoint. Both requests are tagged with the activity so onDestroy can cancel them, and each
 * callback is given the activity. quickTime, selectedPeriod, selectedIndex, reportData and
 * compareReportData are package-private so the listener and callback classes in the package can
 * read and set them. The fill methods render one of the two reports, and clearReportData blanks
 * the figures.
 */
package com.tech.hope.lottery.mine.agent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;
import app.util.NumberUtils;

import com.tech.hope.bean.ReportSummary;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.RecordingTimeDialog;
import com.tech.jingcai.lottery.R;

public class ReportActivity extends Activity {

    private ImageView backButton;
    private RadioGroup reportGroup;
    private TextView filterText;

    private TextView lotteryBettingText;
    private TextView lotteryWinningText;
    private TextView lotteryCommissionText;
    private TextView lotteryRebateText;
    private TextView gameBettingText;
    private TextView gameEffectiveBettingText;
    private TextView gameWinningText;
    private TextView gameCommissionText;
    private TextView gameRebateText;

    private TextView giftMoneyText;
    private TextView totalDepositText;
    private TextView totalWithdrawalText;
    private TextView profitAmountText;

    private TextView teamNameText;
    private TextView profitAccessText;

    private LoadingDialog loadingDialog;
    ReportSummary reportData;// 报表情况
    /**
     * A second report object, rendered by fillCompareReportData with the same formatting as
     * reportData.
     */
    ReportSummary compareReportData;
    /**
     * A placeholder until onCreate overwrites it with the Intent's "username" extra, which is null
     * when the extra is absent; the value is sent as search_name and shown in teamNameText.
     */
    private String username = " ";

    int selectedIndex = 0;
    /**
     * Sent as quick_time in both requests; the first load asks for "yesterday", the same period as
     * the first entry of periodOptions.
     */
    String quickTime = "yesterday";
    /**
     * Index into periodOptions that the period dialog opens on; 0 preselects the first option.
     */
    int selectedPeriod = 0;
    /**
     * Labels passed to RecordingTimeDialog; their order defines what selectedPeriod indexes.
     */
    private String[] periodOptions = {"昨日", "本周", "上周", "本月", "上月"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_agent_report);
        Intent intent= getIntent();
        username= intent.getStringExtra("username");
        bindViews();
        // Views are bound before the request starts, so teamNameText already shows the username
        // while the report loads.
        loadSubordinateHistory();
    }

    /**
     * 打开该页面后默认获取昨日的数据
     * 获取团队或个签的平台充值提现,彩票投注,游戏投注等数据的网络请求
     * */
    final void loadSubordinateHistory() {
        showLoading();
        String requestUrl = Constants.baseUrl + "currency/bill/subordinate-history";
        PostRequest request = OkHttpManager.newPostRequest();
        request = request.url(requestUrl);
        // The tag is what lets onDestroy cancel this request through
        // OkHttpManager.getDefault().cancel(this).
        request = request.tag(this);
        request.addParam("search_name", username);
        request.addParam("quick_time", quickTime);
        request.build().execute(new ReportPersonalCallback(this));
    }
    /**
     * Posts the same search_name and quick_time as loadSubordinateHistory but to
     * subordinate-detail, with ReportTeamCallback handling the reply; quickTime is read when the
     * request is built, so set it before calling.
     */
    final void loadSubordinateDetail() {
        showLoading();
        String requestUrl = Constants.baseUrl
                + "currency/bill/subordinate-detail";
        PostRequest request = OkHttpManager.newPostRequest();
        request = request.url(requestUrl);
        request = request.tag(this);
        request.addParam("search_name", username);
        request.addParam("quick_time", quickTime);
        request.build().execute(new ReportTeamCallback(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the loading dialog, then after super.onDestroy cancels every request still
        // tagged with this activity by either load method.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroy();
        OkHttpManager.getDefault().cancel(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Looks up every view in activity_mine_agent_report and wires the click and tab listeners; it
     * must run after setContentView, because findViewById returns null when the view hierarchy is
     * not yet set.
     */
    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.agent_report_back);
        reportGroup = (RadioGroup) findViewById(R.id.agent_report_group);
        filterText = (TextView) findViewById(R.id.agent_report_filter);
        lotteryBettingText = (TextView) findViewById(R.id.agent_report_lottery_betting);
        lotteryWinningText = (TextView) findViewById(R.id.agent_report_lottery_winning);
        lotteryCommissionText = (TextView) findViewById(R.id.agent_report_lottery_commission);
        lotteryRebateText = (TextView) findViewById(R.id.agent_report_lottery_rebate);
        gameBettingText = (TextView) findViewById(R.id.agent_report_game_betting);
        gameEffectiveBettingText = (TextView) findViewById(R.id.agent_report_game_effective_betting);
        gameWinningText = (TextView) findViewById(R.id.agent_report_game_winning);
        gameCommissionText = (TextView) findViewById(R.id.agent_report_game_commission);
        gameRebateText = (TextView) findViewById(R.id.agent_report_game_rebate);
        giftMoneyText = (TextView) findViewById(R.id.agent_report_gift_money);
        totalDepositText = (TextView) findViewById(R.id.agent_report_total_deposit1);
        totalWithdrawalText = (TextView) findViewById(R.id.agent_report_total_withdrawal1);
        profitAmountText = (TextView) findViewById(R.id.agent_report_profit_amount1);
        teamNameText = (TextView) findViewById(R.id.agent_report_personal_team_name);
        profitAccessText = (TextView) findViewById(R.id.agent_report_profit_access);
        findViewById(R.id.tv_report_description).setOnClickListener(new ReportDescriptionClickListener(this));

        teamNameText.setText(username);
        backButton.setOnClickListener(new ReportFinishClickListener(this));
        reportGroup.setOnCheckedChangeListener(new ReportTabCheckListener(this));
        filterText.setOnClickListener(new ReportActionClickListener(this));
    }

//    将交易报表中的tab栏选择时间文本填充到tab选择弹窗中
    final void showPeriodPicker() {
        // Preselects entry selectedPeriod of periodOptions and registers ReportTimeSelectListener,
        // given this activity, as the dialog's listener.
        RecordingTimeDialog chooseTimeDialog = new RecordingTimeDialog(this, selectedPeriod, periodOptions,false);
        chooseTimeDialog.setListener(new ReportTimeSelectListener(this));
        chooseTimeDialog.show();
    }

    /**
    * api接口返回数据最终填充到页面的方法
    */
    @SuppressLint("SetTextI18n")
    final void fillReportData() {
        // Each figure arrives as a string, is parsed with Double.parseDouble and formatted by
        // NumberUtils.formatThreeDecimals before the yuan suffix is added; a null or non-numeric
        // string throws, so reportData must hold numeric strings before this runs.
        lotteryBettingText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(reportData.getLotteryBetting())) + "元");
        lotteryWinningText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(reportData.getLotteryWinning())) + "元");
        lotteryCommissionText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(reportData.getLotteryCommission())) + "元");
        lotteryRebateText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(reportData.getLotteryRebate())) + "元");
        gameBettingText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(reportData.getGameBetting())) + "元");
        gameEffectiveBettingText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(reportData.getGameEffectiveBetting())) + "元");
        gameWinningText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(reportData.getGameWinning())) + "元");
        gameCommissionText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(reportData.getGameCommission())) + "元");
        gameRebateText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(reportData.getGameRebate())) + "元");
        giftMoneyText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(reportData.getGiftMoney())) + "元");
        totalDepositText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(reportData.getTotalDeposit())) + "元");
        totalWithdrawalText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(reportData.getTotalWithdrawal())) + "元");
        profitAmountText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(reportData.getProfitAmount())) + "元");

        // This value is computed here, not read from the report: the absolute withdrawal minus the
        // deposit, keeping the deposit's sign. For withdrawal "-300" and deposit "500" it gives
        // 300 - 500 = -200, which is then formatted with the yuan suffix.
        double profitAccess = Math.abs(Double.parseDouble(reportData.getTotalWithdrawal()))
                - Double.parseDouble(reportData.getTotalDeposit());
        profitAccessText.setText(NumberUtils.formatThreeDecimals(profitAccess) + "元");
    }

    /**
     * 将 compareReportData 的报表数据填充到页面
     */
    @SuppressLint("SetTextI18n")
    final void fillCompareReportData() {
        // Matches fillReportData field for field but reads compareReportData, so that object must
        // be non-null and hold numeric strings before calling.
        lotteryBettingText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(compareReportData.getLotteryBetting())) + "元");
        lotteryWinningText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(compareReportData.getLotteryWinning())) + "元");
        lotteryCommissionText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(compareReportData.getLotteryCommission())) + "元");
        lotteryRebateText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(compareReportData.getLotteryRebate())) + "元");
        gameBettingText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(compareReportData.getGameBetting())) + "元");
        gameEffectiveBettingText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(compareReportData.getGameEffectiveBetting())) + "元");
        gameWinningText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(compareReportData.getGameWinning())) + "元");
        gameCommissionText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(compareReportData.getGameCommission())) + "元");
        gameRebateText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(compareReportData.getGameRebate())) + "元");
        giftMoneyText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(compareReportData.getGiftMoney())) + "元");
        totalDepositText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(compareReportData.getTotalDeposit())) + "元");
        totalWithdrawalText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(compareReportData.getTotalWithdrawal())) + "元");
        profitAmountText.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(compareReportData.getProfitAmount())) + "元");

        // Same rule as in fillReportData: withdrawal 800 and deposit 1000 give 800 - 1000 = -200.
        double profitAccess = Math.abs(Double.parseDouble(compareReportData.getTotalWithdrawal()))
                - Double.parseDouble(compareReportData.getTotalDeposit());
        profitAccessText.setText(NumberUtils.formatThreeDecimals(profitAccess) + "元");
    }
    /**
     * 显示Loading
     */
    private void showLoading() {
        // Builds a fresh dialog on each call and stores it in loadingDialog, which dismissLoading
        // and onDestroy then act on.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * 重置数据为空
     */
    final void clearReportData() {
        // Blanks the same fourteen figure views the fill methods write, leaving teamNameText and
        // the stored report objects untouched.
        lotteryBettingText.setText("");
        lotteryWinningText.setText("");
        lotteryCommissionText.setText("");
        lotteryRebateText.setText("");
        gameBettingText.setText("");
        gameEffectiveBettingText.setText("");
        gameWinningText.setText("");
        gameCommissionText.setText("");
        gameRebateText.setText("");
        giftMoneyText.setText("");
        totalDepositText.setText("");
        totalWithdrawalText.setText("");
        profitAmountText.setText("");
        profitAccessText.setText("");
    }

    /**
     * 取消loading
     */
    final void dismissLoading() {
        // Skipped while the activity is finishing; the reference is kept, so onDestroy still
        // cancels the same dialog.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }
}
