/*
 * Shows a share domain, a promo image and a QR code, and offers sharing, link copying, saving the
 * image and, when enabled, agent tools. onCreate binds views and click targets, sets up the image
 * loader, then calls requestShareCode(false). The onShareReady override fills the views from
 * shareInfo and decodes the QR code, whose bitmap becomes the share thumbnail. The image actions
 * check that thumbnail: they call onShareType when it exists and requestShareCode(true) when it
 * does not. shareInfo, requestShareCode and onShareType come from ShareBaseActivity.
 */
package com.tech.hope.lottery.mine.share;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.StatusBarUtil;
import app.util.Constants;
import app.util.ImageUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.hope.lottery.mine.agent.CheckCommissionActivity;
import com.tech.hope.lottery.mine.agent.CheckInvitationCodeActivity;
import com.tech.hope.lottery.mine.agent.ReportActivity;
import com.tech.hope.lottery.mine.domain.ParkeDomainActivity;
import com.tech.hope.widget.TwoButtonDialog;
import com.tech.jingcai.lottery.R;

public class ShareActivity extends ShareBaseActivity implements View.OnClickListener {
  
  private String tag = "ShareActivity";
  private TextView domainView;
  private ImageView promoImageView;
  private ImageView qrcodeView;
  private LinearLayout inviteCodeLayout;
  private LinearLayout agentLayout;
  private TextView inviteCodeView;
  private DisplayImageOptions imageOptions;
  private ImageLoader imageLoader;

  /**
   * 显示二维码
   */
  private void showQrCode(String qrCode) {
    // The QR code arrives as Base64 text. If decoding fails, the previous image and thumbnail are
    // left untouched and only a toast is shown.
    final Bitmap qrBitmap = ImageUtils.decodeBase64Bitmap(qrCode);
    if (qrBitmap != null) {
      qrcodeView.setImageBitmap(qrBitmap);
      // Storing the bitmap as the thumbnail is what lets the image share and save buttons act
      // directly instead of requesting the code again.
      if (shareInfo != null) {
        shareInfo.setThumbnail(qrBitmap);
      }
    } else {
      Toast.makeText(this, "二维码加载失败", Toast.LENGTH_SHORT).show();
    }
  }
  
  /**
   * 检查存储权限
   */
  private boolean checkStoragePermission() {
    // Returns true only when write storage permission is already granted. Otherwise it shows a
    // prompt and returns false at once, so the tapped action is dropped and the user must tap
    // again after granting.
    boolean hasPermission = true;
    int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
      hasPermission = false;
      final TwoButtonDialog tipsDialog = new TwoButtonDialog(this,
          "温馨提示：开启存储权限后可正常使用截屏和APK更新功能!\n请点击\"确定\"前往设置权限!",
          "取消", "确定");
      tipsDialog.setListener(new TwoButtonDialog.ChoiceListener() {

        @Override
        public void onChoice(int which) {
          // Only the second button (which == 1) opens the app-details settings page, with request
          // code 25; the first does nothing here.
          if (which == 1) {
            final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            final Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 25);
          }
        }
      });
      tipsDialog.show();
    }
    return hasPermission;
  }
  
  private void initImageLoader() {
    imageLoader = ImageLoader.getInstance();
    // The ImageLoader singleton is initialised only once per process with the default
    // configuration; later screens reuse it.
    if (!imageLoader.isInited()) {
      ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
      imageLoader.init(config);
    }
    final DisplayImageOptions.Builder imageBuilder = new DisplayImageOptions.Builder();
    // Memory and disk caching are off, so the promo image is fetched on each display. RGB_565
    // stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves bitmap memory.
    imageBuilder.cacheInMemory(false);
    imageBuilder.cacheOnDisk(false);
    imageBuilder.bitmapConfig(Bitmap.Config.RGB_565);
    imageOptions = imageBuilder.build();
  }

  private void initViews() {
    // 返回
    findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });

    domainView = (TextView) findViewById(R.id.tv_domain);
    qrcodeView = (ImageView) findViewById(R.id.iv_qrcode);
    inviteCodeLayout = (LinearLayout) findViewById(R.id.ll_invate_code);
    inviteCodeView = (TextView) findViewById(R.id.tv_invate_code);
    // 易记域名
    findViewById(R.id.tv_parke_domain).setOnClickListener(this);
    findViewById(R.id.tv_share_wechat).setOnClickListener(this);
    findViewById(R.id.tv_share_moments).setOnClickListener(this);
    findViewById(R.id.tv_share_qq).setOnClickListener(this);
    findViewById(R.id.tv_share_qzone).setOnClickListener(this);
    findViewById(R.id.tv_share_weibo).setOnClickListener(this);
    // 分享海报
    findViewById(R.id.tv_share_promo_image).setOnClickListener(this);
    // 复制链接
    findViewById(R.id.tv_share_copy_link).setOnClickListener(this);
    findViewById(R.id.tv_share_save_image).setOnClickListener(this);
    promoImageView = (ImageView) findViewById(R.id.iv_promo_image);
    agentLayout = (LinearLayout) findViewById(R.id.ll_agent_show);

    findViewById(R.id.tv_promote_tutorial).setOnClickListener(this);
    findViewById(R.id.tv_change_invite_code).setOnClickListener(this);
    findViewById(R.id.tv_report_query).setOnClickListener(this);
    findViewById(R.id.tv_commission_query).setOnClickListener(this);
    findViewById(R.id.tv_apprentice_list).setOnClickListener(this);

    // API 23 and up get a white status bar, and API 21-22 light grey. Lower levels keep the
    // default.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
    } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().setStatusBarColor(Color.parseColor("#f4f4f4"));
    }
    StatusBarUtil.setup(getWindow().getDecorView());

    // The agent section is shown only when the platform-share preference is on; otherwise it is
    // GONE and takes no space.
    boolean agentEnable = AppPreferences.getInstance().isPlatformShare();
    if (agentEnable) {
      agentLayout.setVisibility(View.VISIBLE);
    } else {
      agentLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_promote_tutorial:
        // Opens the agent article page in WebViewActivity, passing a title and the full URL as
        // extras.
        String url = Constants.baseUrl + "article/show/page?code=agent&hidetitle=1";
        Intent intent = new Intent(ShareActivity.this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.str_detail));
        intent.putExtra("url", url);
        startActivity(intent);
        break;
      // 易记域名
      case R.id.tv_parke_domain:
        Intent domainIntent = new Intent(this, ParkeDomainActivity.class);
        startActivity(domainIntent);
        break;
      case R.id.tv_share_copy_link:
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the share link as plain text, then confirms with a long toast.
        ClipData cd = ClipData.newPlainText("Label", shareInfo.getLink());
        cm.setPrimaryClip(cd);
        Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
        break;
      // All five share buttons send the same plain-text intent, the subtitle and then the link on
      // a new line, through the system chooser. The user picks the target app; the button does
      // not.
      case R.id.tv_share_wechat:
      case R.id.tv_share_moments:
      case R.id.tv_share_qq:
      case R.id.tv_share_qzone:
      case R.id.tv_share_weibo:
        Intent textIntent = new Intent();
        textIntent.setAction("android.intent.action.SEND");
        textIntent.setType("text/*");
        textIntent.putExtra("android.intent.extra.TEXT", shareInfo.subtitle + "\n" + shareInfo.getLink());
        startActivity(Intent.createChooser(textIntent, null));
        break;
      case R.id.tv_share_promo_image:
        // A cached thumbnail means the QR code has already been decoded, so the image goes
        // straight to onShareType. Otherwise the code is requested again with true, unlike the
        // false used in onCreate.
        if (checkStoragePermission()) {
          if (shareInfo != null && shareInfo.getThumbnail() != null) {
            onShareType("11");
          } else {
            requestShareCode(true);
          }
        }
        break;
      case R.id.tv_share_save_image:
        if (checkStoragePermission()) {
          if (shareInfo != null && shareInfo.getThumbnail() != null) {
            // Same flow as the promo image, but with share type 13 instead of 11.
            onShareType("13");
          } else {
            requestShareCode(true);
          }
        }
        break;
      case R.id.tv_report_query:
        final Intent reportIntent = new Intent(this, ReportActivity.class);
        // The report screen gets the stored username as the username extra.
        reportIntent.putExtra("username", AppPreferences.getInstance().getUsername());
        startActivity(reportIntent);
        break;
      case R.id.tv_commission_query:
        final Intent agentIntent = new Intent(this, CheckCommissionActivity.class);
        startActivity(agentIntent);
        break;
      case R.id.tv_apprentice_list:
        startActivity(new Intent(this, ApprenticeListActivity.class));
        break;
      case R.id.tv_change_invite_code:
        final Intent changeIntent = new Intent(this, CheckInvitationCodeActivity.class);
        startActivity(changeIntent);
        break;
      default:
        break;
    }
  }
  
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mine_share_share);

    // 初始化
    initViews();
    initImageLoader();
    requestShareCode(false);
  }

  @Override
  protected void onShareReady(String qrCode, String shortUrl) {
    // Shows shareInfo.titleText as the domain and loads the image at shareInfo.author into
    // promoImageView with the no-cache options.
    String domainText = "易记域名：" + shareInfo.titleText;
    domainView.setText(domainText);
    imageLoader.displayImage(shareInfo.author, promoImageView, imageOptions);
    
    int userType = AppPreferences.getInstance().getUserType();
    // The invite code row is shown only for a logged-in user whose type is not 3 and whose
    // shareInfo.date is non-empty; in every other case its visibility is left unchanged.
    if (AppPreferences.getInstance().isLoggedIn() && userType != 3) {
      if (!TextUtils.isEmpty(shareInfo.date)) {
        inviteCodeLayout.setVisibility(View.VISIBLE);
        inviteCodeView.setText(shareInfo.date);
      }
    }
    
    // Decoding the QR code last sets the thumbnail only after the other views are filled.
    showQrCode(qrCode);
  }
}
