/*
 * Runs the change-login-password screen. initViews binds the three password inputs, their clear
 * buttons, the show-password box and the submit button to listener objects built with this
 * activity. validateInputs gates the form. submitNewPassword posts the three strings to the
 * reset-password endpoint while a loading dialog is shown, and UpdateLoginPwdResponseCallback
 * receives the reply. The request is tagged with the activity and cancelled in onDestroy.
 */
package com.tech.hope.lottery.mine.setting;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

/**
 * 更改登录密码界面.
 */
public class UpdateLoginPwdActivity extends Activity {

    EditText oldPwdInput;
    EditText newPwdInput;
    EditText confirmPwdInput;
    private ImageView oldPwdClearButton;
    private ImageView newPwdClearButton;
    private ImageView confirmPwdClearButton;
    private Button submitButton;
    private CheckBox showPwdCheckBox;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mine_update_loginpwd);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; it cancels any pending request carrying this activity's tag.
        OkHttpManager.getDefault().cancel(this);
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
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 初始化控件.
     */
    private void initViews() {

        oldPwdInput = (EditText) findViewById(R.id.mine_update_oldpwd);
        newPwdInput = (EditText) findViewById(R.id.mine_update_newpwd);
        confirmPwdInput = (EditText) findViewById(R.id.mine_update_newpwd_again);
        oldPwdClearButton = (ImageView) findViewById(R.id.mine_update_old_delete);
        newPwdClearButton = (ImageView) findViewById(R.id.mine_update_new_delete);
        confirmPwdClearButton = (ImageView) findViewById(R.id.mine_update_new_again_delete);
        submitButton = (Button) findViewById(R.id.mine_update_btn_editpwd);
        showPwdCheckBox = (CheckBox) findViewById(R.id.mine_update_chebox_showpwd);

        // 初始化标题栏
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_edit_pwd_title));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new UpdateLoginPwdCloseListener(this));

        // 清空旧密码组件
        oldPwdClearButton.setOnClickListener(new UpdateLoginPwdClearFirstListener(this));
        // 清空新密码组件
        newPwdClearButton.setOnClickListener(new UpdateLoginPwdClearSecondListener(this));
        // 清空确认框密码组件
        confirmPwdClearButton.setOnClickListener(new UpdateLoginPwdClearThirdListener(this));
        // 提交改变请求
        submitButton.setOnClickListener(new UpdateLoginPwdSubmitListener(this));
        // 显示密码
        showPwdCheckBox.setOnCheckedChangeListener(new UpdateLoginPwdVisibilityListener(this));
    }

    /**
     * 校验输入的内容.
     * @return 通过校验则返回真
     */
    final boolean validateInputs() {
        // Lengths are counted in chars. Old and new passwords must be 6-32, so a 5-char or
        // 33-char old password is rejected. Old-length and mismatch errors use a blocking dialog;
        // the new-length error is a toast.
        String oldPwd = oldPwdInput.getText().toString();
        String newPwd = newPwdInput.getText().toString();
        String repeat = confirmPwdInput.getText().toString();

        // Checks stop at the first failure. The repeat entry has no length check of its own: it
        // must equal the new password, which has already passed the 6-32 check. Example: old
        // abc123, new abcdefg and repeat abcdefh pass both length checks and fail with the
        // mismatch dialog.
        if (oldPwd.length() < 6 || oldPwd.length() > 32) {
            showMessageDialog("密码长度必须在6-32位之间，请重新输入");
            return false;
        } else if (newPwd.length() < 6 || newPwd.length() > 32) {
            Toast.makeText(UpdateLoginPwdActivity.this, "密码长度必须在6-32位之间，请重新输入",
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (!newPwd.equals(repeat)) {
            showMessageDialog("两次输入的密码不一致，请重新输入");
            return false;
        } else {
            return true;
        }

    }

    /**
     * 显示加载负载转态的风火轮.
     */
    private void showLoadingDialog() {
        // Only one dialog at a time: a new one is made only while the field is null, and
        // dismissLoadingDialog resets it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * 关闭加载风火轮的弹窗.
     */
    final void dismissLoadingDialog() {
        // Skipped while finishing, which leaves the field set and stops showLoadingDialog from
        // creating another dialog.
        if (loadingDialog != null && !UpdateLoginPwdActivity.this.isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * 处理提交修改的请求.
     */
    final void submitNewPassword(String oldPwd, String newPwd, String repeat) {
        // 显示负载转态的风火轮
        showLoadingDialog();
        // The passwords arrive as arguments instead of being read from the inputs, so the caller
        // decides what is sent; all three, including the repeat, go as POST parameters.
        String url = Constants.baseUrl + "member/account/reset-password";
        // 构建请求
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(url);
        request.tag(this);
        request.addParam("old_pwd", oldPwd);
        request.addParam("new_pwd", newPwd);
        request.addParam("rep_pwd", repeat);
        // 发出请求
        request.build().execute(new UpdateLoginPwdResponseCallback(this));
    }

    final void showMessageDialog(String msg){
        Dialog dialog = new CommonCustomDialog(this, msg, getString(R.string.str_dialog_btn), -1);
        // The dialog cannot be cancelled, so the back key or a tap outside does not close it; the
        // user must press its button.
        dialog.setCancelable(false);
        dialog.show();
    }
}
