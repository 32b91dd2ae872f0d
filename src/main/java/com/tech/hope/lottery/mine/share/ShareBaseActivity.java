/*
 * Base for share screens. requestShareCode fetches share data through ShareCodeCallback, which
 * fills shareInfo, the two logo URLs and shareDisplay, and calls the onShareReady hook.
 * onShareType then acts on that state in one of three ways. It shows ShareDiagramDialog at once,
 * downloads the footer poster through ShareBitmapCallback before showing it, or copies the link.
 * Both requests share one loading dialog. Returning from GenerateCodeActivity repeats the
 * share-code request. A storage-permission result retries the save on the open dialog.
 */
package com.tech.hope.lottery.mine.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.bean.ArticleItem;
import com.tech.hope.lottery.mine.agent.GenerateCodeActivity;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.TwoButtonDialog;

public abstract class ShareBaseActivity extends Activity {

    /**
     * Created up front so the callbacks can set its fields directly; the same object is handed to
     * each ShareDiagramDialog.
     */
    protected ArticleItem shareInfo = new ArticleItem();
    protected String pushHeadLogo;
    protected String pushFooterLogo;
    /** Set once a failed poster download has been tried again, so it is tried only once more. */
    boolean bitmapRetried;
    /**
     * At most one loading dialog exists; null means none is showing.
     */
    private LoadingDialog loadingDialog;
    /**
     * Kept so a later permission grant can call saveShareImage on the dialog last shown.
     */
    private ShareDiagramDialog shareDialog;
    protected int shareDisplay;

    /**
     * The dialog cannot be dismissed by back or an outside touch, so the user must pick. Choice 0
     * closes it. Choice 1 opens GenerateCodeActivity with request code 37, which onActivityResult
     * answers by requesting the share code again.
     */
    void showGenerateCodeDialog(String errMsg) {
        TwoButtonDialog dialog = new TwoButtonDialog(this, errMsg, "取消", "确定");
        dialog.setCancelable(false);

        dialog.show();
        dialog.setListener(new TwoButtonDialog.ChoiceListener() {
            @Override
            public void onChoice(int which) {
                switch (which) {
                    case 0:
                        dialog.cancel();
                        break;
                    case 1:
                        Intent intent = new Intent(ShareBaseActivity.this, GenerateCodeActivity.class);
                        startActivityForResult(intent, 37);
                        break;
                }
            }
        });
    }

    private void showLoading() {
        // When a dialog is already up, nothing new is shown, so overlapping requests share one
        // dialog and the first callback to finish closes it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code, including a cancel, leads to a new share-code request.
        if (requestCode == 37) {
            requestShareCode(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 80) {
            // An empty grantResults array is treated the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (shareDialog != null) {
                    shareDialog.saveShareImage();
                }
            } else {
                new CommonCustomDialog(this, "拒绝权限导致分享截屏功能无法正常使用!", "确定").show();
            }
        }
    }


    /**
     * 请求分享码及分享信息
     */
    protected void requestShareCode(final boolean showDialog) {
        // The loading dialog opened here is closed by ShareCodeCallback on both success and error.
        showLoading();
        String url = Constants.baseUrl + "share/share/code";
        OkHttpManager.newRequestBuilder().url(url).tag(this).build().execute(new ShareCodeCallback(this));
    }

    void showShareDialog(boolean saveImage) {
        shareDialog = new ShareDiagramDialog(this, shareInfo, saveImage);
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.show();
    }

    /**
     * 复制分享链接到系统剪贴板
     */
    private void copyShareCode() {
        if (shareInfo != null && shareInfo.getLink() != null) {
            ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", shareInfo.getLink());
            if (mClipboardManager != null) {
                mClipboardManager.setPrimaryClip(clipData);
            }
            Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "复制失败,请返回重试", Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * 根据分享类型处理：11 分享海报，13 保存海报，12 复制链接
     */
    protected void onShareType(String shareType) {
        // The server type is mapped to an index first, for example "13" to 1, which shows the
        // dialog in save-only mode. An unknown type maps to -1 and does nothing.
        int switchIndex;
        switch (shareType) {
            case "11":
                switchIndex = 0;
                break;
            case "12":
                switchIndex = 2;
                break;
            case "13":
                switchIndex = 1;
                break;
            default:
                switchIndex = -1;
                break;
        }
        switch (switchIndex) {
            case 0:
                // With photo and banner already set, the dialog is shown directly. Otherwise the
                // footer poster is downloaded as the banner first. If pushFooterLogo is still
                // null, nothing happens.
                if (shareInfo.getPhoto() != null && shareInfo.getBanner() != null) {
                    showShareDialog(false);
                } else if (pushFooterLogo != null) {
                    requestShareBitmap(pushFooterLogo, false);
                }
                break;
            case 1:
                if (shareInfo.getPhoto() != null && shareInfo.getBanner() != null) {
                    showShareDialog(true);
                } else if (pushFooterLogo != null) {
                    requestShareBitmap(pushFooterLogo, true);
                }
                break;
            case 2:
                copyShareCode();
                break;
        }
    }

    /**
     * 请求分享海报图 并补全分享信息
     *
     * @param uri 分享海报图url
     */
    void requestShareBitmap(String uri, boolean saveImage) {
        showLoading();
        // This request carries no tag. ShareBitmapCallback receives the same URL and flag so it
        // can request again with them.
        OkHttpManager.newRequestBuilder().url(uri).build().execute(new ShareBitmapCallback(this, uri, saveImage));
    }

    protected void dismissLoading() {
        // While the activity is finishing, the dialog is not cancelled and the field stays set.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Empty hook for subclasses. ShareCodeCallback calls it with the qrcode and share_logo values.
     */
    protected void onShareReady(String qrCodeThumb, String qrCodeLogoUrl) {
    }
}
