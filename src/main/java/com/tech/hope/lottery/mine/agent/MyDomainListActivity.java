/*
 * Lists the agent's domains in a pull-to-refresh list, each row showing the domain name, a review
 * status, a copy button and a button that makes the domain the default. onCreate registers the
 * activity with AppManager, binds views, opens the loading dialog and fetches a page through
 * loadDomains. setDefaultDomain posts the chosen domain and reuses the same loading dialog.
 * Results go to callback objects given this activity, which can reach domains, adapter, noDataView
 * and the page fields. The rows are built from WithdrawAccountInfo objects, where the account
 * name, score, level and email fields carry domain data.
 */
package com.tech.hope.lottery.mine.agent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.bean.WithdrawAccountInfo;
import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyDomainListActivity extends Activity {


	PullToRefreshListView domainList;
	TextView noDataView;
	List<WithdrawAccountInfo> domains;
	DomainListAdapter adapter;
	String TAG = "MyDomainListActivity";
	private LoadingDialog loadingDialog;

	int pageIndex = 0;
	int lastPageIndex = 0;

	@Override
	public void onBackPressed() {
		// Finishes every activity tracked by AppManager before the default back handling runs.
		AppManager.getInstance().finishActivities();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_agent_domain_list);
		// Held through a WeakReference so that AppManager's list does not by itself keep the
		// activity alive.
		AppManager.getInstance().addActivity(new WeakReference<Activity>(this));
		bindViews();
		setupRefreshListener();
		showLoading();
		loadDomains();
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

	private void setupRefreshListener() {
		domainList.setOnRefreshListener(new MyDomainRefreshListener(this));
	}

	private void bindViews() {

		//PullToRefreshListView
		domainList = (PullToRefreshListView) findViewById(R.id.mine_agent_domain_list_listview);
		noDataView = (TextView) findViewById(R.id.mine_agent_domain_list_nodata);

		//TopBar
		CommonTopBar topBar = new CommonTopBar(this);
		topBar.setTitle(getString(R.string.str_my_domain_list));
		topBar.setLeftImage(R.drawable.commen_back_selector);
		// The top bar's left button is wired to a listener that receives this activity.
		topBar.setLeftClickListener(new DomainRefreshClickListener(this));
	}

	final void showLoading() {

		// Does nothing while a dialog is already held; dismissLoading clears the field so the next
		// call can open one.
		if (loadingDialog == null) {

			loadingDialog = new LoadingDialog(this);

			loadingDialog.show();
		}
	}

	final void loadDomains() {

		// Paging is sent in the query string; with pageIndex 0 the request asks for page=0 with
		// Constants.pageSize items.
		String url = Constants.baseUrl + "member/agent-domain/list?count=" + Constants.pageSize + "&page=" + pageIndex;

		OkHttpManager.newRequestBuilder()
				.url(url)
				.tag(this)
				.build()
				.execute(new DomainListCallback(this));
	}

	final void setDefaultDomain(final String domain) {

		String url = Constants.baseUrl + "member/agent-domain/set-default";

		showLoading();

		// Tagged with the activity like loadDomains; the callback is given the activity so it can
		// react to the new default.
		OkHttpManager.newPostRequest()
				.url(url)
				.tag(this)
				.addParam("domain", domain)
				.build()
				.execute(new DefaultDomainCallback(this));
	}

	final void dismissLoading() {

		// Unlike the member list, this has no isFinishing check and cancels whenever a dialog is
		// held.
		if (loadingDialog != null) {

			loadingDialog.cancel();
			loadingDialog = null;
		}
	}

	class DomainListAdapter extends BaseAdapter {

		final MyDomainListActivity activity = MyDomainListActivity.this;
		List<WithdrawAccountInfo> domains;
		private LayoutInflater inflater;

		DomainListAdapter(List<WithdrawAccountInfo> domains) {
			this.domains = domains;
			inflater = LayoutInflater.from(MyDomainListActivity.this);
		}

		@Override
		public int getCount() {
			return domains.size();
		}

		@Override
		public Object getItem(int i) {
			// Returns the position itself rather than a domain object.
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup) {

			DomainViewHolder viewHolder;

			View view = convertView;

			if (convertView == null) {

				viewHolder = new DomainViewHolder();
				view = inflater.inflate(R.layout.item_mine_agent_domain_list, viewGroup, false);
				viewHolder.nameView = (TextView) view.findViewById(R.id.item_mine_agent_domain_name);
				viewHolder.copyButton = (TextView) view.findViewById(R.id.item_mine_agent_domain_copy);
				viewHolder.defaultButton = (TextView) view.findViewById(R.id.item_mine_agent_domain_default);
				viewHolder.statusView = (TextView) view.findViewById(R.id.item_mine_agent_domain_status);

				view.setTag(viewHolder);

			} else {

				viewHolder = (DomainViewHolder) convertView.getTag();
			}

			viewHolder.nameView.setText(domains.get(i).getAccountName());

			// The score field holds the review status: 1 pending, 2 approved, 3 rejected. Other
			// values leave the status text empty.
			int type = domains.get(i).getScore();

			// Clears the underline first, because a recycled row may still carry the underline set
			// for a rejected domain.
			viewHolder.statusView.setPaintFlags(viewHolder.statusView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);

			if (type == 1) {

				viewHolder.statusView.setText("申请中");
				viewHolder.statusView.setTextColor(Color.parseColor("#999999"));

			} else if (type == 2) {

				viewHolder.statusView.setText("已通过");
				viewHolder.statusView.setTextColor(Color.parseColor("#2EA821"));

			} else if (type == 3) {

				viewHolder.statusView.setText("未通过");
				// setFlags replaces every paint flag with only the underline, which is why
				// anti-aliasing is turned back on in the next line.
				viewHolder.statusView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				viewHolder.statusView.getPaint().setAntiAlias(true);
				viewHolder.statusView.setTextColor(Color.parseColor("#CD3C29"));

			} else {

				viewHolder.statusView.setText("");
			}

			// The email field is passed along as the status detail, together with the review
			// status.
			String info = domains.get(i).getEmail();

			viewHolder.statusView.setOnClickListener(new DomainDetailClickListener(this, type, info));

			viewHolder.copyButton.setOnClickListener(new DomainCopyClickListener(this, i));

			// The listener is set before setClickable(false) below, because setting a click
			// listener makes the view clickable again.
			viewHolder.defaultButton.setOnClickListener(new SetDefaultDomainClickListener(this, i));

			// Only approved domains (status 2) can be made the default; all others hide the
			// button.
			if (type == 2) {

				viewHolder.defaultButton.setVisibility(View.VISIBLE);

				// Level 1 marks the current default: it gets the grey style and is made
				// unclickable, while other levels get the clickable style.
				if (domains.get(i).getLevel() == 1) {

					viewHolder.defaultButton.setText("默认域名");
					viewHolder.defaultButton.setBackgroundResource(R.drawable.solid_ffffff_stroke_666666_corner3_shape);
					viewHolder.defaultButton.setTextColor(getResources().getColor(R.color.color_666666));
					viewHolder.defaultButton.setClickable(false);

				} else {

					viewHolder.defaultButton.setText("设为默认");
					viewHolder.defaultButton.setBackgroundResource(R.drawable.solid_ffffff_stroke_cd3c29_corner3_shape);
					viewHolder.defaultButton.setTextColor(getResources().getColor(R.color.color_cd3c29));
					viewHolder.defaultButton.setClickable(true);
				}

			} else {

				viewHolder.defaultButton.setVisibility(View.GONE);
			}

			return view;
		}

		class DomainViewHolder {

			TextView nameView;
			TextView copyButton;
			TextView defaultButton;
			TextView statusView;
		}
	}

	// Waits briefly before ending the refresh animation
	@SuppressLint("StaticFieldLeak")
	class DomainRefreshTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... voids) {

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);

			// Shows the done message once the last page has been reached.
			if (pageIndex == lastPageIndex) {

				Toast.makeText(MyDomainListActivity.this, Constants.requestDoneMsg, Toast.LENGTH_SHORT).show();
			}

			domainList.setRefreshComplete(true);
		}
	}
}
