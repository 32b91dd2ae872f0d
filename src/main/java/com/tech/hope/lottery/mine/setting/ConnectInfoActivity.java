/*
 * Shows the account's phone, QQ, email and other contact entries, and each row opens its own edit
 * flow through a click listener. onCreate shows a loading dialog, binds the views and then
 * requests account info, whose reply goes to ConnectInfoCallback. The text views and the dialog
 * are package-visible fields, so that callback and the listeners can reach them. When an edit
 * screen returns result code 50, its "page" extra picks which row shows the returned "text".
 */
package com.tech.hope.lottery.mine.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

public class ConnectInfoActivity extends Activity {
    private LinearLayout phoneLayout, emailLayout, qqLayout, otherLayout;
    TextView phoneText, emailText, qqText, otherText;

    LoadingDialog loadingDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 50 carries edited values. data and both extras are read without null
        // checks, so a result of 50 must include "page" and "text". A page value other than tel,
        // qq, email or other is ignored.
        if(resultCode == 50){
            Bundle bundle = data.getExtras();
            String page = bundle.get("page").toString();
            String txt = bundle.get("text").toString();
            if(page.equals("tel")){
                phoneText.setText(txt);
            }else if(page.equals("qq")){
                qqText.setText(txt);
            }else if(page.equals("email")){
                emailText.setText(txt);
            }else if(page.equals("other")){
                otherText.setText(txt);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_connect_info);

        // The dialog is shown before the request starts and is kept in a package-visible field.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        initViews();
        loadInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
     * Load step called from onCreate; it delegates to requestAccountInfo.
     */
    private void loadInfo() {
        requestAccountInfo();
    }

    private void initViews() {

        phoneLayout = (LinearLayout)findViewById(R.id.connect_info_phone_layout);
        qqLayout = (LinearLayout)findViewById(R.id.connect_info_qq_layout);
        emailLayout = (LinearLayout)findViewById(R.id.connect_info_email_layout);
        otherLayout = (LinearLayout)findViewById(R.id.connect_info_other_layout);

        phoneText = (TextView)findViewById(R.id.connect_info_phone_content);
        qqText = (TextView)findViewById(R.id.connect_info_qq_content);
        emailText = (TextView)findViewById(R.id.connect_info_email_content);
        otherText = (TextView)findViewById(R.id.connect_info_other_content);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_connect_info_title));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new ConnectInfoBackListener(this));

        phoneLayout.setOnClickListener(new TelClickListener(this));
        qqLayout.setOnClickListener(new QqClickListener(this));
        emailLayout.setOnClickListener(new EmailClickListener(this));
        otherLayout.setOnClickListener(new OtherClickListener(this));
    }

    private void requestAccountInfo() {
        String url = Constants.baseUrl + "member/account/get-info";

        // A GET with no parameters; ConnectInfoCallback handles the reply.
        OkHttpManager.newRequestBuilder().url(url).build().execute(new ConnectInfoCallback(this));
    }

    final void showMessageDialog(String message) {
        // setCancelable(false) stops a back press or an outside tap from closing the dialog.
        Dialog dialog = new CommonCustomDialog(this, message, getString(R.string.str_dialog_btn), -1);
        dialog.setCancelable(false);
        dialog.show();
    }
}
