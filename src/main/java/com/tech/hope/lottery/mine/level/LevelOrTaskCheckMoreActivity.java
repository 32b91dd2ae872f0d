/*
 * A pull-to-refresh list screen that works in one of two modes chosen by the "tasktag" intent
 * extra: 1 lists all tasks and lets each be completed, and 2 lists level rewards and lets each be
 * claimed. onCreate binds the views, sets the title and item listeners for the mode, then starts
 * the first page request. Each request is handed to a callback object built with this activity.
 * Item actions from the adapters send a request carrying the row's id and pass the row position
 * on. When refreshNeeded is true, going back sets a result for the caller.
 */
package com.tech.hope.lottery.mine.level;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.bean.MemberLevelTaskInfo;
import com.tech.hope.bean.PrizeRecording;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

import app.lottery.adapter.PrizeRecordingAdapter;
import app.lottery.adapter.TaskListAdapter;
import app.network2.OkHttpManager;
import app.network2.request.RequestCall;
import app.ui.ScreenUtil;
import app.ui.StatusBarUtil;
import app.util.Constants;

public class LevelOrTaskCheckMoreActivity extends Activity implements TaskListAdapter.TaskAdapterListener, PrizeRecordingAdapter.PrizeActionListener {

    PullToRefreshListView listView;
    TextView noDataText;
    private LoadingDialog loadingDialog;
    List<MemberLevelTaskInfo> levelTaskList;
    TaskListAdapter levelTaskAdapter;
    List<PrizeRecording> prizeList;
    PrizeRecordingAdapter prizeAdapter;
    int taskTag;
    String TAG = "LevelOrTaskCheckMoreActivity";
    /**
     * page is the zero-based page number sent with the list requests; totalPage is compared with
     * it when a refresh finishes.
     */
    int page = 0;
    int totalPage = 0;
    boolean refreshNeeded = false;


    @Override
    public void onBackPressed() {
        // A result is set only when refreshNeeded is true, and its code differs by mode: 67 for
        // tasks, 74 for rewards. Any other taskTag goes straight to the default back handling.
        if (taskTag == 1) {//任务一览更多
            if (refreshNeeded) {
                setResult(67, new Intent(LevelOrTaskCheckMoreActivity.this, MemberLevelActivity.class));
            }
            this.finish();
        } else if (taskTag == 2) {//彩金领取
            if (refreshNeeded) {
                setResult(74, new Intent(LevelOrTaskCheckMoreActivity.this, MemberLevelActivity.class));
            }
            this.finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commen_topbar_pulltorefresh_listview);

        StatusBarUtil.setTransparent(this);
        // This must be read before initViews, which picks the title and item listener from
        // taskTag. A missing extra yields 0, which sets neither and starts no request.
        taskTag = this.getIntent().getIntExtra("tasktag", 0);
        initViews();
        setupRefresh();
        showLoading();
        if (taskTag == 1) {
            loadAllTasks();
        } else if (taskTag == 2) {
            loadSalaryList();
        }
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

    final void loadAllTasks() {
        // Requests Constants.pageSize items using the current page value, so callers set page
        // before calling.
        String url = Constants.baseUrl + "score/score/all-task?count=" + Constants.pageSize + "&page=" + page;
        RequestCall request = OkHttpManager.newRequestBuilder();
        request.url(url);
        request.tag(this);
        request.build().execute(new LevelTaskListCallback(this));
    }

    private void setupRefresh() {
        listView.setOnRefreshListener(new LevelListPullListener(this));
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.commen_topbar_refresh_listview);
        noDataText = (TextView) findViewById(R.id.commen_topbar_refresh_nodata);
        View stateBarView = findViewById(R.id.commen_topbar_refresh_statebar);
        // Sizes the placeholder view to the status bar height, so content sits below the status
        // bar made transparent above.
        stateBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(this)));

        if (taskTag == 1) {//任务一览更多
            CommonTopBar topBar = new CommonTopBar(this);
            // Both modes build the same top bar style; only the title, the back listener and the
            // item listener differ.
            topBar.setTitle(getString(R.string.str_task_prize));
            topBar.setLeftImage(R.drawable.commen_back_selector);
            topBar.setBackgroundColor(getResources().getColor(R.color.color_f1bf27));
            topBar.setLeftClickListener(new CheckMoreCloseClickListener(this));
            listView.setOnItemClickListener(new TaskItemClickListener(this));
        } else if (taskTag == 2) {//彩金领取
            CommonTopBar topBar = new CommonTopBar(this);
            topBar.setTitle(getString(R.string.str_rank_reward));
            topBar.setLeftImage(R.drawable.commen_back_selector);
            topBar.setBackgroundColor(getResources().getColor(R.color.color_f1bf27));
            topBar.setLeftClickListener(new CheckMoreBackClickListener(this));
            listView.setOnItemClickListener(new PrizeItemClickListener(this));
        }
    }

    /**
     * A dialog is created and shown only when none is held, so repeated calls during loading show
     * one dialog.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void loadSalaryList() {
        String url = Constants.baseUrl + "salary/salary/list?diff=level&count=" + Constants.pageSize + "&page=" + page;
        RequestCall request = OkHttpManager.newRequestBuilder();
        request.url(url);
        request.tag(this);
        request.build().execute(new LevelPrizeListCallback(this));
    }

    @Override
    public void onTaskReceive(int position) {
        if (levelTaskList != null && levelTaskList.size() > 0) {
            // The adapter's position indexes levelTaskList directly, and the task id goes into the
            // query string.
            finishTask(position, levelTaskList.get(position).getId());
        }
    }

    @Override
    public void onReceive(int position) {
        if (prizeList != null && prizeList.size() > 0) {
            updateStatus(position, prizeList.get(position).getId());
        }
    }

    private void updateStatus(int position, int id) {
        String url = Constants.baseUrl + "salary/salary/update-status";
        showLoading();
        RequestCall request = OkHttpManager.newRequestBuilder();
        request.url(url);
        request.tag(this);
        request.addParam("id", String.valueOf(id));
        request.build().execute(new ReceiveLevelPrizeCallback(this, position));
    }

    private void finishTask(int position, String rid) {
        showLoading();
        String url = Constants.baseUrl + "score/score/finish-task?task_id=" + rid;
        RequestCall request = OkHttpManager.newRequestBuilder();
        request.url(url);
        request.tag(this);
        request.build().execute(new ReceiveAllTaskGiftCallback(this, position));
    }

    final void dismissLoading() {
        // Dismissal is skipped while the activity is finishing. Clearing the field lets the next
        // showLoading create a fresh dialog.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Waits one second off the main thread. Back on the main thread it ends the list's refresh
     * animation and, once page has reached totalPage, shows the all-loaded toast.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadingTask extends AsyncTask<Void, Void, Void> {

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
            if (page == totalPage) {
                Toast.makeText(LevelOrTaskCheckMoreActivity.this, Constants.requestDoneMsg, Toast.LENGTH_SHORT).show();
            }
            listView.setRefreshComplete(true);
        }
    }

}
