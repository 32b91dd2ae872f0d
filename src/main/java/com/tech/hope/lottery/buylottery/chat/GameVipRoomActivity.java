/*
 * Runs one VIP chat room. onCreate reads the title and room id, wires views and listeners, and
 * posts a request for the room's chat data when a room id is present. VipRoomInfoCallback receives
 * this activity. connectSocket opens a VipRoomSocketClient on the RFC 6455 draft and waits for the
 * connection. Listeners built with this activity share the input field, balance text, chat list,
 * adapter and message list through package-visible fields. onDestroy cancels tagged requests and
 * closes the socket if one exists.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lottery.adapter.ChatRoomAdapter;
import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.bean.ChatMessage;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class GameVipRoomActivity extends Activity {
    RecyclerView chatList;
    /**
     * Assigned only in connectSocket. It stays null until then, which is why onDestroy checks it
     * before closing.
     */
    WebSocketClient socketClient;

    TextView balanceText;

    private TextView cutoffText;
    private TextView timeText;
    private TextView periodText;
    private LinearLayout openResultLayout;
    private LinearLayout historyResultLayout;
    private TextView bettingButton;
    EditText inputField;
    private ImageView addButton;
    private TextView trendButton;
    private TextView playRuleButton;
    private TextView bettingRecordButton;
    private LinearLayout bottomLayout;

    private String title;
    private String roomId;

    ChatRoomAdapter chatAdapter;
    /**
     * Neither chatAdapter nor messages is assigned in this class. Whatever code receives the
     * activity is responsible for filling them.
     */
    ArrayList<ChatMessage> messages;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buylottery_game_viproom);

        title = getIntent().getStringExtra("title");
        roomId = getIntent().getStringExtra("room_id");
        initViews();

        // Without a room id no request is sent, so the screen shows only what initViews set up.
        if (roomId != null) {
            loadChatHistory();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpManager.getDefault().cancel(this);
        // The HTTP cancel runs first, then the socket is closed. A socket never connected leaves
        // the field null and is skipped.
        if (socketClient != null) socketClient.close();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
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

    private void loadChatHistory() {
        showLoading();

        // The room id travels in the query of a POST request tagged with this activity, which is
        // the tag onDestroy cancels.
        String url = Constants.baseUrl+"chat/lottery-room/chat?id="+roomId;
        OkHttpManager.newPostRequest().url(url).tag(this).build().execute(new VipRoomInfoCallback(this));
    }

    final void hideBottomLayout() {
        // Only a VISIBLE panel is hidden; GONE or INVISIBLE panels are left as they are.
        if (bottomLayout.getVisibility() == View.VISIBLE) bottomLayout.setVisibility(View.GONE);
    }

    final void hideKeyboard() {
        // Uses the input field's window token. A flags value of 0 hides the keyboard without the
        // implicit-only restriction.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
    }

    private void initViews() {
        cutoffText = (TextView) findViewById(R.id.game_viproom_cutoff);
        timeText = (TextView) findViewById(R.id.game_viproom_time);
        balanceText = (TextView) findViewById(R.id.game_viproom_balance);
        periodText = (TextView) findViewById(R.id.game_viproom_peroid);
        openResultLayout = (LinearLayout) findViewById(R.id.game_viproom_open_result);
        historyResultLayout = (LinearLayout) findViewById(R.id.game_viproom_history_result);

        chatList = (RecyclerView) findViewById(R.id.game_viproom_recyclerview);

        bettingButton = (TextView) findViewById(R.id.game_viproom_betting);
        inputField = (EditText) findViewById(R.id.game_viproom_input);
        addButton = (ImageView) findViewById(R.id.game_viproom_add);
        trendButton = (TextView) findViewById(R.id.game_viproom_trend);
        playRuleButton = (TextView) findViewById(R.id.game_viproom_play_rule);
        bettingRecordButton = (TextView) findViewById(R.id.game_viproom_betting_recording);
        bottomLayout = (LinearLayout) findViewById(R.id.game_viproom_bottom_layout);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(title);
        topBar.setLeftImage(R.drawable.commen_back_selector);
        // Back closes the room. The right-hand assistant text gets NoOpClickListener.
        topBar.setLeftClickListener(new CloseClickListener(this));
        topBar.setRightText(getString(R.string.str_buy_assistant));
        topBar.setRightClickListener(new NoOpClickListener(this));

        // Each listener is built with this activity, so it acts through the package-visible fields
        // and methods such as toggleBottomLayout and hideKeyboard.
        addButton.setOnClickListener(new ScrollToBottomClickListener(this));
        bettingButton.setOnClickListener(new SendMessageClickListener(this));
        inputField.setOnFocusChangeListener(new InputFocusListener(this));
    }

    /**
     * Switches only between VISIBLE and GONE. An INVISIBLE panel matches neither branch and stays
     * unchanged.
     */
    final void toggleBottomLayout() {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
        } else if (bottomLayout.getVisibility() == View.GONE) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showLoading() {
        // Each call creates and shows a fresh dialog and replaces the field, so hideLoading
        // dismisses only the latest one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * A malformed URL throws URISyntaxException before any client is made. connectBlocking makes
     * the calling thread wait until the opening handshake completes or fails, and an interrupt
     * during that wait surfaces as InterruptedException.
     */
    final void connectSocket(String socketUrl) throws URISyntaxException, InterruptedException {
        socketClient = new VipRoomSocketClient(this, new URI(socketUrl), new Draft_6455());
        socketClient.connectBlocking();
    }

    final void hideLoading() {
        // Does nothing when no dialog was ever created, and skips the dismiss once the activity is
        // finishing.
        if (loadingDialog != null && !isFinishing()) loadingDialog.dismiss();
    }
}
