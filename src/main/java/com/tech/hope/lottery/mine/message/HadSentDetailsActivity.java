package com.tech.hope.lottery.mine.message;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

/**
 * 已发件详情
 */
public class HadSentDetailsActivity extends Activity {

    private String messageId;
    private LoadingDialog loadingDialog;

    TextView titleView;
    private TextView recipientsView;// 收件人
    TextView senderView;// 发件人
    TextView timeView;
    TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_inbox_details);

        // Views are bound before the request starts, so they exist before any reply can arrive.
        initViews();

        messageId = getIntent().getStringExtra("message_id");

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
        // Cancels requests tagged with this activity, which here means the details request built
        // with tag(this).
        OkHttpManager.getDefault().cancel(this);
    }

    /**
     * 加载发件详情
     */
    private void loadDetails() {

        showLoading();

        // If the extra is missing, messageId stays null, and string concatenation writes it as the
        // text "null" in the query.
        String url = Constants.baseUrl + "message/message/show?id=" + messageId;

        OkHttpManager.newRequestBuilder().url(url).tag(this).build().enqueue(new SentDetailCallback(this));
    }

    private void initViews() {

        titleView = (TextView)findViewById(R.id.message_inbox_details_title);
        recipientsView = (TextView)findViewById(R.id.message_inbox_details_txt);
        senderView = (TextView)findViewById(R.id.message_inbox_details_sender);
        timeView = (TextView)findViewById(R.id.message_inbox_details_time);
        contentView = (TextView)findViewById(R.id.message_inbox_details_content);

        // The layout is shared with InBoxDetailsActivity; this screen labels the field with the
        // recipients string, where the inbox screen uses the sender string.
        recipientsView.setText(getResources().getString(R.string.str_recipients));

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle("发件详情");
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new DetailsBackClickListener(this));
    }

    private void showLoading(){
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * Dismissal is skipped once the activity is finishing. The field is not cleared, and
     * showLoading always builds a new dialog rather than reusing this one.
     */
    final void hideLoading(){
        if (null != loadingDialog && !isFinishing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows a modal error with one button labelled from str_dialog_btn. Because
     * setCancelable(false) is set, the back key cannot dismiss it.
     */
    final void showDialog(String errMsg){
        CommonCustomDialog dialog = new CommonCustomDialog(this, errMsg, getString(R.string.str_dialog_btn), -1); dialog.setCancelable(false); dialog.show();
    }
}
