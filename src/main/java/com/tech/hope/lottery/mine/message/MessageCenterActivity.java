package com.tech.hope.lottery.mine.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

/**
 * 消息中心
 */
public class MessageCenterActivity extends Activity {

    private RelativeLayout inboxLayout;
    private RelativeLayout hadSentLayout;
    private ImageView hadSentDivider;
    private ImageView sendDivider;
    private RelativeLayout sendLayout;
    private RelativeLayout chatLayout;

    /**
     * Package-visible so MessageCenterUnreadCallback can set the inbox unread count.
     */
    TextView unreadView;// 显示未读条目
    TextView chatUnreadView;// 聊天室未读消息

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message_center);

        initViews();

        // The dialog is shown only for the first request; onRestart reloads without it.
        showLoading();

        loadUnread();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tagged unread-count requests so none is left running once the activity is
        // destroyed.
        OkHttpManager.getDefault().cancel(this);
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
    protected void onRestart() {
        super.onRestart();

        // onRestart runs on return after onStop, for example coming back from the inbox, so the
        // counts reflect messages read there.
        loadUnread();
    }

    private void showLoading() {
        // An existing dialog is reused, so repeated calls never stack spinners.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void hideLoading(){
        // Clearing the field lets a later showLoading build a fresh dialog. Nothing is done once
        // the activity is finishing.
        if (null != loadingDialog && !isFinishing()){
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    private void loadUnread() {

        // The request is tagged with the activity so onDestroy can cancel it.
        String url = Constants.baseUrl + "message/message/get-unread?talk=2";
        OkHttpManager.newRequestBuilder().url(url).tag(this).build().enqueue(new MessageCenterUnreadCallback(this));
    }

    private void initViews() {

        inboxLayout = (RelativeLayout)findViewById(R.id.message_center_inbox_layout);// 收件箱
        hadSentLayout = (RelativeLayout)findViewById(R.id.message_center_hadsent_layout);// 已发件
        hadSentDivider = (ImageView)findViewById(R.id.message_center_hadsent_divider);
        sendDivider = (ImageView)findViewById(R.id.message_center_send_divider);
        sendLayout = (RelativeLayout)findViewById(R.id.message_center_send_layout);// 发件
        chatLayout = (RelativeLayout)findViewById(R.id.message_center_chat_layout);// 聊天室
        unreadView = (TextView)findViewById(R.id.message_center_unread);
        chatUnreadView = (TextView)findViewById(R.id.message_center_chat_unread);

        // 顶部菜单
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_message_center));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new MessageCenterBackListener(this));// 返回按钮

        AppPreferences appPreferences = AppPreferences.getInstance();

        // Example: hasParent false with user type 1 hides the sent and compose rows and their
        // dividers. hasParent true, or user type 2, keeps the rows and adds the note button to the
        // top bar instead.
        if (!appPreferences.hasParent() && appPreferences.getUserType() != 2) {
            sendDivider.setVisibility(View.GONE);
            hadSentDivider.setVisibility(View.GONE);
            hadSentLayout.setVisibility(View.GONE);
            sendLayout.setVisibility(View.GONE);
        } else {
            topBar.setRightImage(R.drawable.mine_message_center_note);// 便签按钮
            topBar.setRightClickListener(new MessageCenterNoteListener(this));
        }

        // Listeners are attached to the hidden rows too. Views set to GONE are not drawn and
        // receive no taps.
        inboxLayout.setOnClickListener(new InboxClickListener(this));// 收件箱
        hadSentLayout.setOnClickListener(new HadSentClickListener(this));// 已发件
        sendLayout.setOnClickListener(new SendClickListener(this));// 发件
        chatLayout.setOnClickListener(new ChatClickListener(this));// 聊天室
    }
}
