/*
 * Edits one profile value, either a contact field or the nickname, chosen by the intent's "layout"
 * extra and prefilled from its "value" extra. The key picks the title and, for tel and qq, a
 * numeric input. saveInfo shows a loading dialog and posts the key and new value to
 * member/account/save-info, tagged with this activity, and passes both to
 * UpdateConnectInfoCallback. onDestroy cancels any request still carrying that tag.
 */
package com.tech.hope.lottery.mine.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

/**
 * 联系方式
 */
public class CommenConnectInfoActivity extends Activity {
    /**
     * Must be tel, qq, email, other or nickname to get a title; any other value leaves titleText
     * null.
     */
    String layoutKey = null;
    private ImageView clearButton;
    /**
     * Package-private, so other classes in this package can read the entered text.
     */
    EditText contentInput;
    private LoadingDialog loadingDialog;
    private String titleText = null;
    private String valueText = null;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_mine_connect_info_content);
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            // Both extras must be present when a bundle exists, or toString throws
            // NullPointerException; initViews also dereferences both fields, so a missing bundle
            // fails there.
            this.layoutKey = bundleExtra.get("layout").toString();
            this.valueText = bundleExtra.get("value").toString();
            if (this.layoutKey.equals("tel"))
                this.titleText = "手机号";
            else if (this.layoutKey.equals("qq"))
                this.titleText = "QQ";
            else if (this.layoutKey.equals("email"))
                this.titleText = "E-mail";
            else if (this.layoutKey.equals("other"))
                this.titleText = "其它信息";
            else if (this.layoutKey.equals("nickname")) {
                this.titleText = "修改昵称";
            }
        }
        initViews();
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

    private void initViews() {

        this.contentInput = (EditText) findViewById(R.id.connect_info_content_input);
        this.clearButton = (ImageView) findViewById(R.id.connect_info_content_delete);
        this.contentInput.setSingleLine();
        this.contentInput.setText(this.valueText);
        // Places the cursor after the prefilled text.
        this.contentInput.setSelection(this.valueText.length());
        // tel and qq accept digits only, capped at 11 characters: an 11-digit number fits, and a
        // twelfth digit is rejected.
        if ((this.layoutKey.equals("tel")) || (this.layoutKey.equals("qq"))) {
            this.contentInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.contentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        CommonTopBar localMTopbar = new CommonTopBar(this);
        localMTopbar.setTitle(this.titleText);
        localMTopbar.setLeftImage(R.drawable.commen_back_selector);
        localMTopbar.setRightText(getString(R.string.btn_save));
        localMTopbar.setLeftClickListener(new ConnectInfoFinishClickListener(this));
        localMTopbar.setRightClickListener(new ConnectInfoSaveClickListener(this));
        this.clearButton.setOnClickListener(new ClearTextClickListener(this));
    }

    private void showLoading() {
        // Creates a new dialog on every call without checking for an existing one.
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.show();
    }

    /**
     * 保存
     *
     * @param key
     * @param value
     */
    final void saveInfo(String key, String value) {
        showLoading();
        String Url = Constants.baseUrl + "member/account/save-info";
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(Url);
        request.tag(this);
        request.addParam(key, value);
        request.build().execute(new UpdateConnectInfoCallback(this, value, key));
    }

    final void hideLoading() {
        // dismiss leaves the field set; this is skipped while finishing.
        if (this.loadingDialog != null && !isFinishing()) {
            this.loadingDialog.dismiss();
        }
    }
}
