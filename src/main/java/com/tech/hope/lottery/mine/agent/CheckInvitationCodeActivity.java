/*
 * Shows the member's invitation codes in a pull-to-refresh list and lets the member open, delete
 * or make any code the default. Every server call goes through OkHttpManager tagged with this
 * activity, so onDestroy can cancel them together. Each call first raises the one shared loading
 * dialog, which the response callbacks take down through dismissLoading. Listing sends pageIndex
 * as the page to fetch, deleting hands the row position to its callback, and setting a default
 * reloads the list once SetDefaultCallback sees success. The adapter reads the codes field
 * directly on every layout pass.
 */
package com.tech.hope.lottery.mine.agent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.bean.GenerateCodeInfo;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.lottery.mine.share.ShareActivity;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.TwoButtonDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

/**
 * 查看邀请码
 */
public class CheckInvitationCodeActivity extends Activity {

    PullToRefreshListView listView;
    TextView generateButton;
    CodeAdapter adapter;
    /**
     * Rows drawn by CodeAdapter; while null the list is empty, because getCount returns 0.
     */
    ArrayList<GenerateCodeInfo> codes;
    private LoadingDialog loadingDialog;
    /**
     * Sent as the page parameter by loadCodes; set back to 0 before a reload that should start
     * from the first page.
     */
    int pageIndex = 0; // 当前页
    /**
     * Compared with pageIndex in DelayRefreshTask to tell the user that no further page exists.
     */
    int lastPageIndex = 0; // 总页数

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so only the pairs 23/69 and 24/70 trigger a reload; for
        // example request 23 with result 70 is ignored.
        if (requestCode == 23 && resultCode == 69 // 请求修改返回码和结果码
                || requestCode == 24 && resultCode == 70) {
            pageIndex = 0;
            loadCodes();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_agent_checkcode);
        bindViews();
        setRefreshListener();
        loadCodes();
    }

    @Override
    protected void onDestroy() {
        // Drops every pending request tagged with this activity in loadCodes, deleteCode and
        // setDefaultCode.
        OkHttpManager.getDefault().cancel(this);
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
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
        // Reloads each time the screen returns to the foreground. This also covers coming back
        // from GenerateCodeActivity and ShareActivity, which are started with plain startActivity
        // and so never reach onActivityResult.
        loadCodes();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void bindViews() {
        listView = findViewById(R.id.agent_checkcode_listview);
        generateButton = findViewById(R.id.agent_checkcode_generate);
        View tvShare = findViewById(R.id.tv_share);
        tvShare.setOnClickListener(v -> startActivity(new Intent(this, ShareActivity.class)));

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_check_code));
        topBar.setRightText("添加");
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(v -> finish());
        // No request code is used here, so a new code appears only through the reload in onResume.
        topBar.setRightClickListener(v -> startActivity(new Intent(this, GenerateCodeActivity.class)));
        generateButton.setOnClickListener(new CheckInvitationGenerateCodeClickListener(this));
    }

    private void showLoading() {
        // A dialog is created only when none is held, so overlapping requests share one dialog and
        // the first dismissLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    private void setRefreshListener() {
        listView.setOnRefreshListener(new InvitationCodePullListener(this));// 注册一个监听器，在用户操作pull时被调用。
    }

    @SuppressLint("StaticFieldLeak")
    class DelayRefreshTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(1 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pageIndex == lastPageIndex) {
                Toast.makeText(CheckInvitationCodeActivity.this, Constants.requestDoneMsg, Toast.LENGTH_SHORT).show();
            }

            listView.setRefreshComplete(true);    // Call this when data is loaded. The UI will update automatically
        }
    }

    final void loadCodes() {
        showLoading();
        // The a parameter is the current time in milliseconds, so every request URL differs and no
        // response cached under the URL is reused.
        String requestUrl = Constants.baseUrl + "member/invite/list?count=" + Constants.pageSize + "&page=" + pageIndex + "&a=" + System.currentTimeMillis();
        OkHttpManager.newRequestBuilder().url(requestUrl).tag(this).build().execute(new InvitationCodeCallback(CheckInvitationCodeActivity.this));
    }

    final void dismissLoading() {
        // While the activity is finishing the dialog is left in place for onDestroy to cancel.
        if (loadingDialog != null && !this.isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * 提示框
     */
    final void showMessage(String message) {
        final CommonCustomDialog messageHint = new CommonCustomDialog(CheckInvitationCodeActivity.this, message, getString(R.string.str_dialog_btn), -1);
        // The dialog is not cancelable, so the user must press its button to close it.
        messageHint.setCancelable(false);
        messageHint.show();
    }

    /**
     * 删除邀请码
     */
    private void deleteCode(final String code, final int position) {
        showLoading();
        final String requestUrl = Constants.baseUrl + "member/invite/del";
        // The row position goes to DeleteInviteCodeCallback with the activity so the callback can
        // act on that row.
        OkHttpManager.newPostRequest().url(requestUrl).tag(this)
                .addParam("code", code)
                .build()
                .execute(new DeleteInviteCodeCallback(CheckInvitationCodeActivity.this, position));
    }

    private void setDefaultCode(String code) {
        showLoading();
        final String requestUrl = Constants.baseUrl + "member/invite/set-default";
        OkHttpManager.newPostRequest().url(requestUrl).tag(this)
                .addParam("code", code)
                .build()
                .execute(new SetDefaultCallback(this));
    }

    /**
     * Binds each GenerateCodeInfo in codes to a row and wires the row's delete, detail and
     * set-default controls.
     */
    class CodeAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public CodeAdapter() {
            inflater = LayoutInflater.from(CheckInvitationCodeActivity.this);
        }

        @Override
        public int getCount() {
            return codes == null ? 0 : codes.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Child views are inflated and looked up only for a new row; a recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_mine_agent_checkcode, parent, false);
                holder = new ViewHolder();
                holder.usernameView = (TextView) convertView.findViewById(R.id.item_agent_checkcode_username);
                holder.typeView = (TextView) convertView.findViewById(R.id.item_agent_checkcode_type);
                holder.deleteView = (TextView) convertView.findViewById(R.id.item_agent_checkcode_delete);
                holder.promoteView = convertView.findViewById(R.id.tv_promote);
                holder.defaultRadio = convertView.findViewById(R.id.rb_default);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final GenerateCodeInfo info = codes.get(position);

            holder.usernameView.setText(info.getCode());
            holder.usernameView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.usernameView.getPaint().setAntiAlias(true);

            // userType 2 shows the agent label and 1 shows the member label.
            if (info.getUserType() == 2) {
                holder.typeView.setText(getString(R.string.str_agent));// 代理
            } else if (info.getUserType() == 1) {
                holder.typeView.setText(getString(R.string.str_member)); // 会员
            }

            holder.deleteView.setOnClickListener(v -> {
                // Reads codes by position when clicked rather than using the info bound to the
                // row.
                TwoButtonDialog twoButtonDialog = new TwoButtonDialog(CheckInvitationCodeActivity.this, "确定删除邀请码\"" + codes.get(position).getCode() + "\"?", "取消", "确定");
                twoButtonDialog.setListener(whichButton -> {
                    // Button index 1 is the second label, the confirm button.
                    if (whichButton == 1) { // 点击了确定
                        deleteCode(codes.get(position).getCode(), position);
                    }
                });
                twoButtonDialog.show();
            });

            // Both the code text and the promote link open the detail screen with the same info
            // serialized under "code_details".
            holder.usernameView.setOnClickListener(v -> {
                Intent detailIntent = new Intent(CheckInvitationCodeActivity.this, InvitationCodeDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("code_details", info);
                detailIntent.putExtras(bundle);
                startActivity(detailIntent);
            });

            holder.promoteView.setOnClickListener(v -> {
                Intent detailIntent = new Intent(CheckInvitationCodeActivity.this, InvitationCodeDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("code_details", info);
                detailIntent.putExtras(bundle);
                startActivity(detailIntent);
            });

            // def 1 marks the default code. Its radio is checked, labelled as the default and
            // disabled, so it can't be set again.
            boolean def = info.getDef() == 1;
            holder.defaultRadio.setChecked(def);
            holder.defaultRadio.setText(def ? "默认" : "设为默认");
            holder.defaultRadio.setEnabled(!def);
            holder.defaultRadio.setOnClickListener(v -> {
                // Unchecked at once, so the radio only shows as checked after the server accepts
                // and SetDefaultCallback reloads the list. For example, tapping a row's radio
                // leaves it unchecked until the reloaded row comes back with def 1.
                holder.defaultRadio.setChecked(false);
                setDefaultCode(info.getCode());
            });

            return convertView;
        }

        private class ViewHolder {
            TextView usernameView;
            TextView typeView; // 类型（代理，会员）
            TextView deleteView; // 删除
            TextView promoteView; // 推广链接
            RadioButton defaultRadio;
        }
    }
}
