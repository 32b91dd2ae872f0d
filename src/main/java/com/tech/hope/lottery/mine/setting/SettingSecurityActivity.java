/*
 * Runs the form that sets three security questions and their answers. onCreate starts loading the
 * question list, which SecurityQuestionsCallback stores in questionOptions. It then binds the
 * question views and the submit and reset buttons to listener objects that reach back into this
 * activity. Chosen question ids live in selectedQuestion1Id to selectedQuestion3Id. validateInputs
 * checks the whole form and stores the answers and password, and submitSettings then posts them,
 * with SetSecurityAnswersCallback handling the reply. Both requests carry this activity as their
 * tag and are cancelled in onDestroy.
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
import app.network2.request.GetRequest;
import app.network2.request.PostRequest;
import app.util.Constants;
import app.util.DensityUtil;
import app.util.KeyboardUtils;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SettingSecurityActivity extends Activity {

    /**
     * Both callbacks use this as the tag for their log lines.
     */
    String logTag = "SettingSecurityActivity";
    private EditText loginPwdInput;
    private Button submitButton;
    private Button resetButton;

    /**
     * Each id stays null until a choice is stored, and validateInputs refuses the form while any
     * of them is null.
     */
    String selectedQuestion1Id = null;
    String selectedQuestion2Id = null;
    String selectedQuestion3Id = null;
    private String answer1;
    private EditText answer1Input;
    private String answer2;
    private EditText answer2Input;
    private String answer3;
    private EditText answer3Input;
    TextView question1View;
    TextView question2View;
    TextView question3View;
    /**
     * Filled by SecurityQuestionsCallback as question id to question text; it is null before the
     * first reply and after a failed one.
     */
    Map<String, String> questionOptions;
    Map<String, String> questionOptionsCopy;
    /**
     * Set in initViews to (screen width in dp − 30) / 3 * 2 using integer division before
     * multiplying: a 360 dp screen gives 330 / 3 = 110, then 220, and a 361 dp screen gives the
     * same 220.
     */
    int questionWidth;
    private LoadingDialog loadingDialog;
    private String loginPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting_setting_security);
        // AppManager receives only a WeakReference, so its list does not keep this activity from
        // being garbage-collected.
        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));
        // 加载密保问题
        loadQuestions();
        // 初始化View
        initViews();
    }

    /**
     * 校验输入.
     */
    final boolean validateInputs() {
        // Checks run in a fixed order: the three answers, then the three question labels, the
        // password, the loaded options and the chosen ids. The first failure shows its toast and
        // returns false. Answers and password are stored in fields as they pass, and
        // submitSettings sends those stored values.
        answer1 = answer1Input.getText().toString();
        if (answer1.equals("")) {
            Toast.makeText(SettingSecurityActivity.this, "请输入密保问题一的答案", Toast.LENGTH_SHORT).show();
            return false;
        }
        answer2 = answer2Input.getText().toString();
        if (answer2.equals("")) {
            Toast.makeText(SettingSecurityActivity.this, "请输入密保问题二的答案", Toast.LENGTH_SHORT).show();
            return false;
        }
        answer3 = answer3Input.getText().toString();
        if (answer3.equals("")) {
            Toast.makeText(SettingSecurityActivity.this, "请输入密保问题三的答案", Toast.LENGTH_SHORT).show();
            return false;
        }
        // An empty question label counts as no question chosen, even if an id is already set.
        if (question1View.getText().toString().equals("")) {
            Toast.makeText(this, "请输选择密保问题一", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (question2View.getText().toString().equals("")) {
            Toast.makeText(this, "请选择密保问题二", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (question3View.getText().toString().equals("")) {
            Toast.makeText(this, "请选择密保问题三", Toast.LENGTH_SHORT).show();
            return false;
        }
        loginPwd = loginPwdInput.getText().toString();
        if (loginPwd.equals("")) {
            Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Blocks submission when the list never loaded, because the callback leaves the map null
        // after errors and empty when data has no entries.
        if (questionOptions == null || questionOptions.size() == 0) {
            Toast.makeText(this, "未获取到密保问题,请重试", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (selectedQuestion1Id == null || selectedQuestion2Id == null
                || selectedQuestion3Id == null) {
            Toast.makeText(this, "请完成三个密保问题", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        OkHttpManager.getDefault().cancel(this);
        super.onDestroy();
    }

    /**
     * 重置表单信息.
     */
    final void resetForm() {
        // Only the answer and password inputs are cleared; chosen questions and their ids are
        // kept.
        answer1Input.setText("");
        answer2Input.setText("");
        answer3Input.setText("");
        loginPwdInput.setText("");
        Toast.makeText(SettingSecurityActivity.this, "已重置", Toast.LENGTH_SHORT).show();
    }

    /**
     * 提交表单.
     */
    final void submitSettings() {
        String url = Constants.baseUrl + "member/encrypt/setting";
        // 显示弹窗
        showLoadingDialog();
        // 构建Request
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(url);
        request.tag(this);
        // Sends whatever validateInputs last stored, so it relies on a successful validation just
        // before it; each id is paired with its answer, one to three.
        request.addParam("question_one_id", selectedQuestion1Id);
        request.addParam("question_one_answer", answer1);
        request.addParam("question_two_id", selectedQuestion2Id);
        request.addParam("question_two_answer", answer2);
        request.addParam("question_three_id", selectedQuestion3Id);
        request.addParam("question_three_answer", answer3);
        request.addParam("password", loginPwd);
        // All seven values go as POST parameters, and the activity tag lets onDestroy cancel the
        // request.
        request.build().execute(new SetSecurityAnswersCallback(this));
    }

    private void showLoadingDialog() {
        // A new dialog is created on every call; any earlier one is dismissed first, so only the
        // most recent one stays on screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    private void initViews() {
        question1View = (TextView) findViewById(R.id.setting_setting_security_question1);
        question2View = (TextView) findViewById(R.id.setting_setting_security_question2);
        question3View = (TextView) findViewById(R.id.setting_setting_security_question3);
        answer1Input = (EditText) findViewById(R.id.setting_setting_security_answer1);
        answer2Input = (EditText) findViewById(R.id.setting_setting_security_answer2);
        answer3Input = (EditText) findViewById(R.id.setting_setting_security_answer3);
        loginPwdInput = (EditText) findViewById(R.id.setting_setting_security_loginpwd);
        submitButton = (Button) findViewById(R.id.setting_setting_security_sure);
        resetButton = (Button) findViewById(R.id.setting_setting_security_reset);
        // 初始化标题栏
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_setting_security));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new SecuritySaveClickListener(this));
        // 记录项目宽度
        questionWidth = (((DensityUtil.getInstance().toDp(this,
                DensityUtil.getInstance().getScreenWidth(this))) - 30) / 3 * 2);
        // 问题一点击
        question1View.setOnClickListener(new SecurityQuestion1ClickListener(this));
        // 问题二点击
        question2View.setOnClickListener(new SecurityQuestion2ClickListener(this));
        // 问题三点击
        question3View.setOnClickListener(new QuestionDropdownListener(this));
        // 提交并保存
        submitButton.setOnClickListener(new SubmitClickListener(this));
        // 重置表单
        resetButton.setOnClickListener(new ResetClickListener(this));
    }

    final void hideKeyboard() {
        // Each input is checked separately, so the keyboard is hidden for whichever one currently
        // has focus.
        if (answer1Input.isFocused()) {
            KeyboardUtils.hideKeyboard(SettingSecurityActivity.this, answer1Input);
        }
        if (answer2Input.isFocused()) {
            KeyboardUtils.hideKeyboard(SettingSecurityActivity.this, answer2Input);
        }
        if (answer3Input.isFocused()) {
            KeyboardUtils.hideKeyboard(SettingSecurityActivity.this, answer3Input);
        }
        if (loginPwdInput.isFocused()) {
            KeyboardUtils.hideKeyboard(SettingSecurityActivity.this, loginPwdInput);
        }
    }

    final void dismissLoadingDialog(){
        // The field is not cleared here; showLoadingDialog dismisses the old instance before it
        // creates the next one.
        if (loadingDialog != null && !SettingSecurityActivity.this.isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取密保问题.
     */
    final void loadQuestions() {
        // The dialog is shown before sending, and SecurityQuestionsCallback closes it on either
        // error or reply.
        String url = Constants.baseUrl + "member/encrypt/questions";
        // 显示弹窗
        showLoadingDialog();
        GetRequest request = OkHttpManager.newRequestBuilder();
        request.url(url);
        // 构建请求
        request.tag(this);
        request.build().execute(new SecurityQuestionsCallback(this));
    }

}
