/*
 * Form for applying to one activity, whose id and title come from the intent. validateInput checks
 * the amount and content and stores them in fields, and submit posts those fields with activityId,
 * so submit has to follow a successful validateInput. While the request runs a loading dialog is
 * shown, and ApplySubmitCallback handles the reply. dismissLoading and showLoading keep at most
 * one dialog at a time.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

public class ApplyForActivity extends Activity {

    private TextView titleView;

    private EditText amountEdit;
    private EditText contentEdit;

    private Button submitButton;

    private LoadingDialog loadingDialog;

    private String activityTitle;

    String activityId;

    private String amount;
    private String content;

    /**
     * The amount must be a whole number from 1 to 9999. For example "0", "10000", "12.5" and "abc"
     * are all turned away with the range message, while "007" passes as 7 and the raw text "007"
     * is what gets sent.
     */
    final boolean validateInput() {
        amount = amountEdit.getText().toString();
        if (amount.equals("")) {
            Toast.makeText(this, "请输入申请金额",Toast.LENGTH_SHORT).show();
            return false;
        }

        int value;
        try {
            value = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            // Text that is not a number counts as 0, so it falls into the range check below.
            value = 0;
        }
        if (value < 1 || value > 9999){
            Toast.makeText(this, "申请金额范围为[1-9999],请重新输入",Toast.LENGTH_SHORT).show();
            return false;
        }

        content = contentEdit.getText().toString();
        if (content.equals("")) {
            Toast.makeText(this, "请输入申请内容",Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    final void submit() {
        String url = Constants.baseUrl+"salary/salary/apply";

        showLoading();
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(url);
        request.tag(this);

        request.addParam("activity_id", activityId);
        request.addParam("apply_amount", amount);
        request.addParam("apply_content", content);
        request.addParam("from_device", String.valueOf(3));
        request.build().enqueue(new ApplySubmitCallback(this));
    }


    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_activitycenter_applyfor);


        activityId = getIntent().getStringExtra("activity_id");
        activityTitle = getIntent().getStringExtra("activity_title");

        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initViews() {

        titleView = (TextView) findViewById(R.id.mine_activitycenter_applyfor_title);
        amountEdit = (EditText) findViewById(R.id.mine_activitycenter_applyfor_amount);
        contentEdit = (EditText) findViewById(R.id.mine_activitycenter_applyfor_content);
        submitButton = (Button) findViewById(R.id.mine_activitycenter_applyfor_post);

        if (activityTitle != null) {
            titleView.setText(activityTitle);
        }

        CommonTopBar title = new CommonTopBar(this);
        title.setTitle(getString(R.string.title_applyfor_activity));
        title.setLeftImage(R.drawable.commen_back_selector);
        title.setLeftClickListener(new ApplyForFinishListener(this));

        submitButton.setOnClickListener(new ApplySubmitClickListener(this));

    }

    /**
     * 取消等待加载框
     */
    protected void dismissLoading() {
        // The dialog is not cancelled once the activity is finishing; the field is nulled so the
        // next showLoading builds a new one.
        if (null != loadingDialog && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * 显示等待加载框
     */
    protected void showLoading() {
        // A call while a dialog is already showing does nothing.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }
}
