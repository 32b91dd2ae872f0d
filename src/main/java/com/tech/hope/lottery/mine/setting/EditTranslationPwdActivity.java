/*
 * Screen for changing the four-digit payment password. The three PasswordInputEdt boxes are wired
 * to FirstPasswordInputListener, SecondPasswordInputListener and PasswordTextWatcher. The values
 * that are checked and sent are the package fields oldPwd, newPwd and repeatPwd. The submit
 * listener runs checkInput and then submitChangePwd, which posts the three values and passes the
 * reply to ChangePwdCallback.
 */
package com.tech.hope.lottery.mine.setting;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.PasswordInputEdt;
import com.tech.jingcai.lottery.R;

public class EditTranslationPwdActivity extends Activity {
    PasswordInputEdt oldPwdInput, newPwdInput, repeatPwdInput;
    private CheckBox showPwdCheckBox;
    private Button btnSubmit;
    private LoadingDialog loading;

    String TAG = "EditTranslationPwdActivity";

    /**
     * These start empty, so checkInput rejects a submission until each field holds exactly four
     * characters.
     */
    String oldPwd = "", newPwd = "", repeatPwd = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting_editpwd);

        initViews();
    }

    @Override
    protected void onDestroy() {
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
     * Sends the three values as the form params old_pay_pwd, new_pay_pwd and rep_pay_pwd. The
     * repeat value is sent as well, even though checkInput has already matched it to the new one.
     */
    final void submitChangePwd(){
        String url = Constants.baseUrl + "member/account/reset-pay-pass";

        showLoading();

        PostRequest request = OkHttpManager.newPostRequest().url(url).tag(this);
        request.addParam("old_pay_pwd", oldPwd);
        request.addParam("new_pay_pwd", newPwd);
        request.addParam("rep_pay_pwd", repeatPwd);

        request.build().execute(new ChangePwdCallback(this));
    }

    private void showLoading(){
        // Each call builds a new dialog and overwrites the field, so hideLoading can only dismiss
        // the most recent one.
        loading = new LoadingDialog(this);
        loading.show();
    }

    final void hideLoading(){
        // Dismissal is skipped while the activity is finishing. The field is never cleared, so a
        // later call dismisses the same dialog again.
        if(loading != null && !isFinishing()){
            loading.dismiss();
        }
    }

    private void initViews() {
        oldPwdInput = (PasswordInputEdt) findViewById(R.id.setting_edit_pwd_old);
        newPwdInput = (PasswordInputEdt) findViewById(R.id.setting_edit_pwd_new);
        repeatPwdInput = (PasswordInputEdt) findViewById(R.id.setting_edit_pwd_again);
        showPwdCheckBox = (CheckBox) findViewById(R.id.setting_edit_pwd_show_checkbox);
        btnSubmit = (Button)findViewById(R.id.setting_edit_pwd_btn);

        oldPwdInput.setRectStroke(3);
        oldPwdInput.setRectNormalColor(Color.parseColor("#eeeeee"));
        oldPwdInput.setRectChooseColor(Color.parseColor("#888888"));
        oldPwdInput.setOnInputOverListener(new FirstPasswordInputListener(this));

        newPwdInput.setRectStroke(3);
        newPwdInput.setRectNormalColor(Color.parseColor("#eeeeee"));
        newPwdInput.setRectChooseColor(Color.parseColor("#888888"));
        newPwdInput.setOnInputOverListener(new SecondPasswordInputListener(this));

        repeatPwdInput.setRectStroke(3);
        repeatPwdInput.setRectNormalColor(Color.parseColor("#eeeeee"));
        repeatPwdInput.setRectChooseColor(Color.parseColor("#888888"));
        repeatPwdInput.setOnInputOverListener(new PasswordTextWatcher(this));

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_edit_translation_pwd));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new CancelClickListener(this));

        showPwdCheckBox.setOnCheckedChangeListener(new PwdVisibilityListener(this));

        btnSubmit.setOnClickListener(new EditPwdSubmitListener(this));
    }

    /**
     * Checks run in order: the old, new and repeat values must each be exactly 4 characters long,
     * and then new must equal repeat. The first failure shows its toast and returns false.
     * Example: old "1234", new "5678" and repeat "5679" pass all the length checks and fail on the
     * match.
     */
    final boolean checkInput(){
        if(oldPwd.length() != 4){
            Toast.makeText(this, "请输入四位数旧密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(newPwd.length() != 4){
            Toast.makeText(this, "请输入四位数新密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(repeatPwd.length() != 4){
            Toast.makeText(this, "请重新输入四位数新密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(!newPwd.equals(repeatPwd)){
            Toast.makeText(this, "两次新密码必须相同,请重新输入", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
