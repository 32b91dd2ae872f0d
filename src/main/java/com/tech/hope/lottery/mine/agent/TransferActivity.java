/*
 * Screen for sending an amount to another user, identified by the "user_id" and "username" Intent
 * extras. bindViews shows the recipient's name, configures a four-digit PasswordInputEdt with
 * PasswordChangeListener, and attaches TransferConfirmClickListener to the submit button.
 * validateInput requires a non-empty amount and a four-character payCode. submitTransfer posts the
 * recipient id, the amount and payCode to member/transfer/transfer and hands the reply to
 * TransferCallback.
 */
package com.tech.hope.lottery.mine.agent;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.PasswordInputEdt;
import com.tech.jingcai.lottery.R;

/**
 * 填写转入的用户账号 转账金额  以及交易密码 进行转账的页面
 */
public class TransferActivity extends Activity {
    private TextView usernameText;
    private EditText amountEdit;
    private PasswordInputEdt payCodeInput;
    private Button submitButton;
    private LoadingDialog loadingDialog;

    private String targetUserId;//转入用户的id
    private String targetUsername;//转入用户的账号是什么
    /**
     * Nothing in this class assigns it; being package-private, it is set from elsewhere in the
     * package and sent as pay_code.
     */
    String payCode;

    /**
     * 提交转入用户、转账金额和交易密码到服务器
     */
    final void submitTransfer() {
        showLoading();
        String requestUrl = Constants.baseUrl + "member/transfer/transfer";
        PostRequest request = OkHttpManager.newPostRequest();
        request = request.url(requestUrl);
        request = request.tag(this);
        // to_member carries the recipient's id, not the displayed username; both come from the
        // launching Intent.
        request.addParam("to_member", targetUserId);
        // The amount is sent exactly as typed; validateInput only checks that the text is
        // non-empty.
        request.addParam("amount", amountEdit.getText().toString());
        request.addParam("pay_code", payCode);
        request.build().execute(new TransferCallback(this));
    }

    /**
     * 显示Loading
     */
    private void showLoading() {
        // Replaces loadingDialog with a new dialog on each call; dismissLoading and onDestroy act
        // on the latest one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_agent_transfer);
        targetUserId = getIntent().getStringExtra("user_id");// 需要转入转账金额的用户账号 的id
        targetUsername = getIntent().getStringExtra("username");// 需要转入转账金额的用户账号
        bindViews();
    }


    @Override
    protected void onDestroy() {
        // Releases the dialog, then cancels the requests that submitTransfer tagged with this
        // activity, all before super.onDestroy runs.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        OkHttpManager.getDefault().cancel(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final boolean validateInput() {
        // The amount is checked first, so an empty amount gets its own message even when the
        // password is also missing.
        if (amountEdit.getText().toString().length() != 0) {
            // payCode is null until a password is typed. Its length must be exactly 4, matching
            // setNumLength(4).
            if (payCode != null && payCode.length() == 4) {
                return true;
            } else {
                Toast.makeText(this, "请输入四位交易密码", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(this, "请输入转账金额", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * The same non-cancelable message dialog as in SettingAccountActivity; the -1 argument goes to
     * CommonCustomDialog unchanged.
     */
    final void showMessageDialog(String message) {
        Dialog dialog = new CommonCustomDialog(this, message, getString(R.string.str_dialog_btn), -1);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void bindViews() {
        usernameText = (TextView) findViewById(R.id.agent_transfer_username);
        amountEdit = (EditText) findViewById(R.id.agent_transfer_amount);
        payCodeInput = (PasswordInputEdt) findViewById(R.id.agent_transfer_pwd);
        submitButton = (Button) findViewById(R.id.agent_transfer_btn_post);

        // Shows the recipient name read in onCreate, which is why bindViews runs after both extras
        // are read.
        usernameText.setText(targetUsername);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_transfer));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new TransferCancelClickListener(this));

        //输入的交易密码设置为4位
        payCodeInput.setNumLength(4);
        //设置边框大小
        payCodeInput.setRectStroke(3);
        //设置边框
        payCodeInput.setRectNormalColor(Color.parseColor("#eeeeee"));
        payCodeInput.setRectChooseColor(Color.parseColor("#888888"));
        // PasswordChangeListener is given this activity and registered as the input-over listener;
        // validateInput expects payCode to have the four digits set by setNumLength above.
        payCodeInput.setOnInputOverListener(new PasswordChangeListener(this));

        submitButton.setOnClickListener(new TransferConfirmClickListener(this));
    }

    /**
     * 关闭Loading
     */
    final void dismissLoading() {
        // Dismisses without clearing the reference and is skipped while the activity is finishing;
        // onDestroy still cancels the same dialog.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }
}
