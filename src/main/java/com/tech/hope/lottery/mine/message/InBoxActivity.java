package com.tech.hope.lottery.mine.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.bean.TicketInfo;
import com.tech.hope.widget.FilterPopupWindow;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.TwoButtonDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收件箱
 */
public class InBoxActivity extends Activity {

    /**
     * Loaded messages. Each TicketInfo's name is used as the message id and its count as the read
     * state (1 read, 0 unread), as the listeners and onActivityResult use them.
     */
    ArrayList<TicketInfo> messages;
    app.lottery.adapter.MessageInboxAdapter adapter;
    PullToRefreshListView listView;
    /**
     * Index in messages of the row whose details were opened. onActivityResult writes the returned
     * read state back to this row.
     */
    int currentPosition;// 当前操作条目项
    /**
     * Maps each ticked message id to its read state at selection time. submitBatch sends only the
     * keys; BatchReadClickListener reads the values to find unread messages.
     */
    Map<String, Integer> selectedIds;// 批量选择操作的消息id

    private ImageView backButton;
    private TextView filterView;
    private TextView titleView;
    TextView noDataView;
    private Button editButton;// 编辑按钮
    private Button allReadButton;// 全部已读
    private Button allClearButton;// 全部清除

    LinearLayout batchLayout;// 批量操作菜单
    private Button batchSelectButton;// 批量选择
    private Button batchReadButton;// 批量已读
    private Button batchClearButton;// 批量删除
    private Button cancelButton;// 取消

    private LoadingDialog loadingDialog;// 加载中

    /**
     * Labels handed to FilterPopupWindow together with the current readFilter and typeFilter.
     */
    private String[] statusNames = {
            "状态",
            "全部",
            "已读",
            "未读"
    };

    private String[] typeNames = {
            "类型",
            "全部",
            "系统公告",
            "系统消息",
            "个人消息"
    };

    /**
     * Page number sent with the list request. BatchOperationCallback resets it to 0 before
     * reloading.
     */
    int pageIndex = 0;

    /**
     * Sent as the type query parameter, and readFilter as read_status. Both start at 0 and go into
     * the URL as decimal numbers.
     */
    byte typeFilter = 0;// 类型
    /**
     * Compared with pageIndex in RefreshTask; when the two are equal, the Constants.requestDoneMsg
     * toast is shown.
     */
    int lastPage = 0;
    byte readFilter = 0;// 阅读状态
    /**
     * Flipped by BatchSelectClickListener and passed to adapter.setAllChecked.
     */
    boolean allSelected = false;// 是否全选

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 64 is the code InBoxDetailsActivity returns, together with its isRead extra.
        if (requestCode == 18 && resultCode == 64) {

            // A true isRead marks the row as read (count 1) and redraws the list. A false value
            // stores 0 without notifying the adapter.
            if (data.getBooleanExtra("isRead", false)){
                messages.get(currentPosition).setCount(1);
                adapter.notifyDataSetChanged();
            }else{
                messages.get(currentPosition).setCount(0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message_inbox);

        initViews();

        // The map is created before any click can add to it.
        initSelectedMap();

        bindRefresh();

        // The dialog is shown only for this first load; loadMessages itself never shows one.
        showLoading();

        loadMessages();
    }

    @Override
    protected void onDestroy() {

        // Cancels requests tagged with this activity. Of the requests built here, only the list
        // request from loadMessages carries the tag.
        OkHttpManager.getDefault().cancel(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 延时结束下拉刷新
     */
    @SuppressLint("StaticFieldLeak")
    class RefreshTask extends AsyncTask<Void,Void,Void> {

        /**
         * Waits one second off the main thread. onPostExecute then runs on the main thread and
         * ends the pull-to-refresh animation.
         */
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

            // When pageIndex has reached lastPage, a toast is shown before the refresh indicator
            // is closed.
            if (pageIndex == lastPage){
                Toast.makeText(InBoxActivity.this, Constants.requestDoneMsg, Toast.LENGTH_SHORT).show();
            }

            listView.setRefreshComplete(true);
        }
    }

    private void bindRefresh() {

        listView.setOnRefreshListener(new InBoxRefreshListener(this));
    }

    private void initViews() {

        listView = (PullToRefreshListView)findViewById(R.id.mine_message_inbox_listview);
        backButton = (ImageView)findViewById(R.id.mine_message_inbox_back);
        filterView = (TextView)findViewById(R.id.mine_message_inbox_filter);
        titleView = (TextView)findViewById(R.id.mine_message_inbox_title);
        noDataView = (TextView)findViewById(R.id.mine_message_inbox_nodata);

        editButton = (Button)findViewById(R.id.mine_message_inbox_edit);
        allReadButton = (Button)findViewById(R.id.mine_message_inbox_all_read);
        allClearButton = (Button)findViewById(R.id.mine_message_inbox_all_clear);

        batchLayout = (LinearLayout)findViewById(R.id.mine_message_inbox_batch_layout);
        batchSelectButton = (Button)findViewById(R.id.mine_message_inbox_batch_select);
        batchReadButton = (Button)findViewById(R.id.mine_message_inbox_batch_read);
        batchClearButton = (Button)findViewById(R.id.mine_message_inbox_batch_clear);
        cancelButton = (Button)findViewById(R.id.mine_message_inbox_cancel);

        titleView.setText(getString(R.string.str_inbox));

        backButton.setOnClickListener(new BackClickListener(this));// 返回按钮
        filterView.setOnClickListener(new FilterClickListener(this));// 筛选菜单
        editButton.setOnClickListener(new EditClickListener(this));//编辑按钮
        allReadButton.setOnClickListener(new AllReadClickListener(this));// 全部已读
        allClearButton.setOnClickListener(new AllClearClickListener(this));// 全部清除
        batchSelectButton.setOnClickListener(new BatchSelectClickListener(this));// 全选
        batchReadButton.setOnClickListener(new BatchReadClickListener(this));// 批量已读
        batchClearButton.setOnClickListener(new BatchClearClickListener(this));// 批量删除
        cancelButton.setOnClickListener(new CancelClickListener(this));// 批量操作取消
    }

    /**
     * 显示筛选菜单
     */
    final void showFilterMenu(){
        // The popup opens with the current readFilter and typeFilter selected, and
        // InBoxFilterListener receives the user's choice.
        FilterPopupWindow filterPopupWindow = new FilterPopupWindow(this, readFilter, typeFilter, statusNames, typeNames);
        filterPopupWindow.setListener(new InBoxFilterListener(this));
        filterPopupWindow.showAsDropDown(findViewById(R.id.mine_message_inbox_topbar));
    }

    /**
     * Reuses a dialog that is already showing, so overlapping requests share one spinner and the
     * first hideLoading closes it.
     */
    final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    // 供其他类调用私有方法 operateOne
    static void requestOperateOne(InBoxActivity activity, boolean status, String messageId) {
        activity.operateOne(status, messageId);
    }

    /**
     * 初始化
     */
    private void initSelectedMap() {
        // An existing map is cleared rather than replaced, so every holder of the reference sees
        // the same instance.
        if (selectedIds == null) {
            selectedIds = new HashMap<>();
        } else {
            selectedIds.clear();
        }
    }

    final void loadMessages() {
        //消息列表
        String url = Constants.baseUrl + "message/message/list?type=" + typeFilter + "&read_status=" + readFilter + "&count=" + Constants.pageSize + "&page=" + pageIndex;
        OkHttpManager.newRequestBuilder().url(url).tag(this).build().enqueue(new InBoxListCallback(this));
    }

    // 供其他类调用私有方法 confirmDialog
    static void showConfirmDialog(InBoxActivity activity, String msg, int type) {
        activity.confirmDialog(msg, type);
    }

    /**
     * 批量提交
     * 标记为已读OR删除
     * @param status 真--标记为已读，假--删除消息
     */
    final void submitBatch(boolean status) {

        String url;
        if (status){
            // 标记为已读
            url = Constants.baseUrl + "message/message/read-message";
        }else{
            // 标记为已删除
            url = Constants.baseUrl + "message/message/del-message";
        }

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // Only the keys are sent, in HashMap order, which is unspecified. A batch read of {a:1,
        // b:0} therefore posts ["a","b"], including the message that was already read.
        Iterator iter = selectedIds.keySet().iterator();
        while (iter.hasNext()){
            String key = (String)iter.next();
            jsonArray.put(key);
        }

        try {
            jsonObject.put("ids", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog is shown right before the request so BatchOperationCallback's hideLoading
        // closes it.
        showLoading();

        // The body is the JSON text {"ids":[...]} sent with a JSON media type. The request is not
        // tagged, so onDestroy does not cancel it.
        OkHttpManager.newFormRequest().url(url).content(jsonObject.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build().enqueue(new BatchOperationCallback(this));
    }

    /**
     * 标记消息为已读或删除消息
     * @param status 真--标记为已读，假--删除消息
     * @param messageId 消息id
     */
    private void operateOne(boolean status, String messageId) {

        String url;
        if (status){
            // 标记为已读
            url = Constants.baseUrl + "message/message/read-one";
        }else{
            // 标记为已删除
            url = Constants.baseUrl + "message/message/del-one";
        }

        showLoading();

        // The id goes out as the message_id form parameter, and InBoxSingleCallback handles the
        // reply. This request is not tagged either.
        OkHttpManager.newPostRequest().url(url).addParam("message_id", messageId).build().enqueue(new InBoxSingleCallback(this));
    }

    /**
     * 标记全部消息为已读或删除全部消息
     * @param status 真--标记为已读，假--删除消息
     */
    final void operateAll(boolean status) {
        String url;
        if (status){
            // 全部标记为已读
            url = Constants.baseUrl + "message/message/all-read";
        }else{
            // 全部标记为已删除
            url = Constants.baseUrl + "message/message/all-del";
        }

        showLoading();

        // A request with no parameters and no tag; InBoxAllCallback handles the reply.
        OkHttpManager.newRequestBuilder().url(url).build().enqueue(new InBoxAllCallback(this));
    }

    /**
     * 确认操作的弹框
     *
     * @param msg      消息体内容
     * @param position 操作类型（全部已读、全部清除或批量删除）
     */
    private void confirmDialog(String msg, final int position) {
        // InBoxDialogListener receives the type code passed in through showConfirmDialog, for
        // example Constants.modeLive from batch delete.
        TwoButtonDialog dialog = new TwoButtonDialog(this, msg, "取消", "确定");
        dialog.setListener(new InBoxDialogListener(this, position));
        dialog.show();
    }

    /**
     * Cancelling the dialog and clearing the field lets the next showLoading build a fresh one.
     * Nothing is done once the activity is finishing.
     */
    final void hideLoading(){
        if (null != loadingDialog && !isFinishing()){
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
