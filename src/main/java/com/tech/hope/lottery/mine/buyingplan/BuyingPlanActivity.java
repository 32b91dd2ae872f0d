/*
 * Lists buying plans in a pull-to-refresh grid, fetched page by page from the hall list endpoint
 * with an optional search term. onCreate shows the loading dialog and requests page 0;
 * BuyingPlanListCallback fills plans, creates or refreshes PlanListAdapter and toggles the empty
 * view, while BuyingPlanRefreshListener changes page and calls loadPlans again. page and
 * totalPages are shared with those helpers and decide which page is requested next. A sector menu
 * opens plan creation, MyCoBuyActivity or an about page, sending logged-out users to login for the
 * first two.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.FormRequestBuilder;
import app.util.Constants;
import app.util.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.a_2;
import com.tech.hope.bean.BuyPlanItem;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.hope.lottery.mine.login.LoginActivity;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合买大厅
 */
public class BuyingPlanActivity extends Activity {

    EditText searchInput;
    TextView emptyView;
    PullToRefreshGridView planGrid;
    BaseAdapter adapter;
    /**
     * Created, cleared and filled only by BuyingPlanListCallback; null until the first response,
     * and PlanListAdapter reads it directly.
     */
    List<BuyPlanItem> plans;
    /**
     * Page number sent with the next request, starting at 0; resetting it to 0 makes the next
     * response replace the list instead of appending to it.
     */
    int page = 0;
    /**
     * Taken from page.total_page in a response; it stays 0 until one arrives, which blocks pull-up
     * paging because page < totalPages is false.
     */
    int totalPages = 0;
    private Button searchButton, resetButton;
    private ImageView deleteButton;
    private SectorMenu menu;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_buyingplan);
        initViews();
        initRefresh();
        // The dialog is shown before the first request; the list callback hides it on both success
        // and error.
        showLoading();
        loadPlans();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initViews() {
        searchInput = (EditText) findViewById(R.id.mine_buying_plan_input);
        searchButton = (Button) findViewById(R.id.mine_buying_plan_search);
        resetButton = (Button) findViewById(R.id.mine_buying_plan_reset);
        deleteButton = (ImageView) findViewById(R.id.mine_buying_plan_delete);
        planGrid = (PullToRefreshGridView) findViewById(R.id.mine_buying_plan_gridview);
        emptyView = (TextView) findViewById(R.id.mine_buying_plan_nodata);

        menu = (SectorMenu) findViewById(R.id.mine_buying_plan_menu);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_buy_play));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new BuyingPlanCloseClickListener(this));

        deleteButton.setOnClickListener(new ClearInputClickListener(this));
        searchButton.setOnClickListener(new SearchIdClickListener(this));
        planGrid.setOnItemClickListener(new BuyingPlanItemClickListener(this));
        resetButton.setOnClickListener(new BuyingPlanClearClickListener(this));

        menu.setOnButtonClickListener(new BuyingPlanSectorClickListener(this));
    }

    /**
     * True for any non-empty text, so text made only of spaces still counts as a search.
     */
    private boolean hasSearchText() {
        return searchInput != null && !searchInput.getText().toString().equals("");
    }

    final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(BuyingPlanActivity.this);
            loadingDialog.show();
        }
    }

    /**
     * Builds a JSON body with count and page as strings, adds search only when the box has text,
     * and posts it as application/json. Callers set page first; BuyingPlanListCallback applies the
     * response.
     */
    final void loadPlans() {
        String url = Constants.baseUrl + "withbet/hall/list";
        JSONObject jsonObject = new JSONObject();
        try {
            if (hasSearchText()) {
                jsonObject.put("search", searchInput.getText().toString());
            }
            jsonObject.put("count", "" + Constants.pageSize);
            jsonObject.put("page", "" + page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormRequestBuilder builder = OkHttpManager.newFormRequest();
        builder.url(url).tag(this)
                .content(jsonObject.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new BuyingPlanListCallback(this));
    }

    private void initRefresh() {
        a_2 headLayout = planGrid.b(true, false);
        // Labels for the pull, refreshing and release states; the second set below is for pulling
        // up to load more.
        headLayout.setPullLabel("下拉刷新");
        headLayout.setRefreshingLabel("正在刷新...");
        headLayout.setReleaseLabel("放开以刷新");

        a_2 footLayout = planGrid.b(false, true);
        footLayout.setPullLabel("上拉加载更多");
        footLayout.setRefreshingLabel("正在载入...");
        footLayout.setReleaseLabel("放开以刷新");

        // Pull gestures are handled by BuyingPlanRefreshListener, which changes page and reloads.
        planGrid.setOnRefreshListener(new BuyingPlanRefreshListener(this));
    }

    /**
     * Index 0 opens plan creation and 1 opens MyCoBuyActivity, both only for logged-in users whose
     * type is not 3. Type 3 sees Constants.trialNoPermissionMsg, and logged-out users go to
     * LoginActivity. Index 2 opens the about page in WebViewActivity with no login check; any
     * other index does nothing.
     */
    final void handleMenuClick(int index) {
        switch (index) {
            case 0:
                if (AppPreferences.getInstance().isLoggedIn()) {
                    if (AppPreferences.getInstance().getUserType() == 3) {
                        Toast.makeText(BuyingPlanActivity.this, Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
                    } else
                        startActivity(new Intent(BuyingPlanActivity.this, CreatePlanActivity.class));
                } else {
                    startActivity(new Intent(BuyingPlanActivity.this, LoginActivity.class));
                }
                break;
            case 1:
                if (AppPreferences.getInstance().isLoggedIn()) {
                    if (AppPreferences.getInstance().getUserType() == 3) {
                        Toast.makeText(BuyingPlanActivity.this, Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
                    } else
                        startActivity(new Intent(BuyingPlanActivity.this, MyCoBuyActivity.class));
                } else {
                    startActivity(new Intent(BuyingPlanActivity.this, LoginActivity.class));
                }
                break;
            case 2:
                String url = Constants.baseUrl + "article/show/page?code=hm&hidetitle=1";
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "关于合买");
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    final void hideLoading() {
        // Skipped while finishing; onDestroy then cancels the dialog.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Binds each BuyPlanItem to a grid cell; getCount reads plans, so plans must be non-null
     * before this adapter is attached.
     */
    class PlanListAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public PlanListAdapter() {
            inflater = LayoutInflater.from(BuyingPlanActivity.this);
        }

        @Override
        public int getCount() {
            return plans.size();
        }

        /**
         * Returns the position itself rather than the BuyPlanItem, so code that needs the item
         * must index plans.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            PlanViewHolder holder;
            // Only new cells are inflated and their child views cached in a holder; recycled cells
            // take the holder back from the view tag.
            if (view == null) {
                holder = new PlanViewHolder();
                view = inflater.inflate(R.layout.item_mine_buyingplan, viewGroup, false);
                holder.titleView = (TextView) view.findViewById(R.id.item_activityhall_buyplay_title);
                holder.contentView = (TextView) view.findViewById(R.id.item_activityhall_buyplay_content);
                holder.timeView = (TextView) view.findViewById(R.id.item_activityhall_buyplay_time);
                holder.idView = (TextView) view.findViewById(R.id.item_activityhall_buyplay_id);
                view.setTag(holder);
            } else {
                holder = (PlanViewHolder) view.getTag();
            }
            holder.titleView.setText(plans.get(position).getTitle());
            holder.contentView.setText(plans.get(position).getRemark());
            holder.timeView.setText(DateUtils.formatMonthDayMinute(plans.get(position).getCreateTime()));
            holder.idView.setText("ID:" + plans.get(position).getPlanId());
            return view;
        }

        class PlanViewHolder {
            TextView titleView, contentView, timeView, idView;
        }

    }

    /**
     * Waits one second off the main thread, then ends the refresh animation, showing
     * Constants.requestDoneMsg when page equals totalPages, for example page 3 with totalPages 3
     * after a pull-up.
     */
    @SuppressLint("StaticFieldLeak")
    class RefreshTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The delay is fixed and does not wait for the network request to finish.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (page == totalPages) {
                Toast.makeText(BuyingPlanActivity.this, Constants.requestDoneMsg, Toast.LENGTH_SHORT).show();
            }
            planGrid.setRefreshComplete(true);
        }
    }

}
