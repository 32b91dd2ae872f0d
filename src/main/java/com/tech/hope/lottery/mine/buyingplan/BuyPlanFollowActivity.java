/*
 * Shows one buying plan, identified by the plan_id intent extra, across three fragments: plan
 * detail, partner list and betting list. onCreate binds the views, builds the fragment list and,
 * only when plan_id is present, fetches the plan with a GET whose reply goes to
 * FollowDetailCallback. The bottom bar is rebuilt on demand, either as delete and edit buttons or
 * as a single join or quit button, and their listeners lead to deletePlan, quitPlan or
 * applyFollow. Every request first shows the one shared loading dialog, which hideLoading
 * dismisses.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import app.network2.OkHttpManager;
import app.network2.request.CallBuilder;
import app.network2.request.PostBuilder;
import app.util.Constants;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BuyPlanFollowActivity extends FragmentActivity {

    /**
     * The three pages are added to fragments in this order: index 0 detail, 1 partner list, 2
     * betting list.
     */
    BuyPlanDetailFragment followFragment;
    PartnerListFragment recordFragment;
    BuyPlanBettingListFragment detailFragment;
    List<Fragment> fragments;
    boolean loaded = false;
    String planId;
    RadioGroup tabGroup;
    ViewPager viewPager;
    private LinearLayout bottomLayout;
    /**
     * At most one loading dialog exists at a time; null means none is showing.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_buyingplan_follow);

        // Passed as a WeakReference, so the registration alone does not keep this activity
        // reachable.
        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));

        // Null when the extra is absent, in which case initFragments makes no request.
        planId = getIntent().getStringExtra("plan_id");
        // initViews runs first so the tab group, pager and bottom bar exist before any plan data
        // can arrive.
        initViews();
        initFragments();
    }

    @Override
    protected void onDestroy() {
        // Cancelled here without the isFinishing check because hideLoading leaves the dialog open
        // once the activity is finishing.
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

    /**
     * Packs the plan id under the key playId and the raw plan response under jsonResult, ready to
     * be set as a fragment's arguments.
     */
    final Bundle buildFragmentArgs(String jsonResult) {
        Bundle bundle = new Bundle();
        bundle.putString("playId", planId);
        bundle.putString("jsonResult", jsonResult);
        return bundle;
    }

    private void initFragments() {
        followFragment = new BuyPlanDetailFragment();
        recordFragment = new PartnerListFragment();
        detailFragment = new BuyPlanBettingListFragment();

        fragments = new ArrayList<>();
        fragments.add(followFragment);
        fragments.add(recordFragment);
        fragments.add(detailFragment);

        // Without a plan id no request is made and the screen keeps its initial empty state.
        if (planId != null) {
            loadPlan();
        }
    }

    private void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.buyplay_follow_group);
        bottomLayout = (LinearLayout) findViewById(R.id.buyplay_follow_bottom_layout);
        viewPager = (ViewPager) findViewById(R.id.buyplay_follow_viewpager);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_buy_follow));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new CloseClickListener(this));

        // Tab checks and page swipes go to separate listeners, each holding a reference to this
        // activity.
        tabGroup.setOnCheckedChangeListener(new PlanFollowTabListener(this));
        viewPager.addOnPageChangeListener(new FollowPageListener(this));
    }

    /**
     * Posts plan_id to del-plan; DeletePlanCallback handles the reply.
     */
    final void deletePlan() {
        showLoading();
        String url = Constants.baseUrl + "withbet/withbet/del-plan";

        PostBuilder builder = OkHttpManager.newPostRequest();
        builder.url(url).tag(this)
                .addParam("plan_id", planId)
                .build().execute(new DeletePlanCallback(this));
    }

    /**
     * Posts plan_id to quit-plan; QuitPlanCallback handles the reply.
     */
    final void quitPlan() {
        showLoading();
        String url = Constants.baseUrl + "withbet/withbet/quit-plan";

        PostBuilder builder = OkHttpManager.newPostRequest();
        builder.url(url).tag(this)
                .addParam("plan_id", planId)
                .build().execute(new QuitPlanCallback(this));
    }

    /**
     * Replaces the bottom bar with a grey delete button and a red edit button; removeAllViews
     * first keeps repeated calls from stacking buttons.
     */
    final void showFollowButtons() {
        bottomLayout.removeAllViews();
        // One params object with weight 1 is shared by both buttons, so each takes half the bar
        // width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);

        Button deleteBtn = new Button(this);
        deleteBtn.setLayoutParams(params);
        deleteBtn.setText("删除");
        deleteBtn.setTextColor(Color.WHITE);
        // The size is read in pixels from a dimen resource, so COMPLEX_UNIT_PX keeps it from being
        // scaled a second time.
        deleteBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.btn_text_size_16));
        deleteBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bcbcbc));
        bottomLayout.addView(deleteBtn);

        Button editBtn = new Button(this);
        editBtn.setLayoutParams(params);
        editBtn.setText("修改");
        editBtn.setTextColor(Color.WHITE);
        editBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.btn_text_size_16));
        editBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cd3c29));
        bottomLayout.addView(editBtn);

        deleteBtn.setOnClickListener(new PlanActionClickListener(this));
        editBtn.setOnClickListener(new EditPlanClickListener(this));
    }

    /**
     * Creates and shows a dialog only when none exists, so overlapping requests share one dialog
     * instead of stacking several.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(BuyPlanFollowActivity.this);
            loadingDialog.show();
        }
    }

    private void loadPlan() {
        showLoading();
        // GET with plan_id in the query string; FollowDetailCallback receives the response.
        String url = Constants.baseUrl + "withbet/withbet/show-plan" + "?plan_id=" + planId;
        CallBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url).tag(this).build().execute(new FollowDetailCallback(this));
    }

    /**
     * Rebuilds the bottom bar as a single full-width button: tabIndex 1 labels it to quit the
     * plan, any other value to join, and tabIndex and isCreator are passed to
     * FollowButtonClickListener, which decides what the tap does.
     */
    final void showActionButton(int tabIndex, boolean isCreator) {
        bottomLayout.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        Button actionBtn = new Button(this);
        actionBtn.setLayoutParams(params);
        if (tabIndex == 1) {
            actionBtn.setText("点击退出计划");
        } else {
            actionBtn.setText("点击加入计划");
        }

        actionBtn.setTextColor(Color.WHITE);
        actionBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.btn_text_size_16));
        actionBtn.setBackgroundResource(R.drawable.main_recharge_next_selector);
        bottomLayout.addView(actionBtn);

        actionBtn.setOnClickListener(new FollowButtonClickListener(this, tabIndex, isCreator));
    }

    /**
     * Posts a join request with plan_id plus the four caller-supplied strings unchanged:
     * amount_limit, all_limit, multiple and the plan password p_pass; JoinPlanCallback handles the
     * reply.
     */
    final void applyFollow(String amountLimit, String allLimit, String multiple, String pPass) {
        showLoading();
        String url = Constants.baseUrl + "withbet/withbet/apply";

        PostBuilder builder = OkHttpManager.newPostRequest();
        builder.url(url).tag(this)
                .addParam("plan_id", planId)
                .addParam("amount_limit", amountLimit)
                .addParam("all_limit", allLimit)
                .addParam("multiple", multiple)
                .addParam("p_pass", pPass)
                .build().execute(new JoinPlanCallback(this));
    }

    /**
     * Dismisses only while the activity is not finishing; in that case onDestroy cancels the
     * dialog instead.
     */
    final void hideLoading() {
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Serves the given list directly, with getCount as the list size and getItem as the fragment
     * at that index. Both destroyItem overrides do nothing, so the base class's default handling
     * of pages leaving the pager does not run.
     */
    class FollowPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public FollowPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

    }

}
