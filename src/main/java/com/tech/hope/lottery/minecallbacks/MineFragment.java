/*
 * Drives an account screen that switches between a logged-out layout and a logged-in layout
 * showing the user's name, credit line, role-dependent entries and unread badges. onCreateView
 * binds every view, routes all clicks to one shared listener, then sets up the refresh and scroll
 * handlers. onStart picks the layout from the stored login state, and the logged-in path
 * immediately requests fresh user info. Network actions (quick transfer, sign task, trial
 * registration, agent status, balance, user info) are enqueued with callback objects that receive
 * this fragment. A single loadingDialog field keeps spinners from stacking: showLoadingDialog
 * creates one only while the field is null, and dismissLoadingDialog clears it.
 */
package com.tech.hope.lottery.minecallbacks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.network.HttpClientManager;
import app.network2.OkHttpManager;
import app.network2.request.PostRequestBuilder;
import app.network2.request.RequestCallBuilder;
import app.ui.ScreenUtil;
import app.util.Constants;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.NumberUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CustomerServiceUrlFetcher;
import com.tech.hope.lottery.mine.server.CustomServerActivity;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.TwoButtonDialog;
import com.tech.jingcai.lottery.R;

public class MineFragment extends Fragment {
    //loading dialog
    private LoadingDialog loadingDialog;
    /**
     * Fields without an access modifier are package-private, so other classes in this package can
     * read and set them directly.
     */
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView scrollView;
    RelativeLayout toolbar;
    TextView title, topBg;
    private LinearLayout topLayout;
    private ImageView logo, arrowRight, setting;
    private TextView username;
    ImageView signBoard, refresh;
    TextView nickname;
    private LinearLayout notLoggedInLayout;
    private TextView loginText, registerText, freeTryText;
    private LinearLayout loggedInLayout;
    TextView levelNumber, accountBalance;
    RelativeLayout creditLineLayout;
    TextView radioLeft, radioRight, totalCredit, currentCredit;
    private LinearLayout myLevelLayout, rechargeLayout, withdrawLayout;
    private TextView todayProfit, activityUnread, accountDetails, rechargeRecording, withdrawRecording, betRecording,
            myChase, buyingPlan, myLevel, activityCenter, creditManager, customServer, instantRecharge,
            message, share, accountTransaction, applyAgent, rebate, luckyBetUnread, luckyBet, luckyMoney, messageUnread;
    ImageView toolbarSetting;
    private Button regressionButton;
    /**
     * One listener instance serves every clickable view bound in bindViews; it is built at field
     * initialisation with a reference to this fragment.
     */
    private View.OnClickListener clickListener = new MineClickListener(this);
    int initialTab = 4;
    int loginState = 0;
    int selectedRadio = -1;
    String balanceText = "0";
    String currentCreditAmount, totalCreditAmount;
    String winningsText = "0";
    String profitText = "0";
    AppPreferences userManager;
    int unreadCount, unreadMessages = 0, unreadActivity;
    String extraText, extraText2, extraText3, extraText4, placeholderText;
    boolean isLoading = false;
    TextView agentSystem;
    private TextView myLevelUnread, yueBao, yueBaoUnread;
    boolean yueBaoRead;

    @Override
    public void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
        super.onActivityResult(pRequestCode, pResultCode, pData);
        // A loading dialog is shown only for this exact request and result code pair; any other
        // result passes through to the superclass alone.
        if (pRequestCode == 31 && pResultCode == 77) {
            showLoadingDialog();
        }
    }

    //初始化view
    @Override
    public View onCreateView(@NonNull LayoutInflater pInflater, ViewGroup pContainer,
                             Bundle pSavedInstanceState) {
        View view = pInflater.inflate(R.layout.fragment_mine, pContainer, false);
        bindViews(view);
        initListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the badge from the cached yueBaoRead flag, which bindViews reads from
        // preferences; the flag must change in memory for the badge to update here.
        yueBaoUnread.setVisibility(yueBaoRead ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // userManager is assigned in bindViews, which runs from onCreateView before onStart. On
        // the logged-in branch, showLoggedIn also fires fetchUserInfo, so each start while logged
        // in issues a network request.
        if (userManager.isLoggedIn()) {
            showLoggedIn();
        } else {
            showNotLoggedIn();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void showLoadingDialog() {
        // The null check makes repeated calls reuse the visible dialog instead of stacking a
        // second one; dismissLoadingDialog resets the field so a later call can show again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }

    final void quickTransfer() {
        // The spinner is shown before the request is enqueued. The request is tagged with this
        // fragment and built from a POST builder.
        showLoadingDialog();
        String url = Constants.baseUrl + "game/transfer/quick-transfer";
        PostRequestBuilder builder = OkHttpManager.newPostRequest();
        builder. url(url).tag(this);
        // Sends type 2 and company_id "0" as fixed form parameters.
        builder. addParam("type", String.valueOf(2));
        builder. addParam("company_id", "0");
        builder. build().enqueue(new TransferOutCallback(this));
    }

    private void showNotLoggedIn() {

        refreshLayout.g(false);
        username.setText(getString(R.string.topbar_login_register));
        nickname.setText(getString(R.string.str_no_login_tip));
        signBoard.setVisibility(View.GONE);
        setting.setVisibility(View.GONE);

        // Hides the logged-in balance area, the credit line and the toolbar setting, and reveals
        // the login/register area.
        loggedInLayout.setVisibility(View.GONE);
        creditLineLayout.setVisibility(View.GONE);
        toolbarSetting.setVisibility(View.GONE);
        notLoggedInLayout.setVisibility(View.VISIBLE);

        arrowRight.setVisibility(View.VISIBLE);
        // Passing zero for every count hides all four unread badges, since updateBadges hides a
        // badge whenever its count is 0.
        updateBadges(0, 0, 0, 0);
    }

    final void requestSignTask() {
        showLoadingDialog();
        String url = Constants.baseUrl + "score/score/sign-task";
        // Uses the plain request builder rather than the POST builder used for the transfer and
        // trial-register calls.
        RequestCallBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url).tag(this);
        builder.build().enqueue(new SignInCallback(this));
    }

    final void tryRegister() {
        // Returns early when detached, because the cookie store, device id and app uid below all
        // need the activity.
        if (getActivity() == null) {
            return;
        }
        // Cookies and stored user preferences are wiped before the request, so the trial account
        // is created without any earlier session attached.
        HttpClientManager.getInstance(getActivity()).clearCookies();
        userManager.clearUserPrefs();
        showLoadingDialog();
        String url = Constants.baseUrl + "member/user/tryregister";
        // deviceInfo() must yield at least four comma-separated fields: for "m,c,v,s" the headers
        // become model=m, carrier=c, systemVer=v and sdk=s. Fewer fields would throw
        // ArrayIndexOutOfBoundsException at the index lookup.
        String[] dinfo = DeviceInfo.deviceInfo().split(",");
        PostRequestBuilder builder = OkHttpManager.newPostRequest();
        builder.addHeader("model", dinfo[0]);
        builder.addHeader("carrier", dinfo[1]);
        builder.addHeader("systemVer", dinfo[2]);
        builder.addHeader("sdk", dinfo[3]);
        builder.addHeader("deviceId", DeviceInfo.deviceId(getActivity()));
        builder.addHeader("SKEY", DeviceInfo.appUid(getActivity()));
        builder.url(url).tag(this);
        builder.build().enqueue(new TrialUserCallback(this));
    }

    final void showExitDialog() {
        // Prompt asks to move game funds back to the account balance and exit the game, with
        // cancel and confirm buttons.
        final TwoButtonDialog dialog = new TwoButtonDialog(getActivity(), "撤回游戏资金至账户余额\n并退出游戏", "取消", "确定");
        // With cancel disabled, back presses and outside taps cannot close the dialog; it stays
        // until one of its two buttons is used.
        dialog.setCancelable(false);
        dialog.show();

        // The listener receives both this fragment and the dialog instance.
        dialog.setListener(new ExitDialogListener(this, dialog));
    }

    final void onCustomServerClick() {
        // With no cached value in Constants.pendingText, the customer-service URL is fetched first
        // behind a spinner. Otherwise the service screen opens directly.
        if (Constants.pendingText == null) {
            showLoadingDialog();
            new CustomerServiceUrlFetcher().setCallback(new ServerInfoCallback(this));
        } else {
            startActivity(new Intent(getActivity(), CustomServerActivity.class));
        }
    }

    @SuppressLint("SetTextI18n")
    final void showLoggedIn() {

        refreshLayout.g(true);
        username.setText(userManager.getUsername());
        nickname.setText("昵称: " + userManager.getNickname());

        arrowRight.setVisibility(View.GONE);
        notLoggedInLayout.setVisibility(View.GONE);
        setting.setVisibility(View.VISIBLE);

        loggedInLayout.setVisibility(View.VISIBLE);
        toolbarSetting.setVisibility(View.VISIBLE);

        // User type 3 makes the sign board INVISIBLE rather than GONE, so it keeps its layout
        // space.
        if (userManager.getUserType() == 3) {
            signBoard.setVisibility(View.INVISIBLE);
        } else {
            signBoard.setVisibility(View.VISIBLE);
        }

        // The stored credit value is parsed as a double before formatting; a non-numeric string
        // would throw NumberFormatException. When the preference is null, totalCreditAmount keeps
        // whatever an earlier call set.
        if (userManager.getCreditApply() != null) {
            totalCreditAmount = NumberUtils.formatThreeDecimals(Double.parseDouble(userManager.getCreditApply()));
        }
        // The credit row shows only for users other than type 3 whose formatted total is present
        // and not exactly "0". The current amount falls back to "0" when unset, and the total
        // renders as "/" + amount + " 元".
        if (userManager.getUserType() != 3) {
            if (totalCreditAmount != null && !totalCreditAmount.equals("0")) {
                creditLineLayout.setVisibility(View.VISIBLE);
                currentCredit.setText((currentCreditAmount == null) ? "0" : currentCreditAmount);
                totalCredit.setText("/" + ((totalCreditAmount == null) ? "0" : totalCreditAmount) + " 元");
            } else {
                creditLineLayout.setVisibility(View.GONE);
            }
        } else {
            creditLineLayout.setVisibility(View.GONE);
        }
        // Only user type 2 sees the agent-system entry; every other type gets it INVISIBLE,
        // keeping its space.
        if (userManager.getUserType() == 2) {
            agentSystem.setVisibility(View.VISIBLE);
        } else {
            agentSystem.setVisibility(View.INVISIBLE);
        }
        // Refreshes user info silently; false is forwarded to the callback as its showToast flag.
        fetchUserInfo(false);
    }

    private void initListeners() {
        // Uses the views bound in bindViews, so it must run after bindViews, as onCreateView
        // orders it.
        refreshLayout.e(true);
        refreshLayout.f(true);
        refreshLayout.a(false);
        refreshLayout.a(new PullRefreshCallback(this));
        // The scroll listener receives this fragment.
        scrollView.setOnScrollChangeListener(new ScrollAlphaListener(this));
        // 设置初始透明度为0
        title.setAlpha(0f);
        toolbarSetting.setAlpha(0f);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
    }

    final void dismissLoadingDialog() {
        // Cancels only while the host activity is attached and not finishing. Otherwise the field
        // keeps its reference, so showLoadingDialog will not create a new dialog.
        if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    final void fetchBalance() {
        // Unlike the other requests, this one shows no spinner and sets no tag on the builder.
        String url = Constants.baseUrl + "member/account/get-balance";
        PostRequestBuilder builder = OkHttpManager.newPostRequest();
        builder.url(url);
        builder.build().enqueue(new BalanceCallback(this));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.fragment_mine_refreshlayout);
        scrollView = view.findViewById(R.id.fragment_mine_scrollview);
        topBg = view.findViewById(R.id.fragment_mine_topbg);
        toolbar = view.findViewById(R.id.fragment_mine_toolbar);
        title = view.findViewById(R.id.fragment_mine_title);
        toolbarSetting = view.findViewById(R.id.fragment_mine_toolbar_setting);
        topLayout = view.findViewById(R.id.fragment_mine_top_layout);
        logo = view.findViewById(R.id.fragment_mine_logo);
        username = view.findViewById(R.id.fragment_mine_username);
        nickname = view.findViewById(R.id.fragment_mine_nickname);
        arrowRight = view.findViewById(R.id.fragment_mine_arrow_right);
        notLoggedInLayout = view.findViewById(R.id.fragment_mine_not_logined_layout);
        loginText = view.findViewById(R.id.fragment_mine_login);
        registerText = view.findViewById(R.id.fragment_mine_register);
        freeTryText = view.findViewById(R.id.fragment_mine_freetry);
        signBoard = view.findViewById(R.id.fragment_mine_sign_board);
        setting = view.findViewById(R.id.fragment_mine_setting);
        loggedInLayout = view.findViewById(R.id.fragment_mine_has_logined_layout);
        accountBalance = view.findViewById(R.id.fragment_mine_account_balance);
        refresh = view.findViewById(R.id.fragment_mine_refresh);
        levelNumber = view.findViewById(R.id.fragment_mine_level_number);
        radioLeft = view.findViewById(R.id.fragment_mine_radio_left);
        radioRight = view.findViewById(R.id.fragment_mine_radio_right);
        myLevelLayout = view.findViewById(R.id.fragment_mine_mylevel_layout);
        rechargeLayout = view.findViewById(R.id.fragment_mine_recharge_layout);
        withdrawLayout = view.findViewById(R.id.fragment_mine_withdraw_layout);
        creditLineLayout = view.findViewById(R.id.fragment_mine_credit_line_layout);
        totalCredit = view.findViewById(R.id.fragment_mine_total_credit);
        currentCredit = view.findViewById(R.id.fragment_mine_current_credit);
        todayProfit = view.findViewById(R.id.fragment_mine_today_profit);
        accountDetails = view.findViewById(R.id.fragment_mine_account_details);
        rechargeRecording = view.findViewById(R.id.fragment_mine_recharge_recording);
        withdrawRecording = view.findViewById(R.id.fragment_mine_withdraw_recording);
        betRecording = view.findViewById(R.id.fragment_mine_bet_recording);
        myChase = view.findViewById(R.id.fragment_mine_mychase);
        buyingPlan = view.findViewById(R.id.fragment_mine_buying_plan);
        myLevel = view.findViewById(R.id.fragment_mine_my_level);
        myLevelUnread = view.findViewById(R.id.fragment_mine_mylevel_unread);
        activityCenter = view.findViewById(R.id.fragment_mine_activity_center);
        activityUnread = view.findViewById(R.id.fragment_mine_activity_unread);
        creditManager = view.findViewById(R.id.fragment_mine_credit_manager);
        customServer = view.findViewById(R.id.fragment_mine_custom_server);
        instantRecharge = view.findViewById(R.id.fragment_mine_instant_recharge);
        message = view.findViewById(R.id.fragment_mine_message);
        messageUnread = view.findViewById(R.id.fragment_mine_message_unread);
        share = view.findViewById(R.id.fragment_mine_share);
        // The parked-domain view is not kept in a field; it only gets the shared click listener.
        view.findViewById(R.id.fragment_mine_parked_domain).setOnClickListener(clickListener);
        accountTransaction = view.findViewById(R.id.fragment_mine_account_transaction);
        applyAgent = view.findViewById(R.id.fragment_mine_apply_agent);
        agentSystem = view.findViewById(R.id.fragment_mine_agent_system);
        rebate = view.findViewById(R.id.fragment_mine_rebate);
        regressionButton = view.findViewById(R.id.fragment_mine_regression);
        luckyBet = view.findViewById(R.id.fragment_mine_luckybet);
        luckyBetUnread = view.findViewById(R.id.fragment_mine_luckybet_unread);
        luckyMoney = view.findViewById(R.id.fragment_mine_luckymoney);
        yueBao = view.findViewById(R.id.fragment_mine_yue_bao);
        yueBaoUnread = view.findViewById(R.id.fragment_mine_yue_bao_unread);
        View statebar = view.findViewById(R.id.fragment_mine_statebar);
        // Sizes the status-bar spacer to the device's status bar height when attached; when
        // detached it keeps its layout height.
        if (getActivity() != null) {
            statebar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(getActivity())));
        }

        // userManager is set here, and onStart and the show methods rely on it being non-null.
        userManager = AppPreferences.getInstance();
        toolbarSetting.setOnClickListener(clickListener);
        topLayout.setOnClickListener(clickListener);
        logo.setOnClickListener(clickListener);
        loginText.setOnClickListener(clickListener);
        registerText.setOnClickListener(clickListener);
        freeTryText.setOnClickListener(clickListener);
        signBoard.setOnClickListener(clickListener);
        setting.setOnClickListener(clickListener);
        refresh.setOnClickListener(clickListener);
        myLevelLayout.setOnClickListener(clickListener);
        rechargeLayout.setOnClickListener(clickListener);
        withdrawLayout.setOnClickListener(clickListener);
        creditLineLayout.setOnClickListener(clickListener);
        todayProfit.setOnClickListener(clickListener);
        accountDetails.setOnClickListener(clickListener);
        rechargeRecording.setOnClickListener(clickListener);
        withdrawRecording.setOnClickListener(clickListener);
        betRecording.setOnClickListener(clickListener);
        myChase.setOnClickListener(clickListener);
        buyingPlan.setOnClickListener(clickListener);
        myLevel.setOnClickListener(clickListener);
        activityCenter.setOnClickListener(clickListener);
        creditManager.setOnClickListener(clickListener);
        customServer.setOnClickListener(clickListener);
        instantRecharge.setOnClickListener(clickListener);
        message.setOnClickListener(clickListener);
        share.setOnClickListener(clickListener);
        accountTransaction.setOnClickListener(clickListener);
        applyAgent.setOnClickListener(clickListener);
        agentSystem.setOnClickListener(clickListener);
        rebate.setOnClickListener(clickListener);
        regressionButton.setOnClickListener(clickListener);
        luckyBet.setOnClickListener(clickListener);
        luckyMoney.setOnClickListener(clickListener);
        yueBao.setOnClickListener(clickListener);
        // The flag lives under key "yeb_read" in the private "config" preferences and defaults to
        // false, so the badge stays visible until something stores true.
        yueBaoRead = getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("yeb_read", false);
        yueBaoUnread.setVisibility(yueBaoRead ? View.GONE : View.VISIBLE);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    void fetchUserInfo(boolean showToast) {
        String url = Constants.baseUrl + "member/account/get-user-info";
        RequestCallBuilder builder = OkHttpManager.newRequestBuilder();
        // Tagged with the host activity, whereas the other tagged requests use the fragment
        // itself.
        builder.url(url).tag(getActivity());
        // showToast is passed through to the callback unchanged.
        builder.build().enqueue(new UserInfoCallback(this, showToast));
    }

    @SuppressLint("SetTextI18n")
    final void updateBadges(int msgUnread, int myLevelUnread, int actUnread, int betUnread) {
        // Every badge follows the same rule: 0 hides it, 1 to 99 shows the number, and 100 or more
        // shows "99+". For example, 7 displays "7" and 150 displays "99+".
        if (msgUnread == 0) {
            messageUnread.setVisibility(View.GONE);
        } else {
            messageUnread.setVisibility(View.VISIBLE);
            if (msgUnread < 100) {
                messageUnread.setText(String.valueOf(msgUnread));
            } else {
                messageUnread.setText("99+");
            }
        }
        if (myLevelUnread == 0) {
            // The parameter shadows the field of the same name, so this. is needed to reach the
            // TextView.
            this.myLevelUnread.setVisibility(View.GONE);
        } else {
            this.myLevelUnread.setVisibility(View.VISIBLE);
            if (myLevelUnread < 100) {
                this.myLevelUnread.setText(String.valueOf(myLevelUnread));
            } else {
                this.myLevelUnread.setText("99+");
            }
        }
        if (actUnread == 0) {
            this.activityUnread.setVisibility(View.GONE);
        } else {
            this.activityUnread.setVisibility(View.VISIBLE);
            if (actUnread < 100) {
                this.activityUnread.setText(String.valueOf(actUnread));
            } else {
                this.activityUnread.setText("99+");
            }
        }
        if (betUnread == 0) {
            this.luckyBetUnread.setVisibility(View.GONE);
        } else {
            this.luckyBetUnread.setVisibility(View.VISIBLE);
            if (betUnread < 100) {
                this.luckyBetUnread.setText(String.valueOf(betUnread));
            } else {
                this.luckyBetUnread.setText("99+");
            }
        }
    }

    /***
     * 获取代理状态
     */
    public void requestAgentStatus() {
        // Shows the spinner, logs the request and enqueues it tagged with this fragment.
        this.showLoadingDialog();
        String uri = Constants.baseUrl + "agent/agent/status";
        Logger.verbose("MineFragment", "获取申请代理状态 :  " );
        RequestCallBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(uri).tag(this);
        builder.build().enqueue(new AgentStatusCallback(this));
    }

}
