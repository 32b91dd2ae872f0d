/*
 * Shows one lottery's draw history and trend chart as two fragments, switched by a radio group,
 * with a back control and a betting button. The lottery id, name and page code come from the
 * launching intent. showFragment creates each fragment on first use, with the id and page code as
 * arguments, adds it to one container, and after that only hides and shows it. onAttachFragment
 * picks up fragments that the manager reattaches, so they are reused rather than added again. The
 * trend tab is not offered for page code "2".
 */
package com.tech.hope.lottery.openlottery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.tech.hope.lottery.openlottery.history.HistoryFragment;
import com.tech.hope.lottery.openlottery.trend.TrendFragment;
import com.tech.jingcai.lottery.R;

public class OpenLotteryHistoryActivity extends FragmentActivity {

	private ImageView backView;
	private RadioGroup radioGroup;
	private Button bettingButton;
	private FragmentManager fragmentManager;

	private Fragment drawFragment;
	private Fragment trendFragment;
	String lotteryId;
	private String lotteryName;
	String pageCode;

	@Override
	public void onAttachFragment(Fragment fragment) {

		// Only the first attached instance of each type is kept.
		if (drawFragment == null && fragment instanceof HistoryFragment) {
			drawFragment = (HistoryFragment) fragment;
		}
		if (trendFragment == null && fragment instanceof TrendFragment) {
			trendFragment = (TrendFragment) fragment;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_openlottery_history);

		// Missing extras give null; with a null lotteryId neither fragment is created.
		lotteryId = getIntent().getStringExtra("lottery_id");
		lotteryName = getIntent().getStringExtra("lottery_name");
		pageCode = getIntent().getStringExtra("page_code");

		fragmentManager = getSupportFragmentManager();

		initViews();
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

	@SuppressLint("SetTextI18n")
	private void initViews() {

		radioGroup = findViewById(R.id.openlottery_history_radiogroup);
		backView = findViewById(R.id.openlottery_history_back);

		bettingButton = findViewById(R.id.openlottery_btn_betting);
		if (lotteryName != null) {
			// Without a name, the button keeps the text from the layout.
			bettingButton.setText("投注 " + lotteryName);
		}

		backView.setOnClickListener(new OpenLotteryHistoryBackListener(this));

		// The history tab is shown before the tab listener is attached, so this first display does
		// not go through OpenLotteryHistoryTabListener.
		showFragment(0);

		radioGroup.setOnCheckedChangeListener(new OpenLotteryHistoryTabListener(this));

		bettingButton.setOnClickListener(new OpenLotteryHistoryActionListener(this));
	}

	/**
	 * Index 0 selects history and 1 selects the trend chart; any other value only hides both.
	 */
	void showFragment(int index) {

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Both fragments are hidden first, so at most one is visible after the commit.
		hideFragments(transaction);
		switch (index) {
			case 1:
				if (trendFragment == null && lotteryId != null) {
					// For page code "2" only a toast appears, and no trend fragment is created, so
					// the hide above leaves the container showing neither fragment.
					if("2".equals(pageCode)){
						Toast.makeText(OpenLotteryHistoryActivity.this, "六合彩走势图暂未开放", Toast.LENGTH_SHORT).show();
					}else{
						trendFragment = new TrendFragment();
						Bundle bundle = new Bundle();
						bundle.putString("lottery_id", lotteryId);
						bundle.putString("page_code", pageCode);
						trendFragment.setArguments(bundle);
						transaction.add(R.id.openlottery_history_content, trendFragment);
					}
				} else {
					// Once the trend fragment exists, it is shown again with its earlier state
					// instead of being recreated.
					transaction.show(trendFragment);
				}
				break;
			case 0:
				// The history fragment is built only once and only when there is a lottery id;
				// after that it is shown again.
				if (drawFragment == null && lotteryId != null) {
					drawFragment = new HistoryFragment();
					Bundle bundle = new Bundle();
					bundle.putString("lottery_id", lotteryId);
					bundle.putString("page_code", pageCode);
					drawFragment.setArguments(bundle);
					transaction.add(R.id.openlottery_history_content, drawFragment);
				}else if (drawFragment != null) {
					transaction.show(drawFragment);
				}
		}
		//添加渐隐的动画效果
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		//提交方法
		transaction.commit();
	}

	//隐藏Fragment
	private void hideFragments(FragmentTransaction transaction) {
		// Each fragment is hidden only if it exists.
		if (drawFragment != null) {
			transaction.hide(drawFragment);
		}
		if (trendFragment != null) {
			transaction.hide(trendFragment);
		}
	}
}
