/*
 * Lists the messages the user has sent, page by page and filtered by recipient type, and deletes
 * one message, the ticked ones, or all of them. onCreate fixes the filter option set from whether
 * the user has a parent, builds the views and their listeners, shows the loading dialog and
 * requests the first page. State lives in package-private fields: loadSentList reads page and
 * messageType, deleteSelected sends selectedIds, and the show and hide loading methods share one
 * loadingDialog. LoadSentTask ends a pull-to-refresh after a one-second pause.
 */
package com.tech.hope.lottery.mine.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.lottery.adapter.MessageInboxAdapter;
import app.network2.OkHttpManager;
import app.util.Constants;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.bean.TicketInfo;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.RecordingTimeDialog;
import com.tech.hope.widget.TwoButtonDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已发件
 * The sent messages, paged, filtered by whom they went to, with single, batch and full delete.
 * It shares the inbox layout; the read buttons of the inbox have no use here and are hidden.
 */
public class HadSentActivity extends Activity {

    ArrayList<TicketInfo> messages;
    MessageInboxAdapter adapter;
    PullToRefreshListView listView;
    TextView emptyView;
    LinearLayout batchLayout;// 批量操作菜单
    TextView filterButton;// 筛选

    /**
     * Ids of the messages ticked for the batch delete.
     */
    Set<String> selectedIds = new HashSet<>();
    boolean batchMode = false;// 是否全选

    /**
     * Page index sent as the page parameter of the list request; it starts at 0.
     */
    int page = 0;
    /**
     * The page count of the last response; RefreshListener stops paging there.
     */
    int lastLoadedPage = 0;
    /**
     * Index of the chosen filter option, and the recipient type sent with the list request: 0
     * all, 1 the superior, 2 the subordinates.
     */
    int filterIndex = 0;
    /**
     * Recipient type actually sent as the type parameter by loadSentList.
     */
    int messageType = 0;
    /**
     * Set for users without a superior: their options hold no "发给上级" entry.
     */
    boolean useAltFilter;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message_inbox);

        // The flag is fixed here, so the button text and the filter dialog always read the same
        // option set.
        useAltFilter = !AppPreferences.getInstance().hasParent();

        initViews();

        listView.setOnRefreshListener(new RefreshListener(this));

        // The dialog is created before the first request; hideLoading later cancels it and clears
        // the field.
        showLoadingDialog();
        loadSentList();
    }

    @Override
    protected void onDestroy() {
        // Only requests built with tag(this) are cancelled, here the list request; the delete
        // requests carry no tag.
        OkHttpManager.getDefault().cancel(this);
        super.onDestroy();
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.mine_message_inbox_listview);
        emptyView = (TextView) findViewById(R.id.mine_message_inbox_nodata);
        batchLayout = (LinearLayout) findViewById(R.id.mine_message_inbox_batch_layout);
        filterButton = (TextView) findViewById(R.id.mine_message_inbox_filter);
        ImageView backButton = (ImageView) findViewById(R.id.mine_message_inbox_back);
        TextView titleView = (TextView) findViewById(R.id.mine_message_inbox_title);
        Button editButton = (Button) findViewById(R.id.mine_message_inbox_edit);
        Button allClearButton = (Button) findViewById(R.id.mine_message_inbox_all_clear);
        Button selectButton = (Button) findViewById(R.id.mine_message_inbox_batch_select);
        Button clearButton = (Button) findViewById(R.id.mine_message_inbox_batch_clear);
        Button cancelButton = (Button) findViewById(R.id.mine_message_inbox_cancel);

        findViewById(R.id.mine_message_inbox_all_read).setVisibility(View.GONE);
        findViewById(R.id.mine_message_inbox_batch_read).setVisibility(View.GONE);

        titleView.setText("已发件");
        // filterIndex starts at 0, so the button first shows the first option of the chosen set.
        filterButton.setText(getFilterItems()[filterIndex]);

        backButton.setOnClickListener(new SentBoxBackClickListener(this));
        filterButton.setOnClickListener(new HidePanelClickListener(this));
        editButton.setOnClickListener(new ShowPanelClickListener(this));
        allClearButton.setOnClickListener(new DeleteAllClickListener(this));
        selectButton.setOnClickListener(new SelectAllClickListener(this));
        clearButton.setOnClickListener(new DeleteSelectedClickListener(this));
        cancelButton.setOnClickListener(new CancelSelectClickListener(this));
    }

    private String[] getFilterItems() {
        // A user with no parent gets replyTargets; everyone else gets replyTargetsWithUp.
        return useAltFilter ? Constants.replyTargets : Constants.replyTargetsWithUp;
    }

    /**
     * 发件列表
     */
    final void loadSentList() {
        // With messageType 0 and page 0 this asks for
        // send-list?type=0&count=<Constants.pageSize>&page=0.
        String url = Constants.baseUrl + "message/message/send-list?type=" + messageType + "&count=" + Constants.pageSize + "&page=" + page;
        OkHttpManager.newRequestBuilder().url(url).tag(this).build().enqueue(new HadSentListCallback(this));
    }

    /**
     * 删除单个发件
     */
    final void deleteOne(String messageId) {
        showLoadingDialog();
        String url = Constants.baseUrl + "message/message/del-send-one";
        // The single delete posts the id as the form parameter message_id.
        OkHttpManager.newPostRequest().url(url).addParam("message_id", messageId).build().enqueue(new HadSentDeleteCallback(this));
    }

    /**
     * 删除全部发件
     */
    final void deleteAllSent() {
        showLoadingDialog();
        String url = Constants.baseUrl + "message/message/all-del-send";
        // Delete-all sends no parameters; the server works from the session alone.
        OkHttpManager.newRequestBuilder().url(url).build().enqueue(new HadSentDeleteAllCallback(this));
    }

    /**
     * 批量删除发件, the body is JSON like {"ids":["a","b"]}
     */
    final void deleteSelected() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Being a Set, selectedIds holds no duplicates, but its iteration order is not fixed, so
        // {"7","9"} may go out as ["9","7"].
        for (String id : selectedIds) {
            jsonArray.put(id);
        }
        try {
            // org.json's put declares JSONException, so the catch is needed for this to compile.
            jsonObject.put("ids", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoadingDialog();
        String url = Constants.baseUrl + "message/message/del-send-message";
        // The ids go out as a raw JSON body with a UTF-8 JSON media type, not as form fields.
        OkHttpManager.newFormRequest().url(url).content(jsonObject.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build().enqueue(new BatchDeleteCallback(this));
    }

    /**
     * type is handed unchanged to ConfirmListener; this method only shows the cancel and confirm
     * buttons with the message.
     */
    final void showConfirmDialog(String msg, int type) {
        TwoButtonDialog dialog = new TwoButtonDialog(this, msg, "取消", "确定");
        dialog.setListener(new ConfirmListener(this, type));
        dialog.show();
    }

    /**
     * 筛选菜单, the last option closes it without a choice
     */
    final void showFilterDialog() {
        String[] items = getFilterItems();
        // The current filterIndex is passed so the dialog opens with that option marked.
        RecordingTimeDialog dialog = new RecordingTimeDialog(this, filterIndex, items, true);
        dialog.setListener(new SortItemSelectListener(this, items));
        dialog.show();
    }

    final void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void hideLoading() {
        // While the activity is finishing, the dialog is left alone and the field keeps its
        // reference.
        if (null != loadingDialog && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * 延时结束下拉刷新
     */
    @SuppressLint("StaticFieldLeak")
    class LoadSentTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The pause runs on the background thread, so the UI stays responsive while the
                // refresh indicator stays visible; an interrupt is only logged and the task still
                // completes.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // When page has reached the last page count, for example 3 of 3, the shared
            // end-of-data toast tells the user nothing more will load.
            if (page == lastLoadedPage) {
                Toast.makeText(HadSentActivity.this, Constants.requestDoneMsg, Toast.LENGTH_SHORT).show();
            }
            // The refresh is marked complete in every case, whether or not the toast was shown.
            listView.setRefreshComplete(true);
        }
    }
}
