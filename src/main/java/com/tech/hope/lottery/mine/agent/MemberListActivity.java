/*
 * Shows the current account's child members in a pull-to-refresh expandable list, where each
 * member row expands into exactly one row of action buttons. onCreate binds views and listeners,
 * sets the refresh labels, opens the loading dialog and fetches a page through loadMembers.
 * onFilter swaps the type and status filters and reloads from page zero, while searchMember looks
 * up one username with pulling disabled. Responses go to callback objects that are handed this
 * activity and can reach its package-visible fields (members, adapter, pageIndex, lastPageIndex,
 * noDataView). showLoading opens a dialog only while none is held, so dismissLoading must clear it
 * before another can appear.
 */
package com.tech.hope.lottery.mine.agent;

import android.annotation.SuppressLint;
import android.app.ExpandableListActivity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.util.Constants;
import app.util.Logger;
import app.util.NumberUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.tech.hope.bean.MemberInfo;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.MemberFilterDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberListActivity extends ExpandableListActivity
		implements MemberFilterDialog.MemberFilterListener {

	RelativeLayout topbarLayout;

	private ImageView backButton;

	private TextView searchButton;

	private TextView filterButton;

	PullToRefreshExpandableListView memberList;

	MemberExpandableAdapter adapter;

	TextView noDataView;

	RelativeLayout searchLayout;

	EditText searchView;

	private ImageView deleteButton;

	private TextView cancelButton;

	private LoadingDialog loadingDialog;

	/**
	 * pageIndex is sent as the "page" value by loadMembers; MemberRefreshTask compares it with
	 * lastPageIndex to decide whether to show the done message.
	 */
	int pageIndex = 0;
	int lastPageIndex = 0;

	/**
	 * Backs the adapter: group position i is members.get(i), so the list must be changed on the UI
	 * thread before the adapter is notified.
	 */
	ArrayList<MemberInfo> members;

	/**
	 * Filter values sent with every loadMembers request; userLevel stays "1", and only onFilter
	 * changes userType and userStatus. Empty strings are sent as they are.
	 */
	private String userType = "";
	private String userLevel = String.valueOf(1);
	String userStatus = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_agent_member_list);
		members = new ArrayList<>();
		bindViews();
		setupRefresh();
		showLoading();
		loadMembers();
	}

	@Override
	protected void onDestroy() {
		// Drops pending requests tagged with this activity, which loadMembers sets, before the
		// views are torn down.
		OkHttpManager.getDefault().cancel(this);
		// Closes a dialog that is still showing so it does not outlive the activity window.
		if (loadingDialog != null) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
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

	// Hides the keyboard; shows it only if it was not open
	final void toggleSoftInput() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (!inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0)) {
			inputMethodManager.showSoftInput(searchView, 0);
		}
	}

	private void setupRefresh() {

		// A null group indicator removes the default expand arrow from member rows.
		memberList.getRefreshableView().setGroupIndicator(null);

		com.handmark.pulltorefresh.library.ILoadingLayout headerLayout = memberList.b(true, false);
		headerLayout.setPullLabel("下拉刷新");
		headerLayout.setRefreshingLabel("正在刷新...");
		headerLayout.setReleaseLabel("放开以刷新");

		com.handmark.pulltorefresh.library.ILoadingLayout footerLayout = memberList.b(false, true);
		footerLayout.setPullLabel("上拉加载更多");
		footerLayout.setRefreshingLabel("正在载入...");
		footerLayout.setReleaseLabel("放开以刷新");

		// Pull-down and pull-up both go through this one listener, which is given the activity to
		// change its page state.
		memberList.setOnRefreshListener(new MemberListRefreshListener(this));
	}

	private void bindViews() {

		//TopBar
		topbarLayout = (RelativeLayout) findViewById(R.id.agent_member_topbar_layout);
		backButton = (ImageView) findViewById(R.id.agent_member_back);

		searchButton = (TextView) findViewById(R.id.agent_member_search);
		filterButton = (TextView) findViewById(R.id.agent_member_filter);

		//ListView
		memberList = (PullToRefreshExpandableListView) findViewById(R.id.agent_member_expandable_list);

		noDataView = (TextView) findViewById(R.id.agent_member_no_data);

		//Search Layout
		searchLayout = (RelativeLayout) findViewById(R.id.agent_member_search_layout);
		searchView = (EditText) findViewById(R.id.agent_member_searchview);
		cancelButton = (TextView) findViewById(R.id.agent_member_cancel);
		deleteButton = (ImageView) findViewById(R.id.agent_member_delete);

		//Set OnClick Listener
		backButton.setOnClickListener(new MemberListBackListener(this));
		deleteButton.setOnClickListener(new ClearInputClickListener(this));
		searchView.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchButton.setOnClickListener(new ToggleVisibilityClickListener(this));
		cancelButton.setOnClickListener(new ResetViewClickListener(this));
		filterButton.setOnClickListener(new FilterDialogClickListener(this));
		// Expanding a group is handled by a listener that receives the activity, so other open
		// groups can be managed there.
		memberList.getRefreshableView().setOnGroupExpandListener(new GroupExpandListener(this));
	}

	private void showLoading() {

		// Guarded so repeated loads do not stack dialogs; it only opens a new one after
		// dismissLoading has set the field back to null.
		if (loadingDialog == null) {

			loadingDialog = new LoadingDialog(this);

			loadingDialog.show();
		}
	}

	final void loadMembers() {

		// Turns pulling back on in both directions, since searchMember switches it off.
		memberList.setMode(PullToRefreshBase.Mode.BOTH);

		String url = Constants.baseUrl + "member/account/list-child";

		JSONObject object = new JSONObject();

		try {
			object.put("user_type", userType);
			object.put("user_level", userLevel);
			object.put("user_status", userStatus);
			// count and page are sent as strings; with pageIndex 2 the body carries "page":"2".
			object.put("count", "" + Constants.pageSize);
			object.put("page", "" + pageIndex);

			// sortStr asks the server for descending id order, nested as {"id":"desc"}.
			JSONObject sortObject = new JSONObject();
			sortObject.put("id", "desc");
			object.put("sortStr", sortObject);

		} catch (JSONException exception) {
			exception.printStackTrace();
		}

		// The JSON string is sent as the request body with a JSON media type, and the activity tag
		// lets onDestroy cancel it.
		OkHttpManager.newFormRequest()
				.url(url)
				.tag(this)
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.content(object.toString())
				.build()
				.execute(new MemberListPageCallback(this));
	}

	@Override
	public void onFilter(String userType, String userStatus) {

		Logger.verbose("MemberListActivity", "level : " + userLevel + " ,type : " + userType + " , status : " + userStatus);

		this.userType = userType;
		this.userStatus = userStatus;

		// A new filter starts a new result set, so paging restarts at the first page.
		pageIndex = 0;
		showLoading();
		loadMembers();
	}

	final void searchMember(String username) {

		// Search results are not paged here, so pulling stays off until the next loadMembers.
		memberList.setMode(PullToRefreshBase.Mode.DISABLED);

		showLoading();

		String url = Constants.baseUrl + "member/account/list-child";

		// Same endpoint as paging, but sent as a POST with only the username parameter, with no
		// filters and no tag.
		OkHttpManager.newPostRequest()
				.url(url)
				.addParam("username", username)
				.build()
				.execute(new MemberListCallback(this));
	}

	final void dismissLoading() {

		// Skipped while the activity is finishing; the dialog is then cancelled in onDestroy
		// instead.
		if (loadingDialog != null && !isFinishing()) {

			loadingDialog.cancel();
			loadingDialog = null;
		}
	}

	/**
	 * A search found members: the list shows them, so the empty-data text goes away.
	 */
	final void onMembersLoaded() {
		noDataView.setVisibility(View.GONE);
	}

	/**
	 * Adapts members to the expandable list: one group row per member and one child row of detail,
	 * transfer and report buttons under each.
	 */
	class MemberExpandableAdapter extends BaseExpandableListAdapter {

		/**
		 * Outer activity reference handed to the child-row click listeners along with the group
		 * position.
		 */
		final MemberListActivity activity = MemberListActivity.this;
		private LayoutInflater inflater;

		private class GroupViewHolder {

			TextView usernameView;
			TextView typeView;
			TextView balanceView;
			TextView statusView;
		}

		private class ChildViewHolder {

			TextView detailsButton;
			TextView transferButton;
			TextView reportButton;
		}

		public MemberExpandableAdapter() {
			super();
			inflater = LayoutInflater.from(MemberListActivity.this);
		}

		@SuppressLint("InflateParams")
		@Override
		public View getChildView(final int groupPosition, final int childPosition,
								 boolean isLastChild, View convertView, ViewGroup parent) {

			ChildViewHolder childViewHolder;

			// View-holder pattern: a new row inflates the layout and caches its three buttons in
			// the tag, while a recycled row reuses them.
			if (convertView == null) {

				childViewHolder = new ChildViewHolder();

				convertView = inflater.inflate(R.layout.activity_agent_member_childview, null);

				childViewHolder.detailsButton = (TextView) convertView.findViewById(R.id.agent_member_childview_details);
				childViewHolder.transferButton = (TextView) convertView.findViewById(R.id.agent_member_childview_transfer);
				childViewHolder.reportButton = (TextView) convertView.findViewById(R.id.agent_member_childview_report);

				convertView.setTag(childViewHolder);

			} else {

				childViewHolder = (ChildViewHolder) convertView.getTag();
			}

			// The drop-in animation is reattached on every bind, so it also plays on recycled
			// rows.
			convertView.setAnimation(AnimationUtils.loadAnimation(MemberListActivity.this, R.anim.top_to_bottom_anim_10));

			// Listeners are rebuilt on each bind with the current groupPosition, so a recycled row
			// always acts on the member it now shows.
			childViewHolder.detailsButton.setOnClickListener(new MemberItemDetailClickListener(this, groupPosition));
			childViewHolder.transferButton.setOnClickListener(new MemberItemWithdrawClickListener(this, groupPosition));
			childViewHolder.reportButton.setOnClickListener(new MemberItemReportClickListener(this, groupPosition));


			return convertView;
		}

		@Override
		public Object getChild(int i, int i1) {
			// The child row carries no data object; its buttons identify the member through the
			// group position instead.
			return null;
		}

		@Override
		public long getChildId(int i, int i1) {
			// The child id is the child position, so with one child per group it is always 0.
			return i1;
		}

		@Override
		public int getChildrenCount(int i) {
			// Every member has exactly one child, the action row.
			return 1;
		}

		@Override
		public Object getGroup(int i) {
			return members.get(i);
		}

		@Override
		public int getGroupCount() {
			// Returns 0 while members is null.
			return members == null ? 0 : members.size();
		}

		@Override
		public long getGroupId(int i) {
			// Group ids are positions, which hasStableIds below declares stable.
			return i;
		}

		@SuppressLint({"DefaultLocale", "InflateParams"})
		@Override
		public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {

			GroupViewHolder groupViewHolder;

			if (convertView == null) {

				convertView = inflater.inflate(R.layout.item_mine_agent_member_list, null);
				groupViewHolder = new GroupViewHolder();

				groupViewHolder.usernameView = (TextView) convertView.findViewById(R.id.item_agent_member_username);
				groupViewHolder.typeView = (TextView) convertView.findViewById(R.id.item_agent_member_type);
				groupViewHolder.balanceView = (TextView) convertView.findViewById(R.id.item_agent_member_balance);
				groupViewHolder.statusView = (TextView) convertView.findViewById(R.id.item_agent_member_state);

				convertView.setTag(groupViewHolder);

			} else {

				groupViewHolder = (GroupViewHolder) convertView.getTag();
			}

			groupViewHolder.usernameView.setText(members.get(groupPosition).getUsername());

			// userType 2 shows the agent label and 1 the member label; any other value leaves
			// whatever text the recycled row last showed.
			if (members.get(groupPosition).getUserType() == 2) {
				groupViewHolder.typeView.setText(getString(R.string.str_agent));
			} else if (members.get(groupPosition).getUserType() == 1) {
				groupViewHolder.typeView.setText(getString(R.string.str_member));
			}

			// The four balance strings are parsed and summed; for example "10.5", "0", "2" and
			// "0.25" give 12.75 before formatting. A non-numeric string throws
			// NumberFormatException here.
			Double totalBalance = Double.parseDouble(members.get(groupPosition).getFirstBalance())
					+ Double.parseDouble(members.get(groupPosition).getSecondBalance())
					+ Double.parseDouble(members.get(groupPosition).getThirdBalance())
					+ Double.parseDouble(members.get(groupPosition).getFourthBalance());

			groupViewHolder.balanceView.setText(NumberUtils.formatThreeDecimals(totalBalance));

			// Status 1, 2 and 3 map to three fixed labels; any other value keeps the recycled
			// row's previous text.
			if (members.get(groupPosition).getStatus() == 1) {
				groupViewHolder.statusView.setText("正常");
			} else if (members.get(groupPosition).getStatus() == 2) {
				groupViewHolder.statusView.setText("冻结");
			} else if (members.get(groupPosition).getStatus() == 3) {
				groupViewHolder.statusView.setText("禁用");
			}

			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int i, int i1) {
			return true;
		}
	}

	// Waits briefly before ending the refresh animation
	@SuppressLint("StaticFieldLeak")
	class MemberRefreshTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... voids) {

			try {
				Thread.sleep(1000);
			} catch (InterruptedException exception) {
				exception.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);

			// When the page just loaded is the last page, the user is told there is no more data.
			if (pageIndex == lastPageIndex) {

				Toast.makeText(MemberListActivity.this, Constants.requestDoneMsg, Toast.LENGTH_SHORT).show();
			}

			// Ends the pull animation after the one-second wait in doInBackground.
			memberList.setRefreshComplete(true);
		}
	}
}
