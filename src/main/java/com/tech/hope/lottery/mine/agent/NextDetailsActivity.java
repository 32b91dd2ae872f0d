/*
 * Shows one member's account details, fetched by the user id passed in the "user_id" intent extra.
 * onCreate binds the nine detail views and the top bar, then loadDetail opens the loading dialog
 * and posts the id. NextDetailsCallback receives the activity and can fill the package-visible
 * views. The dialog and the pending request are both released in onDestroy.
 */
package com.tech.hope.lottery.mine.agent;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

public class NextDetailsActivity extends Activity {


	TextView usernameView;
	TextView typeView;
	TextView amountView;
	TextView statusView;
	TextView personalBettingView;
	TextView registerTimeView;
	TextView loginTimeView;
	TextView inviteView;
	TextView relationView;
	private String userId;

	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mine_agent_memberinfo);

		// Sent unchanged as the user_id parameter; it is null if the starting intent lacks the
		// extra.
		userId = getIntent().getStringExtra("user_id");

		bindViews();

		loadDetail();
	}

	@Override
	protected void onDestroy() {
		// Cancels and drops the dialog; dismissLoading only dismisses it and leaves the field set.
		if (loadingDialog != null) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
		super.onDestroy();

		// Drops pending requests tagged with this activity, which loadDetail sets.
		OkHttpManager.getDefault().cancel(this);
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

	final void dismissLoading() {

		if (loadingDialog != null
				&& !isFinishing()) {

			// dismiss keeps the field non-null, so onDestroy still cancels the same dialog later.
			loadingDialog.dismiss();
		}
	}


	private void loadDetail() {

		showLoading();

		String url = Constants.baseUrl + "member/account/user-detail";

		OkHttpManager.newPostRequest()
				.url(url)
				.tag(this)
				.addParam("user_id", userId)
				.build()
				.execute(new NextDetailsCallback(this));
	}

	private void bindViews() {

		usernameView = (TextView) findViewById(R.id.agent_memberinfo_username);
		typeView = (TextView) findViewById(R.id.agent_memberinfo_type);
		amountView = (TextView) findViewById(R.id.agent_memberinfo_amount);
		statusView = (TextView) findViewById(R.id.agent_memberinfo_status);
		personalBettingView = (TextView) findViewById(R.id.agent_memberinfo_personal_betting);
		registerTimeView = (TextView) findViewById(R.id.agent_memberinfo_register_time);
		loginTimeView = (TextView) findViewById(R.id.agent_memberinfo_login_time);
		inviteView = (TextView) findViewById(R.id.agent_memberinfo_invate);
		relationView = (TextView) findViewById(R.id.agent_memberinfo_relation);

		CommonTopBar topBar = new CommonTopBar(this);
		topBar.setTitle(getString(R.string.title_next_details));
		topBar.setLeftImage(R.drawable.commen_back_selector);
		topBar.setLeftClickListener(new NextDetailsCloseClickListener(this));
	}


	private void showLoading() {

		// Always creates a new dialog with no null check; loadDetail is its only caller and runs
		// once from onCreate.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
	}
}
