/*
 * Compose screen for an in-app message. onCreate hides the target buttons the user may not use and
 * checks the first one that is offered. Members picked through the dialog go into the parallel
 * memberIds and usernames lists. These are shown in a list that grows from zero height to 120dp.
 * validate checks the title, the content and, for send type 3, that at least one member is chosen.
 * submit posts the form while a loading dialog shows and hands the reply to
 * SendMessageTypeCallback.
 */
package com.tech.hope.lottery.mine.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.SendMessageDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发件
 * Writes a message to the superior (send type 1), to all subordinates (2) or to members chosen
 * through the search dialog (3). Only the targets the user has are offered: the superior to users
 * with a parent, the subordinates to agents (user type 2).
 */
public class SendMessageActivity extends Activity implements SendMessageDialog.OnMemberSelectListener {

    /**
     * Read by validate and submit: only the value 3 requires chosen members and fills member_ids.
     */
    int sendType = 1;

    LinearLayout specifyLayout;// 指定收件人
    ListView targetContainer;// 已选收件人
    /**
     * Zero height keeps the chosen-member list hidden while nobody is selected; onCreate applies
     * it first.
     */
    LinearLayout.LayoutParams collapsedParams;
    private LinearLayout.LayoutParams expandedParams;

    /**
     * The chosen members, ids and names at the same index.
     */
    List<String> memberIds = new ArrayList<>();
    /**
     * Must stay index-aligned with memberIds, because the adapter counts and shows usernames while
     * submit sends memberIds.
     */
    List<String> usernames = new ArrayList<>();
    private SendMessageTargetAdapter adapter;

    private EditText titleEdit;
    private EditText contentEdit;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message_send);

        RadioGroup targetGroup = (RadioGroup) findViewById(R.id.mine_message_send_target);
        RadioButton agentButton = (RadioButton) findViewById(R.id.mine_message_send_agent);
        RadioButton allButton = (RadioButton) findViewById(R.id.mine_message_send_all);
        RadioButton specifyButton = (RadioButton) findViewById(R.id.mine_message_send_specify);
        specifyLayout = (LinearLayout) findViewById(R.id.mine_message_send_specify_layout);
        targetContainer = (ListView) findViewById(R.id.mine_message_send_targets);
        titleEdit = (EditText) findViewById(R.id.mine_message_send_title);
        contentEdit = (EditText) findViewById(R.id.mine_message_send_content);

        // Converts 120dp to pixels for this screen's density; at a density of 2.0, for example,
        // that is 240px.
        int expandedHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
        collapsedParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        expandedParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, expandedHeight);
        targetContainer.setLayoutParams(collapsedParams);
        adapter = new SendMessageTargetAdapter(this);
        targetContainer.setAdapter(adapter);

        findViewById(R.id.mine_message_send_close).setOnClickListener(new SendMessageCloseListener(this));
        findViewById(R.id.mine_message_send_submit).setOnClickListener(new SendMessageSubmitListener(this));
        findViewById(R.id.mine_message_send_add).setOnClickListener(new SendMessageTargetDialogListener(this));
        targetGroup.setOnCheckedChangeListener(new SendMessageTargetListener(this));

        AppPreferences appPreferences = AppPreferences.getInstance();
        // Users without a parent have no superior to write to, so the send type 1 button is
        // hidden.
        if (!appPreferences.hasParent()) {
            agentButton.setVisibility(View.GONE);
        }
        // Only user type 2 may write to all subordinates or to chosen members.
        if (appPreferences.getUserType() != 2) {
            allButton.setVisibility(View.GONE);
            specifyButton.setVisibility(View.GONE);
        }
        // Checks the superior button when it is offered and the all-subordinates button otherwise.
        targetGroup.check(agentButton.getVisibility() == View.VISIBLE ? R.id.mine_message_send_agent : R.id.mine_message_send_all);
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests tagged with this activity, which matches the tag(this) set in
        // submit.
        OkHttpManager.getDefault().cancel(this);
        super.onDestroy();
    }

    @Override
    public void onMemberSelected(String memberId, String username) {
        // A duplicate id is ignored, which keeps both lists the same length with one entry per
        // member.
        if (!memberIds.contains(memberId)) {
            memberIds.add(memberId);
            usernames.add(username);
            adapter.notifyDataSetChanged();
            // Expands the list from zero height to 120dp once a member has been added.
            targetContainer.setLayoutParams(expandedParams);
        }
    }

    /**
     * Checks the trimmed title, then the trimmed content, then the members for type 3, toasting
     * the first failure and returning false. A title of only spaces fails the first check.
     */
    final boolean validate() {
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Types 1 and 2 pass with no members chosen.
        if (sendType == 3 && memberIds.size() == 0) {
            Toast.makeText(this, "请选择收件人", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Posts title, content and send_type; send type 3 adds the chosen member ids, comma separated.
     */
    final void submit() {
        // showLoading builds a dialog only when none is held, so a repeated submit before
        // hideLoading runs does not stack dialogs.
        showLoading();
        String url = Constants.baseUrl + "message/message/send";
        // member_ids is sent every time and is empty unless the send type is 3. Members "12" and
        // "15", for example, give "12,15".
        OkHttpManager.newPostRequest().url(url).tag(this)
                .addParam("title", titleEdit.getText().toString().trim())
                .addParam("content", contentEdit.getText().toString().trim())
                .addParam("send_type", String.valueOf(sendType))
                .addParam("member_ids", sendType == 3 ? TextUtils.join(",", memberIds) : "")
                .build().enqueue(new SendMessageTypeCallback(this));
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void hideLoading() {
        // Does nothing while the activity is finishing. Otherwise it clears the field, so the next
        // showLoading builds a fresh dialog.
        if (null != loadingDialog && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Shows the given message with a single button whose label comes from str_dialog_btn.
     */
    final void showErrorDialog(String errMsg) {
        CommonCustomDialog dialog = new CommonCustomDialog(this, errMsg, getString(R.string.str_dialog_btn));
        dialog.show();
    }

    /**
     * The chosen members; tapping one removes it.
     */
    static class SendMessageTargetAdapter extends BaseAdapter {

        /**
         * The adapter reads the activity's usernames directly, so whoever changes that list must
         * call notifyDataSetChanged afterwards.
         */
        final SendMessageActivity sendMessageActivity;
        private LayoutInflater inflater;

        SendMessageTargetAdapter(SendMessageActivity sendMessageActivity) {
            this.sendMessageActivity = sendMessageActivity;
            this.inflater = LayoutInflater.from(sendMessageActivity);
        }

        @Override
        public int getCount() {
            return sendMessageActivity.usernames.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the member; getView reads usernames by index
            // instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled row is reused, and only its text and click listener are replaced.
            if (view == null) {
                view = inflater.inflate(R.layout.item_dialog_send_message, parent, false);
            }
            TextView nameView = (TextView) view.findViewById(R.id.item_dialog_send_message);
            nameView.setText(sendMessageActivity.usernames.get(position) + "  ×");
            // A new listener bound to the current position is set on every bind. A recycled view
            // therefore removes the member it now shows.
            view.setOnClickListener(new SendMessageRemoveListener(this, position));
            return view;
        }
    }
}
