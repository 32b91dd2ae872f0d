/*
 * Screen where an agent types or generates a 4–8 character invitation code and posts it to the
 * server. initViews wires each button to a listener class, and those listeners call back into the
 * package-private methods here. validateCode gates submission. requestInviteCode shows a loading
 * dialog, posts code and user_type, and hands the reply to GenerateCodeCallback. showQrCode
 * displays a base64 QR image, and saveImage renders codeSaveLayout into a picture file; a grant
 * for permission request 80 also leads into saveImage.
 */
package com.tech.hope.lottery.mine.agent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;
import app.util.ImageUtils;
import app.util.Logger;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.io.File;
import java.util.Random;

public class GenerateCodeActivity extends Activity {
    
    private EditText codeInput;
    private TextView randomButton, copyCodeButton, copyLinkButton;
    private Button postButton;
    private TextView saveButton;
    private ImageView codeImage;
    private LoadingDialog loadingDialog;
    /**
     * Source of the letter half of random codes; generateRandomCode picks an index from 0 to 25.
     */
    private String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Sent as user_type with every request; fixed at 2, the value the detail screen labels as
     * agent.
     */
    private int userType = 2;
    private LinearLayout codeSaveLayout;
    
    /**
     * Read by CloseClickListener: when true, leaving the screen reports result code 70 to the
     * caller.
     */
    boolean resultPending = false;
    TextView linkContent;
    TextView codeContent;
    /**
     * Becomes true only after a QR image has decoded and been shown.
     */
    boolean qrLoaded = false;
    LinearLayout contentLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_agent_generatecode);
        initViews();
    }
    
    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity in requestInviteCode, so no callback touches
        // the views after the screen is gone.
        OkHttpManager.getDefault().cancel(this);
        if(loadingDialog != null) {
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permission request issued before saving the code image
        if(requestCode == 80) {
            // An empty result array, as from an interrupted request, is handled the same as a
            // denial.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                CommonCustomDialog dialog = new CommonCustomDialog(this, "警告\n拒绝权限导致" +
                        "分享截屏功能无法正常使用!", "确定", -1);
                dialog.show();
            }
        }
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
        codeInput = (EditText) findViewById(R.id.agent_generatecode_generatecode);
        randomButton = (TextView) findViewById(R.id.agent_generatecode_random);
        copyCodeButton = (TextView) findViewById(R.id.agent_generatecode_code_copy);
        copyLinkButton = (TextView) findViewById(R.id.agent_generatecode_link);
        codeContent = (TextView) findViewById(R.id.agent_generatecode_code_content);
        linkContent = (TextView) findViewById(R.id.agent_generatecode_link_content);
        postButton = (Button) findViewById(R.id.agent_generatecode_btn_post);
        contentLayout = (LinearLayout) findViewById(R.id.agent_generatecode_layout);
        saveButton = (TextView) findViewById(R.id.agent_generatecode_save);
        codeSaveLayout = (LinearLayout) findViewById(R.id.agent_generatecode_code_save);
        codeImage = (ImageView) findViewById(R.id.agent_generatecode_code);
        
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_generate_code));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new CloseClickListener(this));
        copyCodeButton.setOnClickListener(new CopyCodeClickListener(this));
        copyLinkButton.setOnClickListener(new CopyLinkClickListener(this));
        randomButton.setOnClickListener(new RegenerateCodeClickListener(this));
        postButton.setOnClickListener(new GenerateCodeSubmitClickListener(this));
        saveButton.setOnClickListener(new GenerateCodeSaveListener(this));
    }
    
    /**
     * Checks length only, not characters. For example, "AB1" (3 chars) shows a toast and returns
     * false, while "1234ABCD" (8 chars) passes.
     */
    final boolean validateCode() {
        String code = codeInput.getText().toString();
        if(code.length() < 4 || code.length() > 8) {
            Toast.makeText(this, "邀请码必须是[4-8]位,请重新填写", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
    
    final void requestInviteCode() {
        // showLoading creates a dialog only if none exists, so repeated submits do not stack
        // dialogs; dismissLoading clears the field again.
        showLoading();
        String url = Constants.baseUrl + "member/invite/build";
        PostRequest builder = OkHttpManager.newPostRequest();
        builder.url(url);
        // The tag is what onDestroy uses to cancel this request.
        builder.tag(this);
        builder.addParam("code", codeInput.getText().toString());
        builder.addParam("user_type", userType + "");
        builder.build().execute(new GenerateCodeCallback(this));
    }
    
    /**
     * Always builds exactly 8 characters, four digits then four letters (e.g. "4071QZKA"), so the
     * result passes validateCode. The cursor is then moved to the end of the input.
     */
    final void generateRandomCode() {
        String randomCode = "";
        Random random = new Random();
        // four digits followed by four letters
        for(int i = 0; i < 4; ++i) {
            randomCode += random.nextInt(10);
        }
        for(int i = 0; i < 4; ++i) {
            // Math.random() is below 1.0, so the computed index stays within 0..25 and charAt
            // cannot go out of range.
            randomCode += alphabet.charAt((int)(Math.random() * (double)alphabet.length()));
        }
        Logger.verbose("GenerateCodeActivity", "生成的邀请码: " + randomCode);
        codeInput.setText(randomCode);
        codeInput.setSelection(randomCode.length());
    }
    
    final void saveImage() {
        // The drawing cache must be enabled before getDrawingCache can return a bitmap of the
        // layout.
        codeSaveLayout.setDrawingCacheEnabled(true);
        codeSaveLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Bitmap bitmap = codeSaveLayout.getDrawingCache();
        // The cache is copied because disabling the drawing cache on the next line discards the
        // cached bitmap.
        bitmap = Bitmap.createBitmap(bitmap);
        codeSaveLayout.setDrawingCacheEnabled(false);
        File imageFile = ImageUtils.saveBitmapToFile(this, bitmap);
        if(imageFile.exists()) {
            // The shown path drops the primary external-storage prefix, e.g.
            // "/storage/emulated/0/Pictures/a.png" is shown as "Pictures/a.png".
            showMessage("保存成功,存储路径: " + imageFile.getPath().replace("/storage/emulated/0/", ""));
            // 发出通知系统更新相册图片
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(imageFile);
            intent.setData(uri);
            getApplication().sendBroadcast(intent);
        } else {
            Toast.makeText(this, "保存失败,请查看APP是否有访问存储卡权限", Toast.LENGTH_SHORT).show();
        }
    }
    
    private void showLoading() {
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }
    
    final void dismissLoading() {
        // Skipped while the activity is finishing; onDestroy then cancels the dialog itself.
        if(loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
    
    private void showMessage(String message) {
        CommonCustomDialog dialog = new CommonCustomDialog(this, message, getString(R.string.str_dialog_btn), -1);
        dialog.setCancelable(false);
        dialog.show();
    }
    
    /**
     * If decoding returns null, the previous image and qrLoaded are left unchanged.
     */
    final void showQrCode(String base64) {
        Bitmap qrBitmap = ImageUtils.decodeBase64Bitmap(base64);
        if(qrBitmap != null) {
            codeImage.setImageBitmap(qrBitmap);
            qrLoaded = true;
        }
    }
}
