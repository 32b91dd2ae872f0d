/*
 * Screen for setting three security questions with answers, confirmed by the login password.
 * onCreate registers with AppManager, starts the question request and then binds the views. The
 * request's reply goes to ResetSecurityQuestionsCallback. The question maps, the three chosen ids
 * and dropdownWidth are package-visible state for that callback and for the click listeners built
 * with this activity. Once validateForm passes, submitReset posts the ids, answers and password
 * and hands the reply to SetSecurityQuestionCallback.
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
import app.util.DensityUtil;
import app.util.KeyboardUtils;
import app.util.Logger;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ResetSecurityActivity extends Activity {
    private EditText loginPwdEdit;
    private Button sureButton;
    private Button resetButton;
    private EditText answer1Edit;
    private EditText answer2Edit;
    private EditText answer3Edit;
    private String loginPwd;
    /**
     * Dropdown width, computed once in initViews from the screen width.
     */
    int dropdownWidth;
    TextView question1View;
    TextView question2View;
    TextView question3View;
    Map<String, String> questionMap;    // 问题列表的全部数据源
    Map<String, String> remainingQuestions;    // 未选择的问题列表数据源
    String tag = ResetSecurityActivity.class.getSimpleName();
    private String answer1;
    private String answer2;
    private String answer3;

    /**
     * Ids of the chosen questions, null until set. validateForm requires all three, and
     * submitReset sends them as question_one_id through question_three_id.
     */
    String questionId1 = null;
    String questionId2 = null;;
    String questionId3 = null;

    private LoadingDialog loadingDialog;

    @Override public void onBackPressed() {
        AppManager.getInstance().finishTabActivities();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting_setting_security);

        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));
        AppManager.getInstance().addTabActivity(new WeakReference<Activity>(this));

        // loadQuestions touches no views, so the request can start before initViews binds them.
        loadQuestions();
        initViews();
    }

    @Override
    protected void onDestroy() {
        OkHttpManager.getDefault().cancel(this);
        super.onDestroy();
    }

    private void initViews() {
        question1View = (TextView)findViewById(R.id.setting_setting_security_question1);
        question2View = (TextView)findViewById(R.id.setting_setting_security_question2);
        question3View = (TextView)findViewById(R.id.setting_setting_security_question3);
        answer1Edit = (EditText)findViewById(R.id.setting_setting_security_answer1);
        answer2Edit = (EditText)findViewById(R.id.setting_setting_security_answer2);
        answer3Edit = (EditText)findViewById(R.id.setting_setting_security_answer3);
        loginPwdEdit = (EditText) findViewById(R.id.setting_setting_security_loginpwd);
        sureButton = (Button) findViewById(R.id.setting_setting_security_sure);
        resetButton = (Button) findViewById(R.id.setting_setting_security_reset);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_setting_security));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new ResetSecurityClickListener(this));


        // 下拉选择框的宽度取（屏幕宽度 - 30）的三分之二
        int screenWidth = DensityUtil.getInstance().getWidth(this, DensityUtil.getInstance().getDensity(this));
        // With integer division the result truncates before doubling. For example, a width of 1080
        // gives 1050 / 3 = 350, then 350 * 2 = 700, and a width of 1000 gives 970 / 3 = 323, then
        // 646.
        int availableWidth = screenWidth - 30;
        dropdownWidth = (availableWidth / 3 ) * 2;

        question1View.setOnClickListener(new Question1ClickListener(this));

        question2View.setOnClickListener(new Question2ClickListener(this));

        question3View.setOnClickListener(new Question3ClickListener(this));

        sureButton.setOnClickListener(new ResetSecuritySubmitClickListener(this));

        resetButton.setOnClickListener(new NextClickListener(this));
    }


    /**
     * Checks run in this order: the answers, then the question texts, then the password, then that
     * questions were loaded, then that all three ids are set. The first failure returns false with
     * a toast. As a side effect, answer1 to answer3 and loginPwd are stored, and submitReset reads
     * them, so it must follow a successful call.
     */
    final boolean validateForm() {
        boolean validated = true;
        answer1 = answer1Edit.getText().toString();
        if (answer1.equals("")) {
            Toast.makeText(this, "请输入密保问题一的答案", Toast.LENGTH_SHORT).show();
            return false;
        }

        answer2 = answer2Edit.getText().toString();
        if (answer2.equals("")) {
            Toast.makeText(this, "请输入密保问题二的答案", Toast.LENGTH_SHORT).show();
            return false;
        }

        answer3 = answer3Edit.getText().toString();
        if (answer3.equals("")) {
            Toast.makeText(this, "请输入密保问题三的答案", Toast.LENGTH_SHORT).show();
            return false;
        }


        String question1 = question1View.getText().toString();
        if (question1.equals("")) {
            Toast.makeText(this, "请输选择密保问题一", Toast.LENGTH_SHORT).show();
            return false;
        }

        String mQuestion2 = question2View.getText().toString();
        if (mQuestion2.equals("")) {
            Toast.makeText(this, "请选择密保问题二", Toast.LENGTH_SHORT).show();
            return false;
        }

        String mQuestion3 = question3View.getText().toString();
        if (mQuestion3.equals("")) {
            Toast.makeText(this, "请选择密保问题三", Toast.LENGTH_SHORT).show();
            return false;
        }

        loginPwd = loginPwdEdit.getText().toString();
        if (loginPwd.equals("")) {
            Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Fails when questionMap was never filled or came back empty. Because this check comes
        // after the field checks, missing input is reported first.
        if (questionMap == null || questionMap.size() == 0) {
            Toast.makeText(this, "未获取到密保问题,请重试", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Non-empty question texts are not enough; each id must also be set.
        if (questionId1 == null || questionId2 == null || questionId3 == null) {
            Toast.makeText(this, "请完成三个密保问题", Toast.LENGTH_SHORT).show();
            return false;
        }

        return validated;
    }


    /**
     * Clears only the three answers and the password; the question views and the chosen ids keep
     * their values.
     */
    final void clearForm() {
        answer1Edit.setText("");
        answer2Edit.setText("");
        answer3Edit.setText("");
        loginPwdEdit.setText("");
        Toast.makeText(this, "已重置", Toast.LENGTH_SHORT).show();
    }

    final void submitReset() {
        String url = Constants.baseUrl + "member/encrypt/resetting";

        // Logs each chosen id together with its text looked up in questionMap.
        Logger.debug(tag, "id1 : " + questionId1 + ", value1 : " + questionMap.get(questionId1));
        Logger.debug(tag, "id2 : " + questionId2 + ", value2 : " + questionMap.get(questionId2));
        Logger.debug(tag, "id3 : " + questionId3 + ", value3 : " + questionMap.get(questionId3));

        showLoading();
        OkHttpManager
                .newPostRequest()
                .url(url)
                .tag(this)
                .addParam("question_one_id", questionId1)
                .addParam("question_one_answer", answer1)
                .addParam("question_two_id", questionId2)
                .addParam("question_two_answer", answer2)
                .addParam("question_three_id", questionId3)
                .addParam("question_three_answer", answer3)
                .addParam("password", loginPwd)
                .build()
                .enqueue(new SetSecurityQuestionCallback(this));
    }

    private void showLoading() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    final void hideKeyboard() {
        // Hides the keyboard for whichever of the four edit fields has focus.
        if (answer1Edit.isFocused()) {
            KeyboardUtils.hideKeyboard(this, answer1Edit);
        }

        if (answer2Edit.isFocused()) {
            KeyboardUtils.hideKeyboard(this, answer2Edit);
        }

        if (answer3Edit.isFocused()) {
            KeyboardUtils.hideKeyboard(this, answer3Edit);
        }

        if (loginPwdEdit.isFocused()) {
            KeyboardUtils.hideKeyboard(this, loginPwdEdit);
        }
    }


    final void dismissLoading() {
        // Does nothing before any showLoading call and while finishing. Since showLoading replaces
        // the reference, only the latest dialog is dismissed.
        if (loadingDialog != null && !isFinishing())
            loadingDialog.dismiss();
    }


    /**
     * Shows the loading dialog and fetches the question list. ResetSecurityQuestionsCallback handles
     * the response.
     */
    final void loadQuestions() {
        String url = Constants.baseUrl + "member/encrypt/questions";
        showLoading();
        OkHttpManager
                .newRequestBuilder()
                .url(url)
                .tag(this)
                .build()
                .enqueue(new ResetSecurityQuestionsCallback(this));
    }
}
