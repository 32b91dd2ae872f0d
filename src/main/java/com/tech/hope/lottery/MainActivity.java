/*
 * Hosts the five bottom tabs in one content container. The RadioGroup drives TabRadioListener,
 * which calls showTab with an index from 0 to 4. showTab hides every fragment and then either adds
 * the chosen one on first use or shows it again, all in one transaction. The buy hall also takes a
 * string sub-tab key, tabTag. switchTab and TabTagListener write it, and showTab passes it to the
 * hall. Back must be pressed twice to exit.
 */
package com.tech.hope.lottery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.ui.StatusBarUtil;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.buylottery.LotteryLobbyFragment;
import com.tech.hope.lottery.firstpage.FirstPageFragment;
import com.tech.hope.lottery.minecallbacks.MineFragment;
import com.tech.hope.lottery.offer.OfferFragment;
import com.tech.hope.lottery.openlottery.OpenLotteryFragment;
import com.tech.jingcai.lottery.R;

public class MainActivity extends FragmentActivity implements FirstPageFragment.OnGameSelectedListener {

	private FragmentManager fragmentManager;
	/**
	 * Sub-tab key for the buy hall. It is set by switchTab and TabTagListener, and read when
	 * tab 1 is shown.
	 */
	String tabTag;

	/**
	 * Each tab fragment is created lazily by showTab or captured in onAttachFragment; null means
	 * it has not been added yet.
	 */
	private FirstPageFragment firstPageFragment;
	private LotteryLobbyFragment hallFragment;
	private OpenLotteryFragment lotteryFragment;
	private OfferFragment offerFragment;
	private MineFragment mineFragment;

	/**
	 * Assigned in initTabs; switchTab checks its buttons to change tabs.
	 */
	public RadioGroup tabGroup;

	/**
	 * 0 before the first back press and 1 after it; it is reset to 0 only in onRestart.
	 */
	private int backPressCount = 0;


	/**
	 * A fragment attached by the fragment manager, such as one restored when the activity is
	 * recreated, is stored only while its field is still null. showTab then shows it instead of
	 * adding a second copy. The hall is also given a TabTagListener here.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		if (firstPageFragment == null && fragment instanceof FirstPageFragment) {
			firstPageFragment = (FirstPageFragment) fragment;
		}

		if (hallFragment == null && fragment instanceof LotteryLobbyFragment) {
			hallFragment = (LotteryLobbyFragment) fragment;
			hallFragment.setTabSelectListener(new TabTagListener(MainActivity.this));
		}

		if (lotteryFragment == null && fragment instanceof OpenLotteryFragment) {
			lotteryFragment = (OpenLotteryFragment) fragment;
		}

		if (offerFragment == null && fragment instanceof OfferFragment) {
			offerFragment = (OfferFragment) fragment;
		}

		if (mineFragment == null && fragment instanceof MineFragment) {
			mineFragment = (MineFragment) fragment;
		}
	}

	/**
	 * The first press only shows a toast; the second calls AppManager.exitApp before the default
	 * back handling.
	 */
	@Override
	public void onBackPressed() {
		if (backPressCount == 0) {
			Toast.makeText(this, "再次点击退出", Toast.LENGTH_SHORT).show();
			backPressCount++;
		} else if (backPressCount == 1) {
			AppManager.getInstance().exitApp();
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		StatusBarUtil.setTransparent(this);
		fragmentManager = getSupportFragmentManager();

		initTabs();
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
		// After returning from the stopped state, two presses are needed again.
		backPressCount = 0;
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
	 * Tab 0 is shown directly, before the listener is attached, so the first display does not go
	 * through TabRadioListener.
	 */
	protected void initTabs() {
		tabGroup = (RadioGroup) findViewById(R.id.main_radioGroup);
		showTab(0);
		tabGroup.setOnCheckedChangeListener(new TabRadioListener(MainActivity.this));
	}

	/**
	 * An unknown index hides everything and commits without showing a tab. Fragments are hidden
	 * rather than removed, so each keeps its views and state across switches.
	 */
	void showTab(int idx) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideAllTabs(transaction);
		switch (idx) {
			// 精选TAB
			case 0:
				if (firstPageFragment == null) {
					firstPageFragment = new FirstPageFragment();
					transaction.add(R.id.main_fl_content, firstPageFragment);
				} else {
					transaction.show(firstPageFragment);
				}
				break;
			// 购彩大厅
			case 1:
				// The hall gets tabTag as the "tab" argument when created and through
				// selectTabByKey afterwards; tabTag is null if no key has been set yet.
				if (hallFragment == null) {
					hallFragment = new LotteryLobbyFragment();
					Bundle bundle = new Bundle();
					bundle.putString("tab", tabTag);
					hallFragment.setArguments(bundle);
					transaction.add(R.id.main_fl_content, hallFragment);
					// 添加购彩大厅的Tab选择回掉
					hallFragment.setTabSelectListener(new TabTagListener(MainActivity.this));
				} else {
					transaction.show(hallFragment);
					hallFragment.selectTabByKey(tabTag);
				}
				break;
			// 开奖TAB
			case 2:
				if (lotteryFragment == null) {
					lotteryFragment = new OpenLotteryFragment();
					transaction.add(R.id.main_fl_content, lotteryFragment);
				} else {
					transaction.show(lotteryFragment);
				}
				break;
			// 优惠TAB
			case 3:
				if (offerFragment == null) {
					offerFragment = new OfferFragment();
					transaction.add(R.id.main_fl_content, offerFragment);
				} else {
					transaction.show(offerFragment);
				}
				break;
			// 我的TAB
			case 4:
				if (mineFragment == null) {
					mineFragment = new MineFragment();
					transaction.add(R.id.main_fl_content, mineFragment);
				} else {
					transaction.show(mineFragment);
				}
				break;
			default:
				break;
		}
		transaction.commit();
	}

	/**
	 * Runs inside the caller's transaction, so the hides and the following show are committed
	 * together.
	 */
	private void hideAllTabs(FragmentTransaction transaction) {
		if (firstPageFragment != null) {
			transaction.hide(firstPageFragment);
		}
		if (hallFragment != null) {
			transaction.hide(hallFragment);
		}
		if (lotteryFragment != null) {
			transaction.hide(lotteryFragment);
		}
		if (offerFragment != null) {
			transaction.hide(offerFragment);
		}
		if (mineFragment != null) {
			transaction.hide(mineFragment);
		}
	}

	/**
	 * Sets tabTag before checking the buy button, because the check reaches showTab(1), which
	 * reads it. For example, "2" stores "2" and opens the hall on that sub-tab, "lottery" stores
	 * "0", and "hall" keeps the last key. Unmatched names do nothing.
	 */
	@Override
	public void switchTab(String gameName) {
		if (gameName.equals("lottery")) {
			tabTag = "0";
			tabGroup.check(R.id.main_rb_buy);
		} else if ("hall".equals(gameName)) {
			tabGroup.check(R.id.main_rb_buy);
		} else if (gameName.equals("offer")) {
			tabGroup.check(R.id.main_rb_offer);
			if (offerFragment != null) {
				offerFragment.selectTab("offer");
			}
		} else if (gameName.equals("mine")) {
			tabGroup.check(R.id.main_rb_mine);
		} else if (gameName.equals("5")) {
			tabTag = "5";
			tabGroup.check(R.id.main_rb_buy);
		} else if (gameName.equals("2")) {
			tabTag = "2";
			tabGroup.check(R.id.main_rb_buy);
		} else if (gameName.equals("1")) {
			tabTag = "1";
			tabGroup.check(R.id.main_rb_buy);
		} else if (gameName.equals("3")) {
			tabTag = "3";
			tabGroup.check(R.id.main_rb_buy);
		}
	}
}
