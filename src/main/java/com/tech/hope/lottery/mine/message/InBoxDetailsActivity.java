package com.tech.hope.lottery.mine.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

/**
 * 消息详情
 */
public class InBoxDetailsActivity extends Activity {

    private String messageId;
    /**
     * Set to -1 when the extra is missing. Only type 4 gets the reply action.
     */
    int messageType;

    TextView titleView;
    private TextView textView;
    TextView senderView;// 发件人
    TextView timeView;
    TextView contentView;

    private LoadingDialog loadingDialog;

    /**
     * Starts false, so leaving before anything sets it reports the message as unread, and the list
     * then stores count 0 for that row.
     */
    boolean readFlag = false;// 消息的已读状态

    @Override
    public void onBackPressed() {

        // InBoxActivity reads only the isRead extra from this intent after checking result code
        // 64.
        Intent intent = new Intent(this, InBoxActivity.class);

        intent.putExtra("isRead", readFlag);

        // The result is set before finish so the caller receives it. super.onBackPressed is not
        // called; finish closes the screen instead.
        setResult(64, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_inbox_details);

        messageId = getIntent().getStringExtra("message_id");
        // The type is read before initViews because initViews decides from it whether to add the
        // reply button.
        messageType = getIntent().getIntExtra("message_type", -1);

        initViews();

        loadDetails();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the details request tagged with this activity.
        OkHttpManager.getDefault().cancel(this);
    }

    /**
     * 详情点击返回键的结果
     */
    final void returnResult() {
        // Produces the same result and finish as onBackPressed, for callers in this package such
        // as the top-bar back listener.
        Intent intent = new Intent(this, InBoxActivity.class);

        intent.putExtra("isRead", readFlag);

        setResult(64, intent);
        finish();
    }

    /**
     * 加载详情
     */
    private void loadDetails() {

        showLoading();

        // If message_id is missing, messageId is null and appears in the query as the text "null".
        String url = Constants.baseUrl + "message/message/show?id=" + messageId;
        OkHttpManager.newRequestBuilder().url(url).tag(this).build().enqueue(new InBoxDetailsCallback(this));
    }

    private void initViews() {

        titleView = (TextView)findViewById(R.id.message_inbox_details_title);
        textView = (TextView)findViewById(R.id.message_inbox_details_txt);
        senderView = (TextView)findViewById(R.id.message_inbox_details_sender);
        timeView = (TextView)findViewById(R.id.message_inbox_details_time);
        contentView = (TextView)findViewById(R.id.message_inbox_details_content);

        // In the shared layout this screen labels the field with the sender string, where the
        // sent-details screen uses the recipients string.
        textView.setText(getResources().getString(R.string.str_addresser_colon));

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle("收件详情");
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new InBoxDetailsBackListener(this));

        // Only messageType 4 gets a reply text and ReplyClickListener on the right of the top bar.
        if (messageType == 4){
            topBar.setRightText("回复");
            topBar.setRightClickListener(new ReplyClickListener(this));
        }
    }

    private void showLoading() {
        // An open dialog is reused, so a repeated call shows no second spinner.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void hideLoading() {
        // Clearing the field lets a later showLoading create a new dialog. Nothing is done once
        // the activity is finishing.
        if (null != loadingDialog && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    final void showDialog(String errMsg) {
        // A modal error with one button; setCancelable(false) stops the back key from dismissing
        // it.
        CommonCustomDialog dialog = new CommonCustomDialog(this, errMsg, getString(R.string.str_dialog_btn), -1); dialog.setCancelable(false); dialog.show();
    }
}
