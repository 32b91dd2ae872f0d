/*
 * Member level screen. It shows the level, score progress and salary amounts passed in by the
 * caller, plus a list that switches between level prizes (tabIndex 0) and tasks. Each loader
 * requests page 0 and hands this activity to its callback. refreshList attaches the adapter for
 * the active tab and toggles the no-data view. Adapter claim buttons send a claim request for one
 * row. One shared loading dialog covers every request, and results 67 and 74 from the check-more
 * screen trigger reloads.
 */
package com.tech.hope.lottery.mine.level;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.lottery.adapter.PrizeRecordingAdapter;
import app.lottery.adapter.TaskListAdapter;
import app.network2.OkHttpManager;
import app.network2.request.ParamsRequestBuilder;
import app.network2.request.RequestBuilder;
import app.ui.StatusBarUtil;
import app.util.Constants;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tech.hope.bean.MemberLevelTaskInfo;
import com.tech.hope.bean.PrizeRecording;
import com.tech.hope.widget.CustomListView;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.SlideIndicator;
import com.tech.jingcai.lottery.R;

import java.util.List;

/**
 * 会员等级
 */
public class MemberLevelActivity extends Activity implements TaskListAdapter.TaskAdapterListener, PrizeRecordingAdapter.PrizeActionListener{
	//返回按钮
	private ImageView backButton;
	//ScrollView
	PullToRefreshScrollView scrollView;
	//用户等级
	TextView levelText;
	//当期积分
	TextView currentScoreText;
	//距升级还差
	TextView upgradeDeviationText;
	//进度 SeekBar
	SeekBar levelSeekBar;
	//升级彩金入口
	private RelativeLayout upgradeGiftLayout;
	//升级彩金
	TextView levelGiftText;
	//周俸禄
	TextView weekSalaryText;
	//月俸禄
	TextView monthSalaryText;
	//等级奖励
	private RelativeLayout levelPrizeLayout;
	/**
	 * Package-private like most views here, so same-package listeners and callbacks can reach it
	 * directly.
	 */
	TextView levelPrizeText;
	//等级奖励待领取
	TextView levelPrizeUnclaimedText;
	//等级奖励下标
	private ImageView levelPrizeLine;
	//任务奖励
	private RelativeLayout taskPrizeLayout;
	TextView taskPrizeText;
	//任务奖励待领取
	TextView taskPrizeUnclaimedText;
	//ListView
	CustomListView listView;
	//点击查看更多
	private TextView checkMoreText;
	//没有数据的提示
	LinearLayout noDataLayout;
	//加载框
	private LoadingDialog loadingDialog;
	//等级奖励适配器
	PrizeRecordingAdapter prizeAdapter;
	//任务列表适配器
	TaskListAdapter taskAdapter;

	//任务列表 list
	List<MemberLevelTaskInfo> taskList;
	//等级奖励 list
	List<PrizeRecording> prizeList;
	//每页的条目数
	private final byte pageSize = 6;
	//选项卡的下标,默认是等级奖励
	byte tabIndex = 0;
	//当前等级积分
	int currentScore = -1;
	//下标
	SlideIndicator levelMarker;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 21 pairs with the check-more screen: 67 comes from its close button and reloads
		// tasks, 74 comes from its back button and reloads the salary list. Both refresh user
		// info.
		if(requestCode == 21 && resultCode == 67){
			loadUserInfo();
			loadTaskList();
		}else if(requestCode == 21 && resultCode == 74){
			loadUserInfo();
			loadSalaryList();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_member_level);
		//接收 等级信息
		String salaryGiftInit = getIntent().getStringExtra("gift");
		String salaryInit = getIntent().getStringExtra("week");
		String salaryMonthInit = getIntent().getStringExtra("month");
		// Stored in a field because showProgressTo reads it. -1 marks a missing extra.
		currentScore = getIntent().getIntExtra("currentScore", -1);
		int nextLevel = getIntent().getIntExtra("nextLevelDownScore", -1);
		int needScoreInit = getIntent().getIntExtra("isNeedScore", -1);
		int levelInit = getIntent().getIntExtra("level", -1);

		bindViews();

		// Level info is bound only when all four int extras are present. The string extras may be
		// null, and then show ¥ 0.
		if (levelInit != -1 && needScoreInit != -1 && nextLevel != -1 && currentScore != -1) {
			bindLevelInfo(levelInit, needScoreInit, nextLevel, salaryGiftInit, salaryInit, salaryMonthInit);
		}

		// The tab indicator starts at index 0, matching the default tabIndex.
		levelMarker = new SlideIndicator(this, levelPrizeLine, 2F, 62F, 14F);
		levelMarker.moveTo(0);

		setRefreshListener();
		// The screen opens on the prize tab, so only the salary list is requested here.
		loadSalaryList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on every resume, so the list stays non-focusable after returning from other
		// screens.
		listView.setFocusable(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 获取俸禄列表
	 */
	final void loadSalaryList() {
		showLoading();
		// Always asks for the first page of pageSize rows, e.g. ...diff=level&count=6&page=0.
		String url = Constants.baseUrl + "salary/salary/list?diff=level&count=" + pageSize + "&page=0";
		RequestBuilder requestBuilder = OkHttpManager.newRequestBuilder();
		requestBuilder.url(url);
		requestBuilder.tag(this);
		((ParamsRequestBuilder) requestBuilder).build().execute(new MemberLevelPrizeCallback(this));
	}


	/**
	 * 获取用户数据
	 */
	final void loadUserInfo() {
		String url = Constants.baseUrl + "member/account/get-user-info";

		showLoading();

		RequestBuilder requestBuilder = OkHttpManager.newRequestBuilder();
		requestBuilder.url(url);
		requestBuilder.tag(this);
		((ParamsRequestBuilder) requestBuilder).build().execute(new MemberLevelInfoCallback(this));
	}

	/**
	 * 获取任务列表
	 */
	final void loadTaskList() {
		String url = Constants.baseUrl + "score/score/all-task?count=" + pageSize + "&page=0";

		showLoading();

		RequestBuilder requestBuilder = OkHttpManager.newRequestBuilder();
		requestBuilder.url(url);
		requestBuilder.tag(this);
		((ParamsRequestBuilder) requestBuilder).build().execute(new MemberLevelTaskCallback(this));
	}

	/**
	 * 刷新数据
	 */
	private void setRefreshListener(){
		scrollView.setOnRefreshListener(new LevelRefreshListener(this));
	}

	/**
	 * 初始化View
	 */
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.mine_my_level_back);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.mine_my_level_scrollview);

		levelText = (TextView) findViewById(R.id.mine_my_level_level);
		currentScoreText = (TextView) findViewById(R.id.mine_my_level_current_score);
		upgradeDeviationText = (TextView) findViewById(R.id.mine_my_level_upgrade_deviation);
		levelSeekBar = (SeekBar) findViewById(R.id.mine_my_level_seekbar);
		upgradeGiftLayout = (RelativeLayout) findViewById(R.id.mine_my_level_upgrade_gift_layout);

		levelGiftText = (TextView) findViewById(R.id.mine_my_level_level_gift);
		weekSalaryText = (TextView) findViewById(R.id.mine_my_level_week_salary);
		monthSalaryText = (TextView) findViewById(R.id.mine_my_level_month_salary);

		levelPrizeLayout = (RelativeLayout) findViewById(R.id.mine_my_level_level_prize_layout);
		levelPrizeText = (TextView) findViewById(R.id.mine_my_level_level_prize);
		levelPrizeUnclaimedText = (TextView) findViewById(R.id.mine_my_level_level_prize_unclaimed);
		levelPrizeLine = (ImageView) findViewById(R.id.mine_my_level_level_prize_line);
		taskPrizeLayout = (RelativeLayout) findViewById(R.id.mine_my_level_task_prize_layout);
		taskPrizeText = (TextView) findViewById(R.id.mine_my_level_task_prize);
		taskPrizeUnclaimedText = (TextView) findViewById(R.id.mine_my_level_task_prize_unclaimed);

		listView = (CustomListView) findViewById(R.id.mine_my_level_listview);
		checkMoreText = (TextView) findViewById(R.id.mine_my_level_check_more);
		//Check NoDataLayout Display
		noDataLayout = (LinearLayout) findViewById(R.id.mine_my_level_nodata_layout);


		int sdk = Build.VERSION.SDK_INT;
		// Sets the status bar color: white on API 23+ and light grey on 21–22. setStatusBarColor
		// needs API 21, so older versions keep their default.
		if (sdk >= 23) { // 配置状态栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
		}else if(sdk >= 21){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor("#f4f4f4"));
		}
		StatusBarUtil.setup(getWindow().getDecorView());

		//添加点击事件
		backButton.setOnClickListener(new MemberLevelCloseListener(this));
		upgradeGiftLayout.setOnClickListener(new UpgradeGiftClickListener(this));
		levelPrizeLayout.setOnClickListener(new MemberLevelTabClickListener(this));
		taskPrizeLayout.setOnClickListener(new MemberTabClickListener(this));

		listView.setOnItemClickListener(new LevelItemClickListener(this));
		checkMoreText.setOnClickListener(new CheckMoreClickListener(this));
	}

	/**
	 * 刷新 ListView
	 */
	final void refreshList(){
		// Each adapter is built once, on first use, with the list held at that moment. Later calls
		// reattach the existing adapter without passing it the current list field.
		if(tabIndex == 0){
			if(prizeAdapter == null) {
				prizeAdapter = new PrizeRecordingAdapter(this, prizeList);
			}
			listView.setAdapter(prizeAdapter);
		}else {
			if(taskAdapter == null) {
				taskAdapter = new TaskListAdapter(this, taskList);
			}
			listView.setAdapter(taskAdapter);
		}

		// The no-data view follows the active tab's list, treating null and empty alike. Any
		// tabIndex other than 0 counts as the task tab.
		if(tabIndex == 0 && (prizeList == null || prizeList.size() == 0)){
			if(noDataLayout.getVisibility() == android.view.View.GONE){
				noDataLayout.setVisibility(android.view.View.VISIBLE);
			}
		} else if(tabIndex != 0 && (taskList == null || taskList.size() == 0)){
			if(noDataLayout.getVisibility() == android.view.View.GONE){
				noDataLayout.setVisibility(android.view.View.VISIBLE);
			}
		} else {
			if (noDataLayout.getVisibility() == android.view.View.VISIBLE) {
				noDataLayout.setVisibility(android.view.View.GONE);
			}
		}
	}

	private void showLoading(){
		// A dialog opens only when none is up, so overlapping requests share one dialog and the
		// first hideLoading closes it for all of them.
		if(loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}
	}

	final void hideLoading(){
		// While the activity is finishing, the dialog is neither cancelled nor cleared, so
		// showLoading will not open another.
		if(loadingDialog != null && !isFinishing()) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
	}

	//Adapter button callback
	@Override
	public void onReceive(int position) {
		// Prize-row claim button: sends that row's id to update-status. Ignored for a null or
		// empty list; position must lie inside prizeList.
		if(prizeList != null && prizeList.size() > 0){
			PrizeRecording recording =  prizeList.get(position);
			updateSalaryStatus(position, recording.getId());
		}
	}

	@SuppressLint("SetTextI18n")
	private void bindLevelInfo(int levelInit, int needScoreInit, int nextLevel, String salaryGiftInit, String salaryInit, String salaryMonthInit) {
		levelText.setText("LV." + levelInit);
		currentScoreText.setText("当前积分: " + currentScore);
		upgradeDeviationText.setText("离升级还差: " + needScoreInit);
		showProgressTo(nextLevel);
		levelGiftText.setText(salaryGiftInit == null ? "¥ 0" : "¥ " + salaryGiftInit);
		weekSalaryText.setText(salaryInit == null ? "¥ 0" : "¥ " + salaryInit);
		monthSalaryText.setText(salaryMonthInit == null ? "¥ 0" : "¥ " + salaryMonthInit);
	}

	// Progress is a percentage of the next level's score. For example, currentScore 150 with
	// nextLevel 600 gives 150 * 100 / 600 = 25. Multiplying first keeps integer division from
	// truncating to 0. A nextLevel of 0 fills the bar.
	void showProgressTo(int nextLevel) {
		levelSeekBar.setProgress(nextLevel != 0 ? currentScore * 100 / nextLevel : 100);
	}

	/**
	 * 更新数据
	 */
	public void postRefresh(){
		// Runs MemberLevelRunnable after one second on a Handler tied to the calling thread's
		// Looper, so the caller needs one, as the main thread has.
		new Handler().postDelayed(new MemberLevelRunnable(this), 1000);
	}

	//任务奖励
	@Override
	public void onTaskReceive(int position) {
		// Task-row claim button: claims the gift for that row's task id. Ignored for a null or
		// empty list.
		if(taskList != null && taskList.size() > 0){
			MemberLevelTaskInfo taskInfo =  taskList.get(position);
			finishTask(position, taskInfo.getId());
		}
	}

	/**
	 * 修改俸禄状态
	 * @param position list下标
	 * @param prizeId 俸禄id
	 */
	private void updateSalaryStatus(int position, int prizeId){
		// Unlike the loaders, the id goes in through addParam rather than the URL. position is
		// handed to the callback together with the activity.
		String url =  Constants.baseUrl + "salary/salary/update-status";
		showLoading();
		ParamsRequestBuilder paramsBuilder = OkHttpManager.newRequestBuilder();
		paramsBuilder.url(url);
		paramsBuilder.tag(this);
		paramsBuilder.addParam("id", String.valueOf(prizeId));
		paramsBuilder.build().execute(new ReceiveMemberLevelPrizeCallback(this, position));
	}

	/**
	 * 领取任务彩金
	 * @param position listview下标，用于更新listview
	 * @param taskId 任务id
	 */
	private void finishTask(int position, String taskId){
		// taskId is placed into the query string as is, and position is passed to the callback.
		showLoading();
		//根据任务id领取彩金
		String url =  Constants.baseUrl + "score/score/finish-task?task_id=" + taskId;

		RequestBuilder requestBuilder = OkHttpManager.newRequestBuilder();
		requestBuilder.url(url);
		requestBuilder.tag(this);
		((ParamsRequestBuilder) requestBuilder).build().execute(new ReceiveTaskGiftCallback(this, position));
	}
}
