/*
 * Red envelope page showing the prize pool, a countdown, an open button or a status label, and a
 * scrolling record list. onCreate binds the views, creates the scroll handler and calls
 * openLuckyMoney(true), whose reply goes to LuckyInfoCallback. The state fields (poolState,
 * grabState, activityState, openState, claimedCount, remainingSeconds) are read by refreshPoolView
 * and refreshActivityState, which pick the visible controls and restart the countdown.
 * openLuckyMoney() and loadRecordList() return early without luckyMoneyId. The record reply fills
 * records and starts scrollTask on handler, and onDestroy stops both the timer and the scroll
 * chain.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.lottery.adapter.HandLuckAdapter;
import app.network2.OkHttpManager;
import app.network2.request.GetRequest;
import app.network2.request.PostRequest;
import app.network2.request.RequestBuilder;
import app.network2.request.RequestCall;
import app.ui.ScreenUtil;
import app.ui.StatusBarUtil;
import app.util.Constants;
import app.util.NumberUtils;

import com.tech.hope.bean.HandLuckRecord;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.lottery.commen.CustomerServiceUrlFetcher;
import com.tech.hope.lottery.mine.server.CustomServerActivity;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.TwoButtonDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class LuckyMoneyActivity extends Activity {

	/**
	 * Shared with HandLuckAdapter. LuckyMoneyListCallback creates this list once and afterwards
	 * clears and refills the same object.
	 */
	List<HandLuckRecord> records;
	// 倒计时定时器
	private CountDownTimer countDownTimer;
	long lastTickMillis;
	// 剩余秒数
	long remainingSeconds;

	// Views
	// 没有奖金池的图标
	private ImageView noPrizePoolIcon;
	// 有奖金池的图片
	private ImageView prizePoolIcon;
	// 奖金池金额数量
	private TextView prizePoolAmountView;

	// 时间提示
	private TextView timeTipsView;
	// 天跟时分秒
	TextView dayOneView, dayTwoView, hourOneView, hourTwoView;
	TextView minuteOneView, minuteTwoView, secondOneView, secondTwoView;
	/**
	 * refreshPoolView and refreshActivityState set both buttons in every branch, so exactly one of
	 * openButton and statusButton shows.
	 */
	private ImageButton openButton;
	private Button statusButton;
	private Button rulesButton;
	private Button serverButton;

	ListView recordList;
	// 红包手气榜数据列表
	HandLuckAdapter recordAdapter;
	// 可视化行数
	int visibleRowCount;

	private TextView rightsView;
	private LoadingDialog loadingDialog;
	//滚动handler
	LuckyMoneyHandler handler;
	// 本地缓存
	String poolState;
	/**
	 * Both default to "1", so until they are replaced refreshActivityState takes the not-started
	 * branch.
	 */
	String activityState = "1";
	String openState = "1";
	String prizeAmount;
	// 抢完状态
	String grabState;
	// 红包ID
	String luckyMoneyId;
	//滚动线程
	Runnable scrollTask = new ScrollRunnable(this);
	// 已经领取的数量
	int claimedCount;

	@Override
	public void onBackPressed() {
		// Result code 80 goes to the starting activity before the default back handling finishes
		// this one.
		setResult(80);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstpage_lucky_money);
		StatusBarUtil.setTransparent(this);
		bindViews();
		// Created before the first load. LuckyMoneyListCallback and ScrollRunnable post scrollTask
		// only while handler is non-null.
		handler = new LuckyMoneyHandler(this);
		// 加载信息
		openLuckyMoney(true);
	}

	@Override
	protected void onDestroy() {
		// Stops the timer so no further ticks reach LuckyCountDownTimer after destroy.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		// 断开handler绑定
		if (handler != null) {
			// Removing the pending task and nulling handler ends the scroll chain, because
			// ScrollRunnable reposts itself only while handler is non-null.
			handler.removeCallbacks(scrollTask);
			handler = null;
		}
		super.onDestroy();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		// Returning to this page reloads the info without the loading dialog, and the false flag
		// is passed on to LuckyInfoCallback.
		super.onRestart();
		//重新加载数据
		openLuckyMoney(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 列表不获取焦点
		recordList.setFocusable(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 当窗口获得或失去焦点的时候被调用
		if (hasFocus) { // 获得焦点时计算列表可见行数
			// Runs only when focus is gained, so visibleRowCount stays 0 until then. It is the
			// list height divided by the value b_2.b returns for 26.0F, and LuckyMoneyListCallback
			// hands it to HandLuckAdapter.
			visibleRowCount = recordList.getMeasuredHeight() / com.scwang.smartrefresh.layout.c.b_2.b(26.0F);
		}
	}


	/**
	 * 再试一次弹窗提示
	 */
	final void showRetryDialog() {
		// The dialog is not cancelable, and the user's choice goes to ChoiceResultListener.
		TwoButtonDialog dialog = new TwoButtonDialog(this, "\u76ee\u524d\u53c2\u4e0e\u6d3b\u52a8\u4eba\u6570\u592a\u591a,\u8bf7\u91cd\u8bd5",
				"\u8fd4\u56de", "\u91cd\u65b0\u8fde\u63a5");
		dialog.setCancelable(false);
		dialog.show();
		dialog.setListener(new ChoiceResultListener(this));
	}


	/**
	 * 开始倒计时
	 */
	private void startCountDown() {
		// Any running timer is cancelled first, because refreshActivityState calls this on each
		// refresh and only one timer should tick. For example, remainingSeconds 90 gives a 90000
		// ms run with a tick each second.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// 倒计时器
		countDownTimer = new LuckyCountDownTimer(this, 1000L * remainingSeconds, 1000L);
		countDownTimer.start();
	}

	/**
	 * 开红包点击
	 */
	final void openLuckyMoney() {
		// Nothing to grab until openLuckyMoney(boolean) has set luckyMoneyId.
		if (luckyMoneyId == null) {
			return;
		}
		// POSTs lm_id to the start endpoint with the loading dialog up. The outcome goes to
		// GrabResponseCallback.
		String url = Constants.baseUrl + "luckymoney/luckymoney/start";
		showLoadingDialog();
		PostRequest request = OkHttpManager.newPostRequest();
		request.url(url);
		request.addParam("lm_id", luckyMoneyId);
		RequestCall call = request.build();
		call.enqueue(new GrabResponseCallback(this));
	}

	/**
	 * 显示处理中的对话框
	 */
	private void showLoadingDialog() {
		// Creates and shows a dialog only when none is held, so repeated calls don't stack
		// dialogs. dismissLoadingDialog clears the field again.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}
	}

	/**
	 * 加载红包手气榜
	 */
	final void loadRecordList() {
		// Needs luckyMoneyId from openLuckyMoney(boolean), like openLuckyMoney().
		if (luckyMoneyId == null) {
			return;
		}
		// 构建url
		String url = Constants.baseUrl + "luckymoney/luckymoney/get-record?lm_id=" + luckyMoneyId;
		// A plain GET with lm_id in the query and no loading dialog. LuckyMoneyListCallback
		// handles the reply.
		RequestBuilder builder = OkHttpManager.newRequestBuilder();
		builder.url(url);
		RequestCall call = ((GetRequest) builder).build();
		// 开始请求
		call.enqueue(new LuckyMoneyListCallback(this));
	}

	/**
	 * 刷新奖金池显示
	 */
	final void refreshPoolView() {
		// poolState must be set before this runs, and grabState too when poolState is "1". With a
		// pool and grabState "2", the status label replaces the open button and the amount is
		// forced to 0. refreshActivityState is then skipped, so no countdown starts.
		if (poolState.equals("1")) {
			noPrizePoolIcon.setVisibility(View.GONE);
			prizePoolIcon.setVisibility(View.VISIBLE);
			prizePoolAmountView.setVisibility(View.VISIBLE);
			if (prizeAmount != null) {
				prizePoolAmountView.setText(NumberUtils.stripTrailingZeros(prizeAmount));
			}
			if (grabState.equals("2")) {
				openButton.setVisibility(View.GONE);
				statusButton.setVisibility(View.VISIBLE);
				statusButton.setText("\u5df2\u62a2\u5b8c");
				timeTipsView.setText("\u8ddd\u79bb\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4");
				prizePoolAmountView.setText("0");
			} else {
				refreshActivityState();
			}
		} else {
			// Without a pool only the icons change, and the buttons and countdown still follow
			// activityState.
			noPrizePoolIcon.setVisibility(View.VISIBLE);
			prizePoolIcon.setVisibility(View.GONE);
			prizePoolAmountView.setVisibility(View.GONE);
			refreshActivityState();
		}
	}

	/**
	 * 初始化view
	 */
	@SuppressLint("SetTextI18n")
	private void bindViews() {
		// A placeholder at the top is sized to the status bar height in pixels.
		int statusHeight = ScreenUtil.getStatusBarHeight(this);
		findViewById(R.id.buylobby_game_all_statebar)
					 .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight));
		noPrizePoolIcon = (ImageView) findViewById(R.id.lucky_money_no_prize_pool);
		prizePoolIcon = (ImageView) findViewById(R.id.lucky_money_prize_pool);
		prizePoolAmountView = (TextView) findViewById(R.id.lucky_money_prize_pool_amount);
		timeTipsView = (TextView) findViewById(R.id.lucky_money_time_tips);
		dayOneView = (TextView) findViewById(R.id.lucky_money_day_one);
		dayTwoView = (TextView) findViewById(R.id.lucky_money_day_two);
		hourOneView = (TextView) findViewById(R.id.lucky_money_hour_one);
		hourTwoView = (TextView) findViewById(R.id.lucky_money_hour_two);
		minuteOneView = (TextView) findViewById(R.id.lucky_money_minute_one);
		minuteTwoView = (TextView) findViewById(R.id.lucky_money_minute_two);
		secondOneView = (TextView) findViewById(R.id.lucky_money_second_one);
		secondTwoView = (TextView) findViewById(R.id.lucky_money_second_two);
		openButton = (ImageButton) findViewById(R.id.lucky_money_btn_open);
		statusButton = (Button) findViewById(R.id.lucky_money_btn_status);
		rulesButton = (Button) findViewById(R.id.lucky_money_btn_rules);
		serverButton = (Button) findViewById(R.id.lucky_money_customer_server);
		recordList = (ListView) findViewById(R.id.lucky_money_listview);
		rightsView = (TextView) findViewById(R.id.lucky_money_all_rights_reserved);

		// 工具栏设置,及其点击事件
		CommonTopBar topBar = new CommonTopBar(this);
		topBar.setTitle(getString(R.string.title_grab_red_envelope));
		topBar.setBackgroundColor(Color.parseColor("#CD3C29"));
		topBar.setLeftImage(R.drawable.commen_back_selector);
		topBar.setLeftClickListener(new CloseClickListener(this));
		topBar.setRightText(getString(R.string.str_red_envelope_record));
		topBar.setRightClickListener(new OpenRecordClickListener(this));

		// 版权信息
		String rightsStr = this.getString(com.wang.avi.R.string.app_name) + "\u7248\u6743\u6240\u6709 \u203b2010-2019";
		rightsView.setText(rightsStr);

		// 开启红包事件
		openButton.setOnClickListener(new ReloadClickListener(this));
		// 规则点击事件
		rulesButton.setOnClickListener(new OpenDescriptionClickListener(this));
		// 客服开启点击事件
		serverButton.setOnClickListener(new StartClickListener(this));
	}

	/**
	 * 移除滚动线程
	 */
	private void removeScrollCallbacks() {
		// Called from LuckyMoneyHandler.handleMessage. The null check covers a call after
		// onDestroy has cleared handler.
		if (handler != null) {
			handler.removeCallbacks(scrollTask);
		}
	}

	/**
	 * 刷新状态
	 */
	final void refreshActivityState() {
		// Any value other than "1" and "3" falls to the last branch. Only the "3" branch starts no
		// countdown.
		if (activityState.equals("1")) { // 尚未开始:显示距活动开始时间
			timeTipsView.setText("\u8ddd\u79bb\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4");
			startCountDown();
			openButton.setVisibility(View.GONE);
			statusButton.setVisibility(View.VISIBLE);
			statusButton.setText("\u6d3b\u52a8\u672a\u5f00\u59cb");
		} else if (activityState.equals("3")) { // 已经结束：显示活动已经结束
			openButton.setVisibility(View.GONE);
			statusButton.setVisibility(View.VISIBLE);
			statusButton.setText("\u6d3b\u52a8\u5df2\u7ed3\u675f");
			timeTipsView.setText("\u8ddd\u79bb\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4");
			// The amount is refreshed only while the amount view is visible, which refreshPoolView
			// leaves it when poolState is "1".
			if (prizePoolAmountView.getVisibility() == View.VISIBLE &&
					prizeAmount != null) {
				prizePoolAmountView.setText(NumberUtils.stripTrailingZeros(prizeAmount));
			}
		} else { // 活动进行中
			startCountDown();
			if (openState.equals("1")) { // 开关已开启：可操作
				// Only claimedCount == 2 hides the open button. Any other count, such as 1, shows
				// it.
				if (claimedCount == 2) { // 已领取两次：显示已领取完毕
					openButton.setVisibility(View.GONE);
					statusButton.setVisibility(View.VISIBLE);
					statusButton.setText("\u5df2\u9886\u53d6\u5b8c");
				} else { // 可以领取：显示开红包按钮
					openButton.setVisibility(View.VISIBLE);
					statusButton.setVisibility(View.GONE);
				}
			} else { // 开关已关闭：不可操作
				openButton.setVisibility(View.GONE);
				statusButton.setVisibility(View.VISIBLE);
				statusButton.setText("\u6d3b\u52a8\u5df2\u5173\u95ed");
			}
			timeTipsView.setText("\u8ddd\u79bb\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4");
		}
	}

	/**
	 * 打开客户服务
	 */
	final void openCustomerServer() {
		// Constants.pendingText holds the customer service URL across screens. When it is absent,
		// the URL is fetched with the loading dialog up and ServerSelectCallback stores it and
		// opens CustomServerActivity. Otherwise the page opens at once.
		if (Constants.pendingText == null) {
			showLoadingDialog();
			new CustomerServiceUrlFetcher().setCallback(new ServerSelectCallback(this)); // 获取客服url数据
		} else {
			startActivity(new Intent(this, CustomServerActivity.class));
		}
	}

	/**
	 * 显示结果弹窗
	 *
	 * @param amountStr  获取到的金额
	 * @param useCount   已领取次数
	 * @param grabCount  未领取次数
	 */
	final void showResultDialog(String amountStr, String useCount, String grabCount) {
		// The dialog calls DismissDialogListener when it is closed with its OK button or with
		// back.
		LuckyMoneyDialog dialog = new LuckyMoneyDialog(this, amountStr, useCount, grabCount);
		dialog.setActionListener(new DismissDialogListener(this));
		dialog.show();
	}

	/**
	 * 加载数据
	 */
	final void openLuckyMoney(boolean showLoading) {
		// showLoading also goes to LuckyInfoCallback, so onCreate passes true and onRestart passes
		// false.
		if (showLoading) {
			showLoadingDialog();
		}
		String url = Constants.baseUrl + "luckymoney/luckymoney/get-info";
		RequestBuilder builder = OkHttpManager.newRequestBuilder();
		builder.url(url);
		RequestCall call = ((GetRequest) builder).build();
		call.enqueue(new LuckyInfoCallback(this, showLoading));
	}

	/**
	 * 显示提示弹窗
	 *
	 * @param message 提示信息
	 */
	final void showTipDialog(String message) {
		CommonCustomDialog dialog = new CommonCustomDialog(this, message, "\u597d\u7684");
		dialog.setConfirmListener(new ExitDialogListener(this));
		dialog.show();
	}

	final void dismissLoadingDialog() {
		if (loadingDialog != null && !isFinishing()) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
	}

	/**
	 * 消息处理器
	 */
	static class LuckyMoneyHandler extends Handler {
		/**
		 * A weak reference lets queued messages outlive the activity without keeping it in memory.
		 */
		WeakReference<LuckyMoneyActivity> activityRef;

		private LuckyMoneyHandler(LuckyMoneyActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message message) {
			// Any message, whatever its what value, just stops the list scrolling.
			if (activityRef.get() != null) {
				// 移除滚动线程
				activityRef.get().removeScrollCallbacks();
			}
		}
	}
}
