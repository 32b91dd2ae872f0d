/*
 * Parses the share-code reply into the ShareBaseActivity that asked for it. It closes the loading
 * dialog first and then copies the data fields into shareInfo and the activity's logo and display
 * fields. It also calls onShareReady and reacts to an error code nested inside data. A non-zero
 * top-level errcode, or a JSON error, is reported through ErrorHandler instead.
 */
package com.tech.hope.lottery.mine.share;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ShareCodeCallback extends StringCallback {

    final ShareBaseActivity activity;

    ShareCodeCallback(ShareBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        if (response != null) {
            Logger.info("ShareBaseActivity", "分享界面的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errCode = jsonObject.getInt("errcode");
                String errMsg = jsonObject.optString("errmsg");

                if (errCode == 0) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String qrCodeThumb = dataObject.optString("qrcode");
                    String qrCodeLogoUrl = dataObject.optString("share_logo");
                    // Server keys are mapped as follows: short_domain into titleText,
                    // share_pic_text into subtitle, push_png into author and share_code into date.
                    // ShareDiagramDialog shows titleText as the domain and date as the invite
                    // code.
                    activity.shareInfo.titleText = dataObject.optString("short_domain");
                    activity.shareInfo.subtitle = dataObject.optString("share_pic_text");
                    activity.shareInfo.author = dataObject.optString("push_png");
                    activity.shareInfo.date = dataObject.optString("share_code");
                    if (qrCodeThumb != null && qrCodeLogoUrl != null) {
                        // onShareReady runs before the logo URLs, tags, link and shareDisplay
                        // below are set, so an override sees only the fields assigned above.
                        activity.onShareReady(qrCodeThumb, qrCodeLogoUrl);
                    }
                    activity.pushHeadLogo = dataObject.optString("push_head_logo");
                    activity.pushFooterLogo = dataObject.optString("push_footer_logo");

                    List<String> tagList = new ArrayList<>();
                    // getJSONObject throws when content_arr is missing, so the link, caption and
                    // shareDisplay below are left unset and the catch shows a toast.
                    JSONObject contentObject = dataObject.getJSONObject("content_arr");
                    // Tags follow the key order the iterator gives. The dialog shows at most the
                    // first three.
                    Iterator<String> it = contentObject.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        tagList.add(contentObject.optString(key));
                    }
                    activity.shareInfo.setTags(tagList);
                    activity.shareInfo.setLink(dataObject.optString("url"));
                    activity.shareInfo.setCaption(dataObject.optString("share_pic_text"));
                    activity.shareDisplay = dataObject.optInt("share_display");
                    // optInt gives 0 when error_code is absent, so neither branch runs. Code 16308
                    // is passed to ErrorHandler, and 16309 offers the generate-code dialog with
                    // error_msg.
                    int errorCode = dataObject.optInt("error_code");
                    String errorMsg = dataObject.optString("error_msg");
                    if (errorCode == 16308) {
                        ErrorHandler.getInstance().handleErrorCode(activity, errorCode, errorMsg);
                    } else if (errorCode == 16309) {
                        activity.showGenerateCodeDialog(errorMsg);
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errCode, errMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
