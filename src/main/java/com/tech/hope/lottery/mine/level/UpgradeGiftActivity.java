/*
 * Upgrade-gift screen with two tabs, a growth-details fragment at position 0 and a rules fragment
 * at position 1, in one container. onCreate reads the current score, wires the title bar and radio
 * group, and starts loading the level list behind the loading dialog. showFragment hides both
 * tabs, then adds the chosen fragment on first use or shows it again, retitling the bar. Each
 * fragment receives levelList only if that list is set when the fragment is first created.
 */
package com.tech.hope.lottery.mine.level;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import app.network2.OkHttpManager;
import app.network2.request.ParamsRequestBuilder;
import app.network2.request.RequestBuilder;
import app.ui.ScreenUtil;
import app.ui.StatusBarUtil;
import app.util.Constants;

import com.tech.hope.bean.MemberLevelInfo;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.io.Serializable;
import java.util.List;

/**
 * 升级彩金
 */
public class UpgradeGiftActivity extends FragmentActivity {
	String TAG = UpgradeGiftActivity.class.getSimpleName();
	//加载框
	private LoadingDialog loadingDialog;
	//标题
	private CommonTopBar titleBar;
	//单选组
	private RadioGroup radioGroup;
	//会员成长详情
	private MemberLevelDetailsFragment growthFragment;
	//等级任务规则
	private MemberLevelRulesFragment rulesFragment;
	//Fragment管理器
	private FragmentManager fragmentManager;
	//升级彩金信息集合
	List<MemberLevelInfo> levelList;
	//当前积分
	int currentScore;

	/**
	 * 供选项卡监听切换 Fragment
	 */
	static void selectFragment(UpgradeGiftActivity activity, int position) {
		// Static entry so the tab listener can switch fragments through this activity.
		activity.showFragment(position);
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		// Picks up fragments the manager re-attaches, such as after recreation, so showFragment
		// shows them instead of adding duplicates. Fields already set are kept.
		if (growthFragment == null && fragment instanceof MemberLevelDetailsFragment) {
			growthFragment = (MemberLevelDetailsFragment) fragment;
		}
		if (rulesFragment == null && fragment instanceof MemberLevelRulesFragment) {
			rulesFragment = (MemberLevelRulesFragment) fragment;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_member_growth_details);
		StatusBarUtil.setTransparent(this);
		fragmentManager = getSupportFragmentManager();

		// -1 when the extra is missing.
		currentScore = getIntent().getIntExtra("current_score", -1);

		initViews();

		loadLevelList();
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
	 * 加载升级彩金列表
	 */
	private void loadLevelList(){
		showLoading();
		String url = Constants.baseUrl + "score/score/all-level";
		RequestBuilder requestBuilder = OkHttpManager.newRequestBuilder();
		requestBuilder.url(url);
		requestBuilder.tag(this);
		((ParamsRequestBuilder) requestBuilder).build().execute(new LevelListCallback(this));
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		radioGroup = (RadioGroup) findViewById(R.id.member_level_growth_group);

		// Sizes the top spacer to the status bar height, so content starts below the transparent
		// status bar.
		findViewById(R.id.member_level_growth_statebar).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(this)));

		titleBar = new CommonTopBar(this);
		titleBar.setTitle(getString(R.string.str_details1));
		titleBar.setLeftImage(R.drawable.commen_back_selector);
		titleBar.setBackgroundColor(getResources().getColor(R.color.color_f1bf27));
		titleBar.setLeftClickListener(new BackClickListener(this));

		radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
	}

	private void showLoading(){
		if(loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}
	}

	final void showFragment(int position) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		hideFragments(fragmentTransaction);
		// Positions other than 0 and 1 just hide both tabs.
		switch (position) {
			case 0:
				titleBar.setTitle(getString(R.string.str_details1));

				if (growthFragment == null) {
					growthFragment = new MemberLevelDetailsFragment();
					// With levelList still null, the fragment is added without arguments and is
					// not given the list later.
					if(levelList != null){
						Bundle bundle = new Bundle();
						bundle.putSerializable("levelList", (Serializable)levelList);
						growthFragment.setArguments(bundle);
					}
					fragmentTransaction.add(R.id.member_level_growth_layout, growthFragment);
				} else {
					fragmentTransaction.show(growthFragment);
				}
				break;
			case 1:
				titleBar.setTitle(getString(R.string.str_openlottery_rules));

				if (rulesFragment == null) {
					rulesFragment = new MemberLevelRulesFragment();
					if(levelList != null) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("levelList", (Serializable) levelList);
						rulesFragment.setArguments(bundle);
					}
					fragmentTransaction.add(R.id.member_level_growth_layout, rulesFragment);
				} else {
					fragmentTransaction.show(rulesFragment);
				}
				break;
		}

		// A plain commit throws if it runs after the activity has saved its state.
		fragmentTransaction.commit();
	}

	final void hideLoading(){
		// While finishing, the dialog reference is kept, so showLoading will not open another.
		if(loadingDialog != null && !isFinishing()) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
	}

	/**
	 * 隐藏所有Fragment
	 *
	 * @param fragmentTransaction FragmentTransaction
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction) {
		// Skips tabs never created, so only added fragments are hidden.
		if (growthFragment != null) fragmentTransaction.hide(growthFragment);
		if (rulesFragment != null) fragmentTransaction.hide(rulesFragment);
	}
}
