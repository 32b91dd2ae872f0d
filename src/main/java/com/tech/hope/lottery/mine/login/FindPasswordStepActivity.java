/*
 * Runs a three-step password reset. Step one takes a username plus an image captcha shown in a
 * WebView dialog, step two takes answers to two security questions fetched from the server, and
 * step three takes a new password entered twice. Each step's form is inflated into contentLayout,
 * replacing the previous one, and that step's label, connector line and circle turn red as it
 * opens. Requests go through OkHttpManager tagged with this activity so onDestroy can cancel
 * pending ones, and each request shows a LoadingDialog that hideLoading closes. Package-private
 * fields and final methods let the separate listener and callback classes read state and advance
 * the steps.
 */
package com.tech.hope.lottery.mine.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.util.Constants;
import app.util.DateUtils;
import app.util.KeyboardUtils;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class FindPasswordStepActivity extends Activity implements View.OnClickListener {

    String tag = "FindPasswordStepActivity";
    private TextView securityStepText;
    private TextView resetStepText;
    private ImageView stepLine1;
    private ImageView stepLine2;
    private ImageView stepCircle2;
    private ImageView stepCircle3;
    private EditText usernameInput;
    private Button nextButton;
    private LinearLayout contentLayout;
    TextView clickAuthView;
    TextView verifySuccessView;
    TextView verifyFailView;
    TextView question1View;
    TextView question2View;
    private EditText answer1Input;
    private EditText answer2Input;
    private Button verifyButton;
    /**
     * Read by checkAnswers and verifyAnswers, which use entries 0 and 1; it is package-private so
     * it can be set from outside this class.
     */
    List<String> questionIds;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private String username;
    /**
     * checkUsernameAndCaptcha refuses to continue while this is false; resetCaptchaState clears
     * it, and it is package-private so a captcha result can set it from outside.
     */
    boolean captchaVerified;
    private String answer1;
    private String answer2;
    private String newPassword;
    /**
     * showLoading replaces this with a new dialog on every call, so hideLoading only reaches the
     * most recent one.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onClick(View view) {

        // The three captcha labels stand for the unverified, passed and failed states, and tapping
        // any of them reopens the dialog. Tapping the passed label first clears captchaVerified,
        // so a new check is required before step one can continue.
        switch (view.getId()) {
            case R.id.tv_click_auth: {

                showCaptchaDialog();
                break;
            }

            case R.id.tv_verify_success: {

                resetCaptchaState();
                showCaptchaDialog();
                break;
            }

            case R.id.tv_verify_fail: {

                showCaptchaDialog();
                break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_login_findpwd_step);
        AppManager.getInstance().addTabActivity(new WeakReference<Activity>(this));
        initViews();
    }

    @Override
    protected void onDestroy() {

        // Cancels the requests still in flight that were tagged with this activity by the builders
        // below.
        OkHttpManager.getDefault().cancel(this);
        super.onDestroy();
    }

    private void initViews() {

        securityStepText = (TextView) findViewById(R.id.mine_login_findpwd_step_security);
        resetStepText = (TextView) findViewById(R.id.mine_login_findpwd_step_editpwd);

        stepLine1 = (ImageView) findViewById(R.id.mine_login_findpwd_step_line1);
        stepLine2 = (ImageView) findViewById(R.id.mine_login_findpwd_step_line2);
        stepCircle2 = (ImageView) findViewById(R.id.mine_login_findpwd_step_circle2);
        stepCircle3 = (ImageView) findViewById(R.id.mine_login_findpwd_step_circle3);

        usernameInput = (EditText) findViewById(R.id.mine_login_findpwd_step_username);
        nextButton = (Button) findViewById(R.id.mine_login_findpwd_step_next);
        contentLayout = (LinearLayout) findViewById(R.id.mine_login_findpwd_step_layout);

        clickAuthView = (TextView) findViewById(R.id.tv_click_auth);
        clickAuthView.setOnClickListener(this);

        verifySuccessView = (TextView) findViewById(R.id.tv_verify_success);
        verifySuccessView.setOnClickListener(this);

        verifyFailView = (TextView) findViewById(R.id.tv_verify_fail);
        verifyFailView.setOnClickListener(this);

        CommonTopBar commonTopBar = new CommonTopBar(this);
        commonTopBar.setTitle(getString(R.string.title_find_login_password));
        commonTopBar.setLeftImage(R.drawable.commen_back_selector);
        commonTopBar.setLeftClickListener(new CloseClickListener(this));

        nextButton.setOnClickListener(new NextStepClickListener(this));
    }

    /**
     * Returns the captcha area to its starting state: only the tap-to-verify label is visible and
     * captchaVerified is false.
     */
    final void resetCaptchaState() {

        captchaVerified = false;

        clickAuthView.setVisibility(View.VISIBLE);
        verifySuccessView.setVisibility(View.GONE);
        verifyFailView.setVisibility(View.GONE);
    }

    /**
     * Validates step one and stores the username in a field for verifyUsername. The empty-name
     * check runs first, so each tap shows at most one toast.
     */
    final boolean checkUsernameAndCaptcha() {

        username = usernameInput.getText().toString();

        // Only the exact empty string is rejected; a username made only of spaces passes.
        if (username.equals("")) {
            Toast.makeText(this, "请输入您的用户名", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!captchaVerified) {
            Toast.makeText(this, "请通过图片验证", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Validates step two and caches both answers for verifyAnswers. It also requires at least two
     * question ids, because verifyAnswers indexes 0 and 1 with no check of its own.
     */
    final boolean checkAnswers() {

        answer1 = answer1Input.getText().toString();

        if (answer1.equals("")) {
            Toast.makeText(this, "请输入密保一的答案", Toast.LENGTH_SHORT).show();
            return false;
        }

        answer2 = answer2Input.getText().toString();

        if (answer2.equals("")) {
            Toast.makeText(this, "请输入密保二的答案", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (questionIds == null || questionIds.size() < 2) {
            Toast.makeText(this, "未获取到密保问题,请重试", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    final boolean checkNewPasswords() {

        // The password inputs exist only after showResetStep has inflated step three, so before
        // that this returns false without a toast.
        if (newPasswordInput == null || confirmPasswordInput == null) {
            return false;
        }

        newPassword = newPasswordInput.getText().toString();

        if (newPassword.equals("")) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        }

        String repeatPwd = confirmPasswordInput.getText().toString();

        if (repeatPwd.equals("")) {
            Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        }

        // For example, "abc123" and "abc124" are both non-empty but differ, so the mismatch toast
        // appears and false is returned.
        if (!newPassword.equals(repeatPwd)) {
            Toast.makeText(this, "两次密码不一致,请重新输入", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Call this only after checkNewPasswords returns true. It sends the cached newPassword as both
     * new_pwd and rep_pwd and does not reread the inputs.
     */
    final void submitNewPassword() {

        String uri = Constants.baseUrl + "member/retrieve/newpassword";
        showLoading();
        OkHttpManager.newPostRequest()
                .url(uri)
                .tag(this)
                .addParam("new_pwd", newPassword)
                .addParam("rep_pwd", newPassword)
                .build()
                .execute(new ResetPasswordCallback(this));
    }

    private void showCaptchaDialog() {

        // Appending the current timestamp as _a gives each dialog load a distinct URL; type=3
        // matches the value checkCaptcha sends.
        String url = Constants.baseUrl + "captcha/captcha/show?type=3&_a=" + DateUtils.currentTimestamp();
        View popupView = getLayoutInflater().inflate(R.layout.popup_window_register_captcha, null);
        WebView captchaWebView = (WebView) popupView.findViewById(R.id.web_view);

        WebSettings webSettings = captchaWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        captchaWebView.loadUrl(url);
        captchaWebView.setWebViewClient(new CookieSyncWebViewClient(this));
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog).setView(popupView).create();
        // Because touches outside are ignored, the dialog closes only through the close icon or
        // the confirm button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The close icon only dismisses and leaves captchaVerified unchanged; the confirm button
        // goes through DismissDialogClickListener instead.
        popupView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });

        popupView.findViewById(R.id.tv_confirm).setOnClickListener(new DismissDialogClickListener(this, dialog));
    }

    private void showLoading() {

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * Asks the server for the result of the captcha solved in the dialog, with the same type=3
     * used to load it; StepStatusCallback receives the reply.
     */
    final void checkCaptcha() {

        showLoading();
        String uri = Constants.baseUrl + "captcha/captcha/check?type=3&_a=" + DateUtils.currentTimestamp();
        OkHttpManager.newRequestBuilder().url(uri).tag(this).build().execute(new StepStatusCallback(this));
    }

    /**
     * Sends both question ids with their answers. questionIds must hold at least two entries,
     * which checkAnswers ensures, or get(1) throws.
     */
    final void verifyAnswers() {

        String url = Constants.baseUrl + "member/retrieve/verify";
        showLoading();
        OkHttpManager.newPostRequest()
                .url(url)
                .tag(this)
                .addParam("question_one_id", questionIds.get(0))
                .addParam("question_one_answer", answer1)
                .addParam("question_two_id", questionIds.get(1))
                .addParam("question_two_answer", answer2)
                .build()
                .execute(new SecurityAnswerVerifyCallback(this));
    }

    /**
     * Posts the username cached by checkUsernameAndCaptcha; UsernameVerifyCallback receives the
     * reply.
     */
    final void verifyUsername() {

        String uri = Constants.baseUrl + "member/retrieve/verify-username";
        showLoading();
        OkHttpManager.newPostRequest().url(uri).addParam("username", username).tag(this).build().execute(new UsernameVerifyCallback(this));
    }

    final void showSecurityStep() {

        securityStepText.setTextColor(Color.parseColor("#CD3C29"));
        stepLine1.setBackgroundResource(R.drawable.commen_divider_red_shape);
        stepCircle2.setBackgroundResource(R.drawable.circle_red_8_shape);

        // Removes whatever form the previous step placed here, so contentLayout holds one step's
        // form at a time.
        contentLayout.removeAllViews();
        View layout =  View.inflate(this, R.layout.include_mine_setting_security_verify, null);
        contentLayout.addView(layout);

        question1View = (TextView) layout.findViewById(R.id.setting_security_kit_question1);
        question2View = (TextView) layout.findViewById(R.id.setting_security_kit_question2);
        answer1Input = (EditText) layout.findViewById(R.id.setting_security_kit_answer1);
        answer2Input = (EditText) layout.findViewById(R.id.setting_security_kit_answer2);
        verifyButton = (Button) layout.findViewById(R.id.setting_security_kit_verify);

        // Questions are requested only after the views above are bound, so the views exist by the
        // time the reply arrives.
        loadSecurityQuestions();

        verifyButton.setOnClickListener(new SecondStepClickListener(this));
    }

    /**
     * Opens step three the same way. From here on the password inputs are non-null, which
     * checkNewPasswords and hidePasswordKeyboard test for.
     */
    final void showResetStep() {

        resetStepText.setTextColor(Color.parseColor("#CD3C29"));
        stepLine2.setBackgroundResource(R.drawable.commen_divider_red_shape);
        stepCircle3.setBackgroundResource(R.drawable.circle_red_8_shape);

        contentLayout.removeAllViews();
        View view = View.inflate(this, R.layout.inclue_mine_setting_resetpwd, null);
        contentLayout.addView(view);

        newPasswordInput = (EditText) view.findViewById(R.id.mine_setting_resetpwd_newpwd);
        confirmPasswordInput = (EditText) view.findViewById(R.id.mine_setting_resetpwd_again);
        Button submitButton = (Button) view.findViewById(R.id.mine_setting_resetpwd_edit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    final void hideUsernameKeyboard() {

        if (usernameInput.isFocused()) {
            KeyboardUtils.hideKeyboard(this, usernameInput);
        }
    }

    /**
     * Each keyboard helper hides the soft keyboard only for an input that has focus. The null
     * checks cover steps whose form has not been inflated yet.
     */
    final void hideAnswerKeyboard() {

        if (answer1Input != null && answer1Input.isFocused()) {
            KeyboardUtils.hideKeyboard(this, answer1Input);
        }

        if (answer2Input != null && answer2Input.isFocused()) {
            KeyboardUtils.hideKeyboard(this, answer2Input);
        }
    }

    final void hidePasswordKeyboard() {

        if (newPasswordInput != null && newPasswordInput.isFocused()) {
            KeyboardUtils.hideKeyboard(this, newPasswordInput);
        }

        if (confirmPasswordInput != null && confirmPasswordInput.isFocused()) {
            KeyboardUtils.hideKeyboard(this, confirmPasswordInput);
        }
    }

    private void loadSecurityQuestions() {

        String uri = Constants.baseUrl + "member/retrieve/encrypt-question";
        showLoading();
        OkHttpManager.newRequestBuilder().url(uri).tag(this).build().execute(new SecurityQuestionsCallback(this));
    }

    /**
     * Does nothing if showLoading was never called, and skips the dismiss once the activity is
     * finishing.
     */
    final void hideLoading() {

        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }
}
