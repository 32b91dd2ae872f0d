/*
 * Collects a new plan's title, commission, password and remark and posts them to the release
 * endpoint. onCreate binds the views and fetches the commission configuration right away under the
 * loading dialog, with CreateCommissionCallback handling the reply. CreatePlanSubmitListener calls
 * validateInput before submitPlan, and taps on the commission view and the password eye go to
 * their own listeners.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.CallBuilder;
import app.network2.request.PostBuilder;
import app.util.Constants;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;

/**
 * 发起计划
 */
public class CreatePlanActivity extends Activity {

    /**
     * Holds the selected commission as text; validateInput treats the text 0 as nothing chosen.
     */
    TextView commissionView;
    EditText passwordInput;
    private EditText titleInput, contentInput;
    private Button submitButton;
    private LoadingDialog loadingDialog;
    int count = 0;
    ImageView passwordEye;
    boolean passwordVisible = false;
    /**
     * Last measured width of commissionView, set in onWindowFocusChanged and 0 until then.
     */
    int commissionWidth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_buyingplan_create);

        // Passed as a WeakReference, so being registered does not keep this screen reachable.
        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));
        initViews();
        // Starts right after initViews, so the views exist by the time the response arrives.
        loadCommissionConfig();
    }

    @Override
    protected void onDestroy() {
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
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // getWidth returns 0 before layout, so the width is read again on each focus change rather
        // than in onCreate.
        commissionWidth = commissionView.getWidth();
    }

    private void loadCommissionConfig() {
        showLoading();
        String url = Constants.baseUrl + "config/config/getdata?code=with_bet_commission";
        CallBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url).tag(this).build().execute(new CreateCommissionCallback(this));
    }

    private void initViews() {
        titleInput = (EditText) findViewById(R.id.buyplay_create_title);
        commissionView = (TextView) findViewById(R.id.buyplay_create_commission);
        passwordInput = (EditText) findViewById(R.id.buyplay_create_password);
        contentInput = (EditText) findViewById(R.id.buyplay_create_content);
        submitButton = (Button) findViewById(R.id.buyplay_create_btn);
        passwordEye = (ImageView) findViewById(R.id.buyplay_create_password_eye);

        submitButton.setText(getString(R.string.str_sure_create));

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_create_play));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new CreatePlanCloseListener(this));

        submitButton.setOnClickListener(new CreatePlanSubmitListener(this));
        commissionView.setOnClickListener(new CreateCommissionClickListener(this));
        passwordEye.setOnClickListener(new CreatePasswordToggleListener(this));
    }

    /**
     * Checks only that a title is entered and that the commission text is not 0, toasting the
     * first failure; password and remark may be empty.
     */
    final boolean validateInput() {
        if (titleInput.getText().toString().equals("")) {
            Toast.makeText(CreatePlanActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (commissionView.getText().toString().equals("0")) {
            Toast.makeText(CreatePlanActivity.this, "请选择佣金", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    final void submitPlan() {
        showLoading();
        String url = Constants.baseUrl + "withbet/withbet/release";

        PostBuilder builder = OkHttpManager.newPostRequest();
        // All four fields are sent as the raw text of their views; CreateSubmitCallback handles
        // the reply.
        builder.url(url).tag(CreatePlanActivity.this)
                .addParam("title", titleInput.getText().toString())
                .addParam("commission", commissionView.getText().toString())
                .addParam("p_pass", passwordInput.getText().toString())
                .addParam("remark", contentInput.getText().toString())
                .build()
                .execute(new CreateSubmitCallback(this));
    }

    private void showLoading() {
        // Only one dialog is shown at a time, even if the config load and a submit overlap.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(CreatePlanActivity.this);
            loadingDialog.show();
        }
    }

    final void hideLoading() {
        // Skipped while finishing; onDestroy then cancels the dialog.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

}
