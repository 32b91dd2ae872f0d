package com.tech.hope.lottery.mine.message;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import app.lottery.adapter.ChatWithMasterAdapter;
import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.bean.ChattingWithMasterInfo;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

/**
 * 聊天室: the chat with the site master. The newest messages load first; pulling down loads the
 * older ones before lastReceiveTime. A sent message shows at once as "sending", and its reply
 * marks it sent or failed and brings the master's answers.
 * A ChattingWithMasterInfo holds one message: name is the type ("0" system, "1" own, "2" master),
 * nickname the text, avatar the time, phone the send status.
 */
public class ChattingWithMasterActivity extends Activity {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    ChatWithMasterAdapter adapter;
    ArrayList<ChattingWithMasterInfo> messages = new ArrayList<>();

    EditText inputEdit;
    TextView sendButton;
    /**
     * The text being sent.
     */
    String content;
    /**
     * False once the server refuses further messages; the send button then stays grey.
     */
    boolean isReady = true;
    /**
     * True while the next history response is the first load; a pull for older messages clears it,
     * so that the response resets the adapter's time reference to the top message.
     */
    boolean firstLoad = true;
    /**
     * True until the first history response, which scrolls to the newest message.
     */
    boolean showLoading = true;
    /**
     * Create time of the oldest message loaded, the point before which older messages load; 0
     * loads the newest.
     */
    int lastReceiveTime = 0;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting_with_master);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.chatting_with_master_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.chatting_with_master_recyclerview);
        inputEdit = (EditText) findViewById(R.id.chatting_with_master_input);
        sendButton = (TextView) findViewById(R.id.chatting_with_master_send);

        findViewById(R.id.chatting_with_master_back).setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshListener(() -> {
            if (messages.size() > 0) {
                firstLoad = false;
            }
            loadHistory();
        });
        inputEdit.addTextChangedListener(new ChattingInputTextWatcher(this));
        sendButton.setOnClickListener(new ChattingSendClickListener(this));

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        OkHttpManager.getDefault().cancel(this);
        super.onDestroy();
    }

    private void loadHistory() {
        String url = Constants.baseUrl + "message/talk/list?time=" + lastReceiveTime;
        OkHttpManager.newRequestBuilder().url(url).tag(this).build().enqueue(new ChattingHistoryCallback(this));
    }

    /**
     * Shows the text being sent at the bottom with the "sending" status.
     */
    final void appendMessage() {
        ChattingWithMasterInfo info = new ChattingWithMasterInfo();
        info.setName("1");
        info.setNickname(content);
        info.setAvatar(String.valueOf(System.currentTimeMillis() / 1000));
        info.setPhone("sending");
        messages.add(info);
        if (adapter == null) {
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ChatWithMasterAdapter(this, messages);
            adapter.setOnMessageClickListener(new ChattingMessageCopyListener(this));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.insertItem(messages.size() - 1);
        }
        recyclerView.scrollToPosition(messages.size() - 1);
    }

    /**
     * Sends the text with send_id, its position counted from 1, which the reply hands back.
     */
    final void sendMessage() {
        String url = Constants.baseUrl + "message/talk/send";
        OkHttpManager.newPostRequest().url(url).tag(this)
                .addParam("content", content)
                .addParam("send_id", String.valueOf(messages.size()))
                .build().enqueue(new ChattingSendResultCallback(this, messages.size()));
    }

    final void hideLoading() {
        if (null != loadingDialog && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Confirming the error closes the chat.
     */
    final void showErrorDialog(String errMsg) {
        CommonCustomDialog dialog = new CommonCustomDialog(this, errMsg, getString(R.string.str_dialog_btn));
        dialog.setConfirmListener(new ChattingBackListener(this));
        dialog.setCancelable(false);
        dialog.show();
    }
}
