/*
 * Screen that checks a user's two security-question answers before a reset flow. onCreate reads
 * the reset type from the "type" extra, starts fetching the questions through
 * VerifyQuestionsCallback and wires the views. A tap on verify runs validateForm, which also
 * captures the answers. submitVerify then posts both question entries with their answers, and
 * VerifySecurityResponseCallback routes the user on by resetType. Both requests are tagged with
 * the activity so onDestroy can cancel them, and at most one LoadingDialog is held at a time.
 */
package com.tech.hope.lottery.mine.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class VerifySecurityActivity extends Activity {
    /**
     * Log tag, which the response callback reads.
     */
    String tag = "VerifySecurityActivity";
    private LoadingDialog loadingDialog;
    //提示问题
    List<String> questions;
    TextView question1View, question2View;
    //回答内容
    private EditText answer1Edit, answer2Edit;
    private String answer1, answer2;
    private Button verifyButton;
    //用来区分是否是重置密码或者密保操作
    String resetType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting_security_verify);
        // Registered with AppManager as both a plain and a tab activity, held through weak
        // references so the registry does not keep it alive.
        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));
        AppManager.getInstance().addTabActivity(new WeakReference<Activity>(this));
        resetType = getIntent().getStringExtra("type");
        loadQuestions();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancels in-flight requests tagged with this activity, the ones sent by loadQuestions and
        // submitVerify.
        OkHttpManager.getDefault().cancel(this);
        super.onDestroy();
    }

    private void loadQuestions() {
        String url = Constants.baseUrl + "member/encrypt/encrypt-question";
        // The dialog is shown before the request so the callback's dismissLoading has one to
        // clear.
        showLoading();
        OkHttpManager.newRequestBuilder()
                .url(url)
                .tag(this)
                .build()
                .execute(new VerifyQuestionsCallback(this));
    }

    private void initViews() {
        question1View = (TextView) findViewById(R.id.setting_security_kit_question1);
        question2View = (TextView) findViewById(R.id.setting_security_kit_question2);
        answer1Edit = (EditText) findViewById(R.id.setting_security_kit_answer1);
        answer2Edit = (EditText) findViewById(R.id.setting_security_kit_answer2);
        verifyButton = (Button) findViewById(R.id.setting_security_kit_verify);

        CommonTopBar commonTopBar = new CommonTopBar(this);
        commonTopBar.setTitle(getString(R.string.title_verify_security));
        commonTopBar.setLeftImage(R.drawable.commen_back_selector);
        commonTopBar.setLeftClickListener(new VerifySecurityBackListener(this));

        verifyButton.setOnClickListener(new VerifySecuritySubmitListener(this));
    }

    final boolean validateForm() {
        answer1 = answer1Edit.getText().toString();
        // Answers are checked before the question list, so an empty answer is reported even when
        // the questions never loaded.
        if (answer1.equals("")) {
            Toast.makeText(VerifySecurityActivity.this, "请输入密保问题一的答案", Toast.LENGTH_SHORT).show();
            return false;
        }
        answer2 = answer2Edit.getText().toString();
        if (answer2.equals("")) {
            Toast.makeText(VerifySecurityActivity.this, "请输入密保问题二的答案", Toast.LENGTH_SHORT).show();
            return false;
        }

        // submitVerify reads entries 0 and 1, and this check ensures both exist before it runs.
        if (questions == null || questions.size() < 2) {
            Toast.makeText(VerifySecurityActivity.this, "未获取到密保问题,请重试", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void showLoading() {
        // Creates a dialog only when none is held, so calling this twice still shows one dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(VerifySecurityActivity.this);
            loadingDialog.show();
        }
    }

    /**
     * Precondition: validateForm returned true, which set answer1 and answer2 and ensured at least
     * two questions.
     */
    final void submitVerify() {
        String url = Constants.baseUrl + "member/encrypt/verify";
        showLoading();
        OkHttpManager.newPostRequest()
                .url(url)
                .tag(this)
                .addParam("question_one_id", questions.get(0))
                .addParam("question_one_answer", answer1)
                .addParam("question_two_id", questions.get(1))
                .addParam("question_two_answer", answer2)
                .build()
                .execute(new VerifySecurityResponseCallback(this));
    }

    final void dismissLoading() {
        // Skipped while the activity is finishing. Otherwise the dialog is cancelled and the field
        // cleared, so the next showLoading makes a new one.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
