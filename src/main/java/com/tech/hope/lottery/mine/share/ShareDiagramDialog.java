/*
 * Full-screen share poster built from an ArticleItem. onCreate sets the layout and window, finds
 * the views, then calls bindData. bindData fills the texts and images and at once either saves the
 * poster as an image file or saves it and opens the system share chooser. saveShareImage draws
 * shareLayout off-screen into a bitmap, writes it through ImageUtils and asks the media scanner to
 * index it. ShareBaseActivity also calls it after a storage permission is granted. The context
 * must be an Activity, because saving casts it.
 */
package com.tech.hope.lottery.mine.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ImageUtils;

import com.tech.hope.bean.ArticleItem;
import com.tech.jingcai.lottery.R;

import java.io.File;

public class ShareDiagramDialog extends Dialog {

    private LinearLayout shareLayout;
    private TextView nameText;
    private TextView firstTipText;
    private TextView secondTipText;
    private TextView thirdTipText;
    private TextView idText;
    private ImageView bigLogo;
    private TextView tipText;
    private ImageView qrcodeImage;
    private TextView cancelButton;

    /**
     * The object passed in is stored as given, so fields the activity set before show are the ones
     * drawn.
     */
    private ArticleItem shareInfo;
    /**
     * True saves only; false saves and then shares the saved file.
     */
    private boolean saveImage;
    private Context context;
    private TextView domainText;

    ShareDiagramDialog(@NonNull Context context, ArticleItem shareInfo) {
        super(context, R.style.fullscreen_dialog);

        this.context = context;
        this.shareInfo = shareInfo;
    }

    ShareDiagramDialog(@NonNull Context context, ArticleItem shareInfo, boolean saveImage) {
        this(context, shareInfo);
        this.saveImage = saveImage;
    }

    @SuppressLint("SetTextI18n")
    private void bindData() {
        if (shareInfo.date != null) {
            idText.setText("邀请码: " + shareInfo.date);
        } else {
            idText.setVisibility(View.INVISIBLE);
        }
        if (shareInfo.getBanner() != null) {
            bigLogo.setImageBitmap(shareInfo.getBanner());
        }
        if (shareInfo.getThumbnail() != null) {
            qrcodeImage.setImageBitmap(shareInfo.getThumbnail());
        }
        if (shareInfo.getTags() != null) {
            // Up to three tags fill the three tip lines. With two tags, for example, the third
            // line keeps the text from the layout.
            if (shareInfo.getTags().size() > 0 && shareInfo.getTags().get(0) != null) {
                firstTipText.setText(shareInfo.getTags().get(0));
            }
            if (shareInfo.getTags().size() > 1 && shareInfo.getTags().get(1) != null) {
                secondTipText.setText(shareInfo.getTags().get(1));
            }
            if (shareInfo.getTags().size() > 2 && shareInfo.getTags().get(2) != null) {
                thirdTipText.setText(shareInfo.getTags().get(2));
            }
        }

        if (context != null) {
            nameText.setText(context.getText(com.wang.avi.R.string.app_name));
        }

        if (shareInfo.getCaption() != null) {
            tipText.setText(shareInfo.getCaption());
        }

        domainText.setText("易记域名：" + shareInfo.titleText);

        // This runs inside onCreate, so the poster is captured as soon as the dialog is created.
        // Both branches write the file, and only the false branch passes it on to the chooser.
        if (saveImage) {
            saveShareImage();
        } else {
            File saveFile = saveShareImage();
            shareImage(saveFile);
        }
    }

    private void initViews() {
        shareLayout = (LinearLayout) findViewById(R.id.dialog_mine_share_diagram_layout);
        nameText = (TextView) findViewById(R.id.dialog_mine_share_diagram_name);
        firstTipText = (TextView) findViewById(R.id.dialog_mine_share_diagram_txt1);
        secondTipText = (TextView) findViewById(R.id.dialog_mine_share_diagram_txt2);
        thirdTipText = (TextView) findViewById(R.id.dialog_mine_share_diagram_txt3);
        idText = (TextView) findViewById(R.id.dialog_mine_share_diagram_id);
        bigLogo = (ImageView) findViewById(R.id.dialog_mine_share_diagram_big_logo);
        tipText = (TextView) findViewById(R.id.dialog_mine_share_diagram_tip);
        domainText = (TextView) findViewById(R.id.tv_domain);
        qrcodeImage = (ImageView) findViewById(R.id.dialog_mine_share_diagram_qrcode);
        cancelButton = (TextView) findViewById(R.id.dialog_mine_share_diagram_cancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    private void setupWindow() {
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.member_filter_dialog);
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mine_share_diagram);
        setupWindow();
        initViews();
        // Views must be found before bindData, since it writes to them and captures the layout.
        bindData();
    }

    //截取当前布局并保存为图片文件
    public File saveShareImage() {
        shareLayout.setDrawingCacheEnabled(true);

        // UNSPECIFIED specs let the layout take its natural size, and the layout call places it at
        // 0,0. The capture therefore holds the whole poster even when it is taller than the
        // window.
        shareLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        shareLayout.layout(0, 0, shareLayout.getMeasuredWidth(), shareLayout
                .getMeasuredHeight());

        Bitmap b = Bitmap.createBitmap(shareLayout.getDrawingCache());
        shareLayout.setDrawingCacheEnabled(false);
        File file = ImageUtils.saveBitmapToFile(((Activity) context), b);
        // When no file was written, the toast asks for storage permission and the file is still
        // returned. The shown path drops the "/storage/emulated/0/" prefix, so
        // "/storage/emulated/0/Pictures/a.png" is shown as "Pictures/a.png".
        if (file.exists()) {
            Toast.makeText(context, "保存成功," + "存储路径: " + file.getPath().replace("/storage/emulated/0/", ""), Toast.LENGTH_SHORT).show();
            // The scan broadcast lets gallery apps list the new image.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            ((Activity) context).getApplication().sendBroadcast(intent);
        } else {
            Toast.makeText(context, "请开启访问存储卡权限", Toast.LENGTH_SHORT).show();
        }
        return file;
    }

    private void shareImage(File saveFile) {
        // FileProvider needs a provider declared with the authority package name plus
        // ".fileprovider"; otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", saveFile);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);//传递分享的图片Uri
        // The text is subtitle, a newline, then the share link; subtitle holds share_pic_text from
        // ShareCodeCallback.
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo.subtitle + "\n" + shareInfo.getLink());
        // 临时授予读取此Uri的权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
