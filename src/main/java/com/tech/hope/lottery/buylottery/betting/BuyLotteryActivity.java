/*
 * Runs the betting screen for one lottery, whose id arrives in the intent as "lottery_id" and
 * whose details come from LotteryTimerManager. onCreate binds the views, then initComponents
 * builds the helpers, registers the clear receiver, starts a one-second countdown timer and loads
 * play data, and bindListeners wires every button to its listener class. playMode 1 selects
 * classic play, where picks live in selectedNumbers and are priced by unitPrice. Any other mode is
 * official play, where pageCode "1" uses sscPlay with officialSelections and other codes use the
 * lhcPlay panel, priced by officialUnitPrice. Totals are redrawn into totalLayout after each
 * change, and confirmation dialogs submit the bets.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.hope.bean.BetConfig;
import com.tech.hope.bean.BuylotteryBettingContent;
import com.tech.hope.bean.BuylotteryInfo;
import com.tech.hope.bean.ClassicBettingContent;
import com.tech.hope.bean.LhcPanelData;
import com.tech.hope.bean.OddsItem;
import com.tech.hope.lottery.buylottery.helper.BuyLotteryRequest;
import com.tech.hope.lottery.buylottery.helper.BuylotteryListHelper;
import com.tech.hope.lottery.buylottery.helper.LotteryBetUtils;
import com.tech.hope.lottery.buylottery.helper.OpenNumberViewHelper;
import com.tech.hope.lottery.buylottery.helper.RandomHelper;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.RefreshBalanceFetcher;
import com.tech.hope.lottery.betting.BettingDialog;
import com.tech.hope.lottery.betting.LhcBettingDialog;
import com.tech.hope.lottery.betting.PlayOptionPopup;
import com.tech.hope.lottery.betting.SscPlayPopupWindow;
import com.tech.hope.lottery.device.ShakeDetector;
import com.tech.hope.lottery.device.SoundPlayer;
import com.tech.hope.widget.TwoButtonDialog;
import com.tech.jingcai.lottery.R;
import app.listener.BuyStateListener;
import app.lottery.timer.LotteryTimerManager;
import app.util.Constants;
import app.util.DateUtils;
import app.util.Logger;
import app.util.NumberUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Keeps all selection, pricing and lottery state in fields. playMode and pageCode decide which
 * group of fields a method reads, so a change to either must go with a reload and a
 * clearSelection.
 */
public class BuyLotteryActivity extends FragmentActivity {
	/**
	 * Request and result codes come in pairs, and onActivityResult acts on a branch only when both
	 * the request code and its matching result code arrive.
	 */
	private final int RC_BUYLOTTERY_CONFIRM = 0X000F;
	private final int RESULT_BUYLOTTERY_CONFIRM = 0X003D;
	String TAG = "BuyLotteryActivity";
	private final int RC_MODE_POINT = 0X001C;
	private final int RESULT_MODE_POINT = 0X0049;
	// handler对象
	MessageHandler mHandler;

	/**
	 * 后退
	 */
	private ImageButton backButton;
	/**
	 * 选择玩法布局
	 */
	private LinearLayout playLayout;
	/**
	 * 玩法名称
	 */
	TextView playNameText;
	/**
	 * 辅助
	 */
	protected TextView assistantText;
	/**
	 * 其他彩种
	 */
	private LinearLayout othersLayout;
	/**
	 * 彩种名称
	 */
	private TextView lotteryNameText;
	/**
	 * 顶部首栏布局
	 */
	private LinearLayout firstLayout;
	/**
	 * 模式名称
	 */
	private TextView modeNameText;
	/**
	 * 模式开关布局
	 */
	private LinearLayout modeSwitchLayout;
	/**
	 * 下一期期号
	 */
	private TextView cutoffText;
	/**
	 * 开奖区状态
	 */
	private TextView periodStatusText;
	/**
	 * 封盘倒计时--时
	 */
	private TextView hourText;
	/**
	 * 封盘倒计时--分
	 */
	private TextView minuteText;
	/**
	 * 封盘倒计时--秒
	 */
	private TextView secondText;
	/**
	 * 余额
	 */
	TextView balanceText;
	/**
	 * 历史纪录
	 */
	private LinearLayout historyLayout;
	/**
	 * 期号
	 */
	private TextView currentPeriodText;
	/**
	 * 开奖号码
	 */
	private LinearLayout openNumberLayout;
	/**
	 * 组合或号码列表
	 */
	LinearLayout comboLayout;
	/**
	 * 中奖范例
	 */
	private TextView winCaseText;
	/**
	 * 号码列表
	 */
	LinearLayout digitalLayout;
	/**
	 * 清
	 */
	private TextView clearButton;
	/**
	 * 摇
	 */
	private TextView randomButton;
	/**
	 * 单注金额
	 */
	private EditText moneyEdit;
	/**
	 * 总投注
	 */
	private LinearLayout totalLayout;
	/**
	 * 确定
	 */
	private Button sureButton;

	/**
	 * 跟布局
	 */
	LinearLayout rootLayout;
	/**
	 * 玩法名称列表
	 */
	List<String> playNames;
	/**
	 * 当前选中的玩法下标
	 */
	int selectedPlayIndex = 0;
	/**
	 * 经典模式当前选中的玩法
	 */
	ClassicBettingContent currentPlay;
	/**
	 * 经典模式玩法列表
	 */
	List<ClassicBettingContent> playOptions;
	/**
	 * 经典选中号码
	 */
	Map<Integer, ArrayList<String>> selectedNumbers;
	/**
	 * 已选投注
	 */
	private ArrayList<BuylotteryBettingContent> bettingContents;
	/**
	 * 当前注单列表
	 */
	ArrayList<BuylotteryBettingContent> currentBets;
	/**
	 * 彩种id
	 */
	String lotteryId;
	/**
	 * 彩种类型
	 */
	String lotteryType;
	/**
	 * 页面代码
	 */
	String pageCode;
	/**
	 * 彩种名称
	 */
	String lotteryTitle;
	/**
	 * 默认金额
	 */
	int initialMultiple = 2;
	/**
	 * 是否可投注
	 */
	boolean canBet = true;
	//模式
	int playMode = 1;
	int maxCount = Constants.defaultIndex;
	/**
	 * 官方模式当前玩法
	 */
	BetConfig sscPlay;
	/**
	 * 官方六合彩
	 */
	LhcPanelData lhcPlay;
	/**
	 * 玩法名称
	 */
	String playMethodName;
	/**
	 * 官方玩法列表
	 */
	ArrayList<OddsItem> oddsItems;
	/**
	 * 赔率map集合
	 */
	Map<String, String> oddsMap;
	/**
	 * 是否显示特殊赔率
	 */
	boolean showSpecial = false;
	/**
	 * 是否是退水
	 */
	boolean rebateFlag = false;
	/**
	 * 是否有特殊退水
	 */
	boolean hasSpecialRebate = false;
	/**
	 * 退水
	 */
	Double rebate;
	/**
	 * 官方模式选中号码
	 */
	Map<Integer, ArrayList<String>> officialSelections;
	//第一个下标
	int firstIndex = 0;
	//第二个下标
	int secondIndex = 0;
	//第三个下标
	int thirdIndex = 0;
	/**
	 * 计时
	 */
	private Timer countdownTimer = null;
	/**
	 * 经典注数
	 */
	int totalBetCount = 0;
	/**
	 * 经典单价/元
	 */
	String unitPrice = String.valueOf(initialMultiple);
	/**
	 * 官方注数
	 */
	int officialCount = 0;
	/**
	 * 官方投注内容
	 */
	String betContent = "";
	/**
	 * 单价/元
	 */
	String officialUnitPrice = String.valueOf(initialMultiple);
	/**
	 * Field initializers run in declaration order, so this copy and the two unit price strings
	 * above all see initialMultiple as 2.
	 */
	int defaultUnit = initialMultiple;
	/**
	 * 请求助手
	 */
	BuyLotteryRequest bettingHelper;
	/**
	 * 号码列表助手
	 */
	BuylotteryListHelper numberPickHelper;
	/**
	 * 开奖助手
	 */
	OpenNumberViewHelper openStatusHelper;
	/**
	 * 清空广播接收器
	 */
	private ClearActionReceiver clearReceiver;
	/**
	 * 官方模式投注确认框
	 */
	private BettingDialog lhcConfirmDialog;
	/**
	 * 经典模式投注确认框
	 */
	private LhcBettingDialog betListDialog;
	/**
	 * 摇色子振动助手
	 */
	ShakeDetector dataRefresher;
	/**
	 * 摇一摇
	 */
	RandomHelper randomPicker;
	/**
	 * 校验用户登录
	 */
	AppPreferences userSession;
	/**
	 * 购彩接口
	 */
	private BuyStateListener lotteryListener;
	/**
	 * 管理
	 */
	LotteryTimerManager lotteryManager;
	/**
	 * 自定义Toast
	 */
	Toast toast;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Both branches are independent checks, but the code pairs make at most one of them match
		// for a given result.
		super.onActivityResult(requestCode, resultCode, data);
		// 存储确定后选择的号码列表
		if (requestCode == RC_BUYLOTTERY_CONFIRM && resultCode == RESULT_BUYLOTTERY_CONFIRM) {
			// Picks are cleared before the extras check, so a confirmed bet always empties the
			// number grid even when no list comes back.
			clearSelection();
			if(data.getExtras() == null ) {
				return;
			}
			
            // The returned list replaces the currentBets reference rather than being merged into
            // it.
            ArrayList<BuylotteryBettingContent>  lastBetList = (ArrayList<BuylotteryBettingContent>) data
                    .getSerializableExtra("current_betting_list");
            // Clearing before the emptiness check means an absent or empty returned list leaves
            // currentBets empty, so a later back press exits without the confirm dialog.
            if (currentBets != null) {
            	currentBets.clear();
			}
            if (lastBetList == null || lastBetList.isEmpty()) {
            	return;
			}
            currentBets = lastBetList;
		}

		// 修改模式
		if (requestCode == RC_MODE_POINT && resultCode == RESULT_MODE_POINT) {
			// playMode is read as it stands when the result arrives. Classic mode reloads classic
			// plays, and official mode needs pageCode to request its panel. Picks are then cleared
			// so that none from the old mode survive.
			if (playMode == 1) {
				if(bettingHelper != null){
					bettingHelper.setTypeAndRequestClassic(playMode);
				}
			} else {
				if(bettingHelper != null && pageCode != null){
					bettingHelper.requestByCode(pageCode,playMode);
				}
			}
			clearSelection();
		}
	}

	@Override
	public void onBackPressed() {
		// A null or empty bet list exits at once. Otherwise the user must confirm, because leaving
		// drops the pending bets.
		if (currentBets == null || currentBets.size() <= 0) {
			super.onBackPressed();
		} else {
			confirmExit();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buylottery_buy);
		lotteryId = getIntent().getStringExtra("lottery_id");
		// Without an id or a matching BuylotteryInfo the method returns early, leaving the layout
		// shown with no views bound and no helpers created.
		if (lotteryId == null) {
			return;
		}
		lotteryManager = LotteryTimerManager.getInstance();
		BuylotteryInfo info = lotteryManager.getLotteryInfo(lotteryId);
		if (info == null) {
			return;
		}
		pageCode = info.getPageCode();
		lotteryType = info.getType();
		lotteryTitle = info.getTitle();
		// bindViews runs after lotteryType is read, so the k3 check inside it sees the real type.
		bindViews();
		// initComponents must come before bindListeners, because bindListeners calls
		// numberPickHelper, which only initComponents creates.
		if (pageCode != null && lotteryTitle != null) {
			initComponents();
			bindListeners();
		}
	}

	@Override
	protected void onDestroy() {
		if (dataRefresher != null) {
			// Shake detection and the countdown timer are stopped first so that no tick or shake
			// arrives while the screen is being torn down.
			dataRefresher.stop();
			dataRefresher = null;
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		// The receiver exists only when initComponents ran, so this check matches the early
		// returns in onCreate.
		if(clearReceiver!=null){
			unregisterReceiver(clearReceiver);
		}
		// Nulling the helpers makes the null checks in updateCountdown and updateStatus skip any
		// late work.
		openStatusHelper = null;
		numberPickHelper = null;
		mHandler = null;
		currentBets = null;
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (dataRefresher != null) {
			// Restarts shake detection that onStop paused. On the first launch initDataRefresher
			// starts it instead.
			dataRefresher.start();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every return to the screen, so header data and the listener registration are
		// renewed even when the activity was only hidden.
		refreshLotteryInfo();
		// userSession is null when initComponents never ran, and this check also keeps balanceText
		// from being used before it is bound.
		if (userSession != null) {
			if (userSession.isLoggedIn()) {
				refreshBalance();
				balanceText.setClickable(false);
			} else {
				// A logged-out user sees an underlined, clickable label. Its click handler was
				// attached in bindListeners.
				balanceText.setText("未登录");
				balanceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				balanceText.setClickable(true);
			}
		}
		SoundPlayer.getInstance(this).load();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (dataRefresher != null) {
			dataRefresher.stop();
		}
	}

	/**
	 * 与后台交互请求
	 */
	private void initBettingHelper() {
		
		// Mode switch and default mode are read from the manager only on the first call. Since
		// playMode is set here, initComponents must call this before it picks the classic or
		// official display.
		if (bettingHelper == null) {
			canBet = LotteryTimerManager.getInstance().getModeSwitch(lotteryId);
			playMode = LotteryTimerManager.getInstance().getDefaultMode(lotteryId);
			bettingHelper = new BuyLotteryRequest(this, lotteryId, pageCode,
					playMode, canBet);
		}
		// Each call attaches a fresh callback, even when the request helper is reused.
		bettingHelper.setListener(new LotteryDataCallback(this));
	}

	/**
	 * 玩法选择框
	 */
	final void showPlayPopup() {
		
		// With no play names loaded, nothing opens. The popup starts on selectedPlayIndex and is
		// anchored under the play title.
		if (playNames != null && playNames.size() > 0) {
			PlayOptionPopup Action = new PlayOptionPopup(this, playNames, selectedPlayIndex);
			Action.setOnPlaySelectedListener(new TabSelectListener(this));
			Action.show(findViewById(R.id.buylottery_top_title_play_layout));
		}
	}

	/**
	 * 官方跳转到玩法
	 */
	final void showOddsPopup() {
		
		if (oddsItems != null) {
			// The three stored indices are passed so the popup opens at the current selection.
			SscPlayPopupWindow bettingDialog = new SscPlayPopupWindow(this, oddsItems, firstIndex, secondIndex, thirdIndex, pageCode);
			bettingDialog.setPickListener(new GroupSelectionCallback(this));
			bettingDialog.showAsDropDown(findViewById(R.id.buylottery_top_title_play_layout));
		}
	}

	private void refreshLotteryInfo(){
		// The manager is fetched again here because onStart can run when onCreate returned before
		// assigning it.
		if (lotteryManager == null) {
			lotteryManager = LotteryTimerManager.getInstance();
		}
		if (lotteryManager != null) {
			updateLotteryInfo(lotteryManager.getLotteryInfo(lotteryId));
			// The listener is built once and reused, so repeated onStart calls register the same
			// object again instead of creating new ones.
			if (lotteryListener == null) {
				Logger.verbose(TAG, "SimpleLotteryInter接口为空");
				lotteryListener = new LotteryInfoCallback(this);
			}
			lotteryManager.setLotteryListener(lotteryListener);
		}
	}

	/**
	 * 摇一摇检测
	 */
	private void initDataRefresher() {
		if (dataRefresher == null) {
			dataRefresher = new ShakeDetector(this);
		}
		// Vibration follows the user's shake setting, so userSession must be set before this runs,
		// as initComponents ensures.
		dataRefresher.setVibrateEnabled(userSession.isVolShake());
		dataRefresher.start();
		dataRefresher.setListener(new ShakeSwitchCallback(this));
	}

	/**
	 * 计时
	 */
	private void updateCountdown() {
		
		if (lotteryManager == null) {
			return;
		}
		// Reads fresh info on every tick. The one subtracted below changes only what is shown, and
		// info itself is not written here.
		BuylotteryInfo info = lotteryManager.getLotteryInfo(lotteryId);
		if (info == null) {
			return;
		}
		String closeTime = null, time = null;
		int closeNumber = 0;
		String[] times = null;
		// A positive closeTime drives the display. Otherwise the time field does. Both branches
		// expect formatDuration to yield three colon-separated parts for hour, minute and second.
		if (info.getCloseTime() != null && Integer.parseInt(info.getCloseTime()) > 0) {
			closeNumber = Integer.parseInt(info.getCloseTime());
			if (closeNumber > 0) {
				closeNumber -= 1;
				closeTime = DateUtils.formatDuration(closeNumber);
				times = closeTime.split(":");
				hourText.setText(times[0]);
				minuteText.setText(times[1]);
				secondText.setText(times[2]);
			}
		} else {
			closeNumber = Integer.parseInt(info
					.getTime());
			// For example, a time of 11 displays 10, which also plays the sound, because the beep
			// fires once the shown value is 10 or less.
			if (closeNumber > 0) {
				closeNumber -= 1;
				time = DateUtils.formatDuration(closeNumber);
				times = time.split(":");
				hourText.setText(times[0]);
				minuteText.setText(times[1]);
				secondText.setText(times[2]);
				if (SoundPlayer.getInstance(this) != null && closeNumber <= 10) {
					SoundPlayer.getInstance(this).play();
				}
			} else {
				// Once time reaches zero or below, the result area shows the drawing text instead
				// of digits.
				if(openStatusHelper != null){
					openStatusHelper.renderDiceOrText(openNumberLayout, comboLayout, "正在开奖", lotteryType);
				}
			}
		}
	}

	/**
	 * 开始倒计时
	 */
	private void startCountdown() {
		
		// Cancelling any previous timer keeps a single timer ticking. The first tick runs at once
		// and the next ones follow every 1000 ms. updateStatus calls this again after each result,
		// which resets the phase.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		countdownTimer = new Timer();
		countdownTimer.schedule(new CountdownTimerTask(this), 0,
				1000);
	}

	/**
	 * 经典模式选码
	 */
	final void pickClassicNumbers() {
		
		// Acts only when showListByType(1) reports false. With no classic play loaded yet it
		// requests one, and otherwise it builds the list from currentPlay and the current picks.
		if(numberPickHelper != null && !numberPickHelper.showListByType(1)){
			if (currentPlay == null) {
				if(bettingHelper != null){
					bettingHelper.setTypeAndRequestClassic(playMode);
				}
			} else {
				numberPickHelper.addClassicList(digitalLayout, currentPlay, selectedNumbers);
			}
		}
	}

	/**
	 * 官方模式选号
	 */
	final void pickOfficialNumbers() {
		
		if(numberPickHelper != null && !numberPickHelper.showListByType(2)){
			// Page code "1" uses the row-based sscPlay list and every other code uses the lhcPlay
			// panel. A missing play triggers a server request instead of a local build.
			if (pageCode.equals("1")) {
				if (sscPlay == null) {
					if(bettingHelper != null){
						bettingHelper.requestByCode(pageCode, playMode);
					}
				} else {
					numberPickHelper.addSscList(digitalLayout, sscPlay, officialSelections);
				}
			} else {
				if (lhcPlay == null) {
					if(bettingHelper != null){
						bettingHelper.requestByCode(pageCode, playMode);
					}
				} else {
					numberPickHelper.addPanelLayout(digitalLayout, lhcPlay);
				}
			}
		}
	}

	/**
	 * 刷新余额
	 */
	final void refreshBalance() {
		
		// The fetcher's result is handled by RefreshButtonCallback. This method only builds the
		// fetcher and attaches the callback.
		RefreshBalanceFetcher refreshBalanceAction = new RefreshBalanceFetcher();
		refreshBalanceAction.setCallback(new RefreshButtonCallback(this));
	}

	private void bindViews() {
		rootLayout = (LinearLayout) findViewById(R.id.buylottery_digital_rootview);
		backButton = (ImageButton) findViewById(R.id.buylottery_top_title_back);
		playLayout = (LinearLayout) findViewById(R.id.buylottery_top_title_play_layout);
		playNameText = (TextView) findViewById(R.id.buylottery_top_title_play_name);
		assistantText = (TextView) findViewById(R.id.buylottery_top_title_assistant);
		othersLayout = (LinearLayout) findViewById(R.id.buylottery_top_lottery_others);
		lotteryNameText = (TextView) findViewById(R.id.buylottery_top_lottery_name);
		firstLayout = (LinearLayout) findViewById(R.id.buylottery_top_first_layout);

		modeSwitchLayout = (LinearLayout) findViewById(R.id.buylottery_top_mode_switch);
		modeNameText = (TextView) findViewById(R.id.buylottery_top_mode_name);

		cutoffText = (TextView) findViewById(R.id.buylottery_top_open_next_period);
		periodStatusText = (TextView) findViewById(R.id.buylottery_top_open_next_period_right);
		hourText = (TextView) findViewById(R.id.buylottery_top_open_hour);
		minuteText = (TextView) findViewById(R.id.buylottery_top_open_minute);
		secondText = (TextView) findViewById(R.id.buylottery_top_open_second);
		balanceText = (TextView) findViewById(R.id.buylottery_top_balance);

		historyLayout = (LinearLayout) findViewById(R.id.buylottery_top_open_history);
		currentPeriodText = (TextView) findViewById(R.id.buylottery_top_open_current_period);
		openNumberLayout = (LinearLayout) findViewById(R.id.buylottery_top_open_number);
		comboLayout = (LinearLayout) findViewById(R.id.buylottery_top_zhdxdslh);
		winCaseText = (TextView) findViewById(R.id.buylottery_win_case);

		digitalLayout = (LinearLayout) findViewById(R.id.buylottery_digital_view);
		clearButton = (TextView) findViewById(R.id.buylottery_bottom_clear);
		randomButton = (TextView) findViewById(R.id.buylottery_bottom_random);
		totalLayout = (LinearLayout) findViewById(R.id.buylottery_bottom_total_layout);
		moneyEdit = (EditText) findViewById(R.id.buylottery_bottom_simple_money);
		sureButton = (Button) findViewById(R.id.buylottery_bottom_sure);
		// k3 lotteries hide the first header row.
		if (lotteryType != null && lotteryType.equals("k3")) {
			firstLayout.setVisibility(View.GONE);
		}
		// The back listener is set here rather than in bindListeners, so it works even when
		// pageCode or title is missing and the other listeners are never attached.
		backButton.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * 开始摇动
	 */
	final void randomPick() {
		
        // Classic mode needs both the pick map and a loaded odds list. randomForClassic fills
        // selectedNumbers in place and returns a string whose part after "&" is the row index to
        // scroll to.
        if (playMode == 1) {
        	if (selectedNumbers == null) {
        		return;
			}
            if (currentPlay == null || currentPlay.getOddsList() == null) {
            	return;
			}
            String recordNumber = randomPicker.randomForClassic(selectedNumbers,currentPlay.getOddsList());
        	numberPickHelper.updateClassicList(currentPlay, selectedNumbers);
        	numberPickHelper.scrollListTo(Integer.parseInt(recordNumber.split("&")[1]),1);
			updateSelectionCount();
        } else {
            if (pageCode.equals("1")) {
            	if (sscPlay == null || sscPlay.getNumberRows() == null) {
            		return;
				}
            	// The result may carry "&", with the bet content before it and a scroll index
            	// after it. Without "&" the whole string is the content and no scroll happens.
            	String recordNumber = randomPicker.randomForSSC(officialSelections,sscPlay.getNumberRows(),sscPlay.getRandomRule());
            	numberPickHelper.updateSscList(sscPlay, officialSelections);
            	if (recordNumber.contains("&")) {
                    betContent = recordNumber.split("&")[0];
                    numberPickHelper.scrollListTo(Integer.parseInt(recordNumber.split("&")[1]), 2);
				}else {
					betContent = recordNumber;
				}
            	// The bet count is worked out by the helper from the play's count function, so
            	// officialCount is not set here.
            	numberPickHelper.submitBetting(sscPlay.getBetCountFun(),betContent);
            } else {
                // Panel lotteries leave random picking entirely to the helper.
                numberPickHelper.randomizeBalls();
            }
        }
    }

	private class ClearActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// On "action_clean" it clears the grid and the pending bets, then refreshes the
			// balance. Being an inner class, it acts directly on this activity's fields.
			if (action != null && action.equals("action_clean")) {
				clearSelection();
				if (currentBets != null) {
					currentBets.clear();
				}
				refreshBalance();
			}
		}
	}

	private void registerClearReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_clean");
		// The receiver is kept in a field so onDestroy can unregister the same instance.
		clearReceiver = new ClearActionReceiver();
		registerReceiver(clearReceiver, filter);
	}
	
	private void bindListeners() {
		modeSwitchLayout.setOnClickListener(new ModeSwitchClickListener(this));

		othersLayout.setOnClickListener(new LotteryDropDownListener(this));

		historyLayout.setOnClickListener(new ShowDialogClickListener(this));

		assistantText.setOnClickListener(new AssistantClickListener(this));

		// 开始摇
		randomButton.setOnClickListener(new ActionFinishClickListener(this));

		// 玩法
		playLayout.setOnClickListener(new ModeToggleClickListener(this));

		// 清
		clearButton.setOnClickListener(new ClearSelectionClickListener(this));

		balanceText.setOnClickListener(new LoginCheckClickListener(this));

		// 确定
		sureButton.setOnClickListener(new BetButtonListener(this));

		// The watcher is attached after initComponents set the default "2", so that initial text
		// never reaches it.
		moneyEdit.addTextChangedListener(new AmountTextWatcher(this));

		// 选码
		numberPickHelper.setBettingListener(new BuyLotteryJsCallback(this));

		// 中奖范例
		winCaseText.setOnClickListener(new PrizeExampleClickListener(this));

	}

	/**
	 * Runs only when both pageCode and the title are known. Each step depends on the helpers
	 * created before it.
	 */
	private void initComponents() {
		// 校验用户登录
		userSession = AppPreferences.getInstance();
		// 开奖助手
		openStatusHelper = new OpenNumberViewHelper(this);
		// 选码助手
		numberPickHelper = new BuylotteryListHelper(this, pageCode, lotteryType);
		mHandler = new MessageHandler(this);
		currentBets = new ArrayList<>();
		randomPicker = new RandomHelper();

		registerClearReceiver();

		lotteryNameText.setText(lotteryTitle);// 彩种
		// The cursor is placed after the single digit so typing appends to the default amount.
		moneyEdit.setText("2"); // 默认金额
		moneyEdit.setSelection(1);

		startCountdown();// 倒计时
		showEmptyTotal();
		// Must run before the branch below, because it sets playMode from the manager's default
		// mode.
		initBettingHelper();
		initDataRefresher();

		if (playMode == 1) {
			showClassicMode();
		} else {
			showOfficialMode();
		}
	}

	final void clearSelection() {
		
		// Map keys are read as 0 to size minus 1, so rows are expected to be keyed contiguously
		// from 0. Lists are emptied in place, keeping every key, and for keys {0,1,2} all three
		// rows are cleared.
		if (playMode == 1) {
			// 重新选择的时候会清除已选号码
			for (int i = 0; i < selectedNumbers.size(); i++) {
				if (selectedNumbers.get(i) != null) {
					selectedNumbers.get(i).clear();
				}
			}
			numberPickHelper.updateClassicList(currentPlay,selectedNumbers);
			showEmptyTotal();
		} else {
			if (pageCode.equals("1")) {
				for (int i1 = 0; i1 < officialSelections.size(); i1++) {
					if (officialSelections.get(i1) != null) {
						officialSelections.get(i1).clear();
					}
				}
				numberPickHelper.updateSscList(sscPlay, officialSelections);
			} else {
				// The panel path resets the helper and zeroes officialCount, because panel picks
				// live inside the helper and not in officialSelections.
				numberPickHelper.resetPanel();
				officialCount = 0;
			}
			showEmptyTotal();
		}

	}

	private void showTotalAmount(String total, String totalMoney) {

		// Old views are removed first so repeated calls replace the display and do not stack rows.
		totalLayout.removeAllViews();
		LinearLayout layout1 = new LinearLayout(this);
		layout1.setOrientation(LinearLayout.HORIZONTAL);
		layout1.setGravity(Gravity.CENTER);
		TextView zhushu = new TextView(this);
		zhushu.setText(String.valueOf(total));
		zhushu.setTextColor(getResources().getColor(R.color.color_font2));
		zhushu.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.sp_14));
		layout1.addView(zhushu);
		TextView zhu = new TextView(this);
		zhu.setText("注");
		zhu.setTextColor(getResources().getColor(R.color.color_666666));
		zhu.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.sp_14));
		layout1.addView(zhu);
		totalLayout.addView(layout1);

		LinearLayout layout2 = new LinearLayout(this);
		layout2.setOrientation(LinearLayout.HORIZONTAL);
		layout2.setGravity(Gravity.CENTER);
		TextView amount = new TextView(this);
		amount.setText(totalMoney);
		amount.setTextColor(getResources().getColor(R.color.color_font3));
		amount.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.sp_14));
		layout2.addView(amount);
		TextView yuan = new TextView(this);
		yuan.setText("元");
		yuan.setTextColor(getResources().getColor(R.color.color_666666));
		yuan.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.sp_14));
		layout2.addView(yuan);
		totalLayout.addView(layout2);
	}

	final void updateLotteryInfo(BuylotteryInfo data) {
		// A missing cutoff or period skips the whole update, including the status area.
		if (data == null || data.getCutoff() == null || data.getPeriod() == null) {
			return ;
		}
		// Only the last three characters are shown, so "1234567" displays as "567". Shorter values
		// are shown whole.
		if (data.getCutoff().length() > 3) {
			cutoffText.setText(data.getCutoff().substring(
					data.getCutoff().length() - 3, data.getCutoff().length()));
		} else {
			cutoffText.setText(data.getCutoff());
		}
		if (data.getPeriod().length() > 3) {
			currentPeriodText.setText(data.getPeriod().substring(
					data.getPeriod().length() - 3, data.getPeriod().length()));
		} else {
			currentPeriodText.setText(data.getPeriod());
		}
		updateStatus(data.getCloseTime(), data.getNumber());

	}

	void updateStatus(String closeTime, String number) {
		// The number is stored before anything else, so winningNumber updates even when no helper
		// is present.
		winningNumber = number;
		// A positive closeTime means the period is closed. The area then shows either the drawing
		// text or the closed text, and never digits. number must be non-null because equals is
		// called on it.
		if (closeTime != null && Integer.parseInt(closeTime) > 0) {
			periodStatusText.setText("期开盘");
			if (number.equals("正在开奖")) {
				if(openStatusHelper != null){
					openStatusHelper.renderDiceOrText(openNumberLayout, comboLayout, "正在开奖",lotteryType);
				}
			}else{
				if(openStatusHelper != null){
					openStatusHelper.renderDiceOrText(openNumberLayout, comboLayout, "封盘中",lotteryType);
				}
			}
		} else {
			periodStatusText.setText("期投注");
			if (number.equals("正在开奖")) {
				if(openStatusHelper != null){
					openStatusHelper.renderDiceOrText(openNumberLayout, comboLayout, "正在开奖",lotteryType);
				}
			} else {
				if(openStatusHelper != null){
					// Page code "2" draws results with names taken from oddsMap and draws nothing
					// until that map is loaded. Other codes render by type and mode.
					if(pageCode.equals("2") ){
		    			if(oddsMap != null){
		    				openStatusHelper.renderWithNames(openNumberLayout, number, oddsMap);
		    			}
		    		}else{
		    			openStatusHelper.renderByType(openNumberLayout, number, pageCode, playMode,lotteryType);
		    		}
					// The sum result row appears only when showSpecial is set.
					if(showSpecial){
		    			openStatusHelper.renderSumResult(comboLayout, number,rebateFlag,hasSpecialRebate, rebate,lotteryType);
		    		}
				}
				// Each displayed result restarts the countdown, so the next tick starts fresh.
				startCountdown();// 倒计时
			}

		}
	}

	/* 
	 * 计算注数
	*/
	final void updateSelectionCount() {
		//更新总数目
		int total = 0;
		if(selectedNumbers != null && !selectedNumbers.isEmpty()){
		    // An empty unit price is written back as "2", but only when picks exist.
		    if(unitPrice.equals("")){
		    	unitPrice = "2";
		    }
			// Each selected entry counts as one bet. For example, rows holding 2 and 3 picks give
			// 5 bets, and at a price of "10" the total is "50".
			for (int s = 0; s < selectedNumbers.size(); s++) {
				ArrayList<String> data = selectedNumbers.get(s);
				if (data != null && !data.isEmpty()) {
					for (int i = 0; i < data.size(); i++) {
						total += 1;
					}
				}
			}
		}
		totalBetCount = total;
		updateTotal(totalBetCount, String.valueOf(Integer.parseInt(
				unitPrice) * totalBetCount));
	}

	// A cleared amount field leaves an empty unit price, which is priced at 2 as in AmountTextWatcher.
	static int parseUnitPrice(String unitPrice) {
		// "" gives 2 and "5" gives 5. Unlike updateSelectionCount, the field itself is left
		// unchanged.
		return unitPrice.isEmpty() ? 2 : Integer.parseInt(unitPrice);
	}

	void updateTotal(int total, String totalMoney) {
		// A zero count shows the placeholder and ignores the amount passed in.
		if (total == 0) {
			showEmptyTotal();
		} else {
			showTotalAmount(String.valueOf(total), totalMoney);
		}
	}

	@SuppressLint("DefaultLocale")
	private void buildBettingContents() {
		// The same list object is cleared and refilled on each call, never replaced.
		if (bettingContents == null) {
			bettingContents = new ArrayList<>();
		} else {
			bettingContents.clear();
		}
		if (selectedNumbers == null || selectedNumbers.isEmpty()) {
			return;
		}
		if(unitPrice.equals("")){
	    	unitPrice = "2";
	    }
		// Each selected string is parsed as a position in that row's odds list. For example,
		// {0:["3"]} uses odds item 3 of row 0.
		for (int index = 0; index < selectedNumbers.size(); index++) {
			ArrayList<String> data = selectedNumbers.get(index);
			if (data == null || data.isEmpty()) {
				continue;
			}
			for (int i = 0; i < data.size(); i++) {
				BuylotteryBettingContent content = new BuylotteryBettingContent();
				content.setPlayName(currentPlay.getPlayName());
				content.setRateUser(0);
				// The odds shown combine the item's oddsView and perRebate through
				// calcTotalAmount, formatted to three decimals.
				content.setOdds(NumberUtils.formatThreeDecimals(
						LotteryBetUtils.calcTotalAmount(currentPlay.getOddsList().get(index).get(Integer.parseInt(data.get(i))).getOddsView()
								,currentPlay.getOddsList().get(index).get(Integer.parseInt(data.get(i))).getPerRebate())));
				content.setBetContent(currentPlay.getOddsList().get(index).get(Integer.parseInt(data.get(i))).getNumber());
				// Every pick becomes its own bet of count 1, with unit "1" and amount equal to
				// unitPrice.
				content.setBetCount(1);
				content.setMethodId(Integer.parseInt(currentPlay.getMethodId()));
				// 基础单位 默认是1
				content.setUnit("1");
				content.setUintPrice(unitPrice);
				content.setBetAmount(unitPrice);
				content.setOddsMultiple(currentPlay.getOddsMultiple());
				bettingContents.add(content);
			}
		}
	}

	/**
	 * 经典模式提交投注
	 */
	final void buildClassicPlaceOrderParams() {
		// Rejects only the exact string "0" before any bets are built.
		if (unitPrice.equals("0")) {
			Toast.makeText(BuyLotteryActivity.this, "投注金额应大于0,请重新填写金额", Toast.LENGTH_SHORT).show();
			return;
		}
		//生成投注项
		buildBettingContents();
		// totalBetCount is checked too, so the count shown on screen and the built list must agree
		// before the dialog opens.
		if ( bettingContents.isEmpty() || totalBetCount == 0)
		{
			Toast.makeText(BuyLotteryActivity.this, "选码不规范,请查看玩法规则", Toast.LENGTH_SHORT).show();
			return;
		}

		//显示确认框
		if (betListDialog == null) {
			// The dialog is created once with the list. Later calls reset it, and the confirm
			// listener is attached again on each call.
			betListDialog = new LhcBettingDialog(this, bettingContents);
		} else {
			betListDialog.resetBetting();
		}
		betListDialog.setConfirmListener(new ClassicBettingCallback(this));
		if (!betListDialog.isShowing()) {
			betListDialog.show();
		}
	}

	/**
	 * 官方模式提交投注
	 */
	final void submitOfficialBet() {
		// The checks run in order: zero price, then zero count. Panel data goes to the helper only
		// once lhcPlay is loaded.
		if (officialUnitPrice.equals("0")) {
			Toast.makeText(BuyLotteryActivity.this, "投注金额应大于0,请重新填写金额", Toast.LENGTH_SHORT).show();
			return;
		}
		if(officialCount == 0){
			Toast.makeText(BuyLotteryActivity.this, "选码不规范,请查看玩法规则", Toast.LENGTH_SHORT).show();
			return ;
		}
		if (lhcPlay != null) {
			numberPickHelper.setPanelData(lhcPlay.getPlayCode(),playMethodName,officialUnitPrice);
		}
	}

	final void showLhcConfirm() {
		// The selection check comes before the price check, and an unloaded play or missing play
		// name returns with no message.
		if (officialSelections == null || officialSelections.isEmpty() || officialCount == 0) {
			Toast.makeText(BuyLotteryActivity.this, "选码不规范,请查看玩法规则", Toast.LENGTH_SHORT).show();
			return;
		}
		if (officialUnitPrice.equals("0")) {
			Toast.makeText(BuyLotteryActivity.this, "投注金额应大于0,请重新填写金额", Toast.LENGTH_SHORT).show();
			return;
		}
		if (sscPlay == null || playMethodName == null) {
			return;
		}
		// One content covers the whole selection. Amount is count times unit price, so 12 bets at
		// "2" give "24", and odds come from the play's base odds.
		BuylotteryBettingContent content = new BuylotteryBettingContent();
		content.setBetCount(officialCount);
		content.setUintPrice(this.officialUnitPrice);
		content.setMethodId(Integer.parseInt(sscPlay.getMethodId()));
		content.setBetContent(betContent);
		content.setBetAmount(String.valueOf(officialCount * Integer.parseInt(
				this.officialUnitPrice)));
		content.setPlayName(playMethodName);
		content.setOdds(sscPlay.getBaseOdds());
		content.setOddsMultiple(sscPlay.getOddsMultiple());

		// The dialog is built once and refreshed with the current play and content on later calls.
		if (lhcConfirmDialog == null) {
			lhcConfirmDialog = new BettingDialog(this, sscPlay, content);
		} else {
			lhcConfirmDialog.refresh(sscPlay, content);
		}
		lhcConfirmDialog.setConfirmListener(new SscBettingCallback(this));
		if (!lhcConfirmDialog.isShowing()) {
			lhcConfirmDialog.show();
		}
	}

	/**
	 * 经典模式显示
	 */
	final void showClassicMode() {
		if (currentPlay != null) {
			playNameText.setText(currentPlay.getPlayName());
		}
		modeNameText.setText(getString(R.string.str_classic_mode));
		comboLayout.setVisibility(View.VISIBLE);
		winCaseText.setVisibility(View.GONE);
		// parseUnitPrice keeps an empty price field from breaking the total.
		updateTotal(totalBetCount, String.valueOf(parseUnitPrice(this.unitPrice) * totalBetCount));
		// The amount field is rewritten only when the classic and official prices differ. For
		// example, with unitPrice "5" and official "2" it shows "5", with the cursor at the end.
		if(!unitPrice.equals(officialUnitPrice)){
			moneyEdit.setText(unitPrice);
			moneyEdit.setSelection(unitPrice.length());
		}
	}

	/**
	 * 官方模式显示
	 */
	final void showOfficialMode() {
		// Page code "1" takes its play name from sscPlay and other codes from lhcPlay. The win
		// case text shows only for "1".
		if (pageCode.equals("1")) {
			if (sscPlay != null) {
				playNameText.setText(sscPlay.getPlayName());
			}
		} else {
			if (lhcPlay != null) {
				playNameText.setText(lhcPlay.getPlayName());
			}
		}
		modeNameText.setText(getString(R.string.str_offical_mode));
		comboLayout.setVisibility(View.GONE);
		if (pageCode.equals("1")) {
			winCaseText.setVisibility(View.VISIBLE);
		} else {
			winCaseText.setVisibility(View.GONE);
		}
		// Uses the official count and price, so switching modes restores that mode's totals.
		updateTotal(officialCount, String.valueOf(parseUnitPrice(this.officialUnitPrice) * officialCount));
		if(!unitPrice.equals(officialUnitPrice)){
			moneyEdit.setText(officialUnitPrice);
			moneyEdit.setSelection(officialUnitPrice.length());
		}

	}

	/**
	 * Being static and holding only a weak reference, queued messages do not keep a destroyed
	 * activity alive. The no-argument Handler binds to the creating thread's looper, which is the
	 * main thread in initComponents, so updateCountdown touches views on that thread.
	 */
	static class MessageHandler extends Handler {

		WeakReference<BuyLotteryActivity> activityRef;

		private MessageHandler(BuyLotteryActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Every message, whatever its content, triggers one countdown refresh. A collected
			// activity makes it a no-op.
			if (activityRef.get() != null) {
				activityRef.get().updateCountdown();
			}
		}
	};

	/**
	 * 显示空的注数,金额
	 */
	final void showEmptyTotal() {
		// The placeholder text replaces any totals, and this is the state shown whenever the count
		// is zero.
		totalLayout.removeAllViews();
		TextView clearTotal = new TextView(this);
		clearTotal.setText("摇一摇 机选");
		clearTotal.setTextColor(getResources().getColor(R.color.color_666666));
		clearTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.sp_14));
		clearTotal.setGravity(Gravity.CENTER);
		totalLayout.addView(clearTotal);
	}

	/**
	 * 退出选号界面
	 */
	final void confirmExit() {
		TwoButtonDialog bettingDialog = new TwoButtonDialog(this, "退出页面会清空已选注单,是否退出?", getString(R.string.str_cancel), getString(R.string.str_btn_sure));
		// The dialog cannot be dismissed by tapping outside it, so the user must choose a button.
		// The listener is set after show.
		bettingDialog.setCancelable(false);
		bettingDialog.show();
		bettingDialog.setListener(new DialogResultListener(this));
	}

	/**
	 * 最新开奖号码
	 */
	String winningNumber;
}
