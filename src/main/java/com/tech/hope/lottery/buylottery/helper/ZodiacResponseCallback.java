/*
 * Handles the server reply for zodiac number lists in six-mark quick selection.
 */
package com.tech.hope.lottery.buylottery.helper;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

/**
 * Fills panel.ballGroups from the server, then opens the zodiac quick select; loading is
 * dismissed on failure and on every response.
 */
class ZodiacResponseCallback extends StringCallback {
    final CustomPanelLayoutForLHC panel;

    ZodiacResponseCallback(CustomPanelLayoutForLHC panelLayoutforLhc) {
        this.panel = panelLayoutforLhc;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        // The exception's message is shown to the user, and the zodiac chooser is not opened.
        this.panel.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(this.panel.context, exception.getMessage());
    }

    @Override
    public void onResponse(String response, int i) {
        this.panel.dismissLoading();
        // A null response only dismisses loading, with no toast and no chooser.
        if (response != null) {
            Logger.info("CustomPanelLayoutForLHC", "六合彩快捷选号的response: " + response);
            try {
                JSONObject json = new JSONObject(response);
                // optInt returns 0 when errcode is absent, so a reply without it takes the success
                // path.
                int errorCode = json.optInt("errcode");
                String errorMessage = json.optString("errmsg");
                if (errorCode == 0) {
                    // getJSONObject throws when data or shengxiao is absent, which lands in the
                    // catch and shows an error toast.
                    JSONObject zodiacJson = json.getJSONObject("data").getJSONObject("shengxiao");
                    // Each entry is a JSON array; strip quotes and brackets to keep a comma list
                    String numbers;
                    // A zodiac missing from the reply is skipped, so any earlier entry for it in
                    // ballGroups stays as it was.
                    if (zodiacJson.has("鼠")) {
                        numbers = zodiacJson.getJSONArray("鼠").toString().replace("\"", "");
                        this.panel.ballGroups.put("鼠", numbers.substring(1, numbers.length() - 1));
                    }
                    if (zodiacJson.has("牛")) {
                        numbers = zodiacJson.getJSONArray("牛").toString().replace("\"", "");
                        this.panel.ballGroups.put("牛", numbers.substring(1, numbers.length() - 1));
                    }
                    if (zodiacJson.has("虎")) {
                        numbers = zodiacJson.getJSONArray("虎").toString().replace("\"", "");
                        this.panel.ballGroups.put("虎", numbers.substring(1, numbers.length() - 1));
                    }
                    if (zodiacJson.has("兔")) {
                        numbers = zodiacJson.getJSONArray("兔").toString().replace("\"", "");
                        this.panel.ballGroups.put("兔", numbers.substring(1, numbers.length() - 1));
                    }
                    if (zodiacJson.has("龙")) {
                        numbers = zodiacJson.getJSONArray("龙").toString().replace("\"", "");
                        this.panel.ballGroups.put("龙", numbers.substring(1, numbers.length() - 1));
                    }
                    if (zodiacJson.has("蛇")) {
                        numbers = zodiacJson.getJSONArray("蛇").toString().replace("\"", "");
                        this.panel.ballGroups.put("蛇", numbers.substring(1, numbers.length() - 1));
                    }
                    if (zodiacJson.has("马")) {
                        numbers = zodiacJson.getJSONArray("马").toString().replace("\"", "");
                        this.panel.ballGroups.put("马", numbers.substring(1, numbers.length() - 1));
                    }
                    if (zodiacJson.has("羊")) {
                        numbers = zodiacJson.getJSONArray("羊").toString().replace("\"", "");
                        this.panel.ballGroups.put("羊", numbers.substring(1, numbers.length() - 1));
                    }
                    if (zodiacJson.has("猴")) {
                        numbers = zodiacJson.getJSONArray("猴").toString().replace("\"", "");
                        this.panel.ballGroups.put("猴", numbers.substring(1, numbers.length() - 1));
                    }
                    if (zodiacJson.has("鸡")) {
                        numbers = zodiacJson.getJSONArray("鸡").toString().replace("\"", "");
                        this.panel.ballGroups.put("鸡", numbers.substring(1, numbers.length() - 1));
                    }
                    if (zodiacJson.has("狗")) {
                        numbers = zodiacJson.getJSONArray("狗").toString().replace("\"", "");
                        this.panel.ballGroups.put("狗", numbers.substring(1, numbers.length() - 1));
                    }
                    if (zodiacJson.has("猪")) {
                        numbers = zodiacJson.getJSONArray("猪").toString().replace("\"", "");
                        this.panel.ballGroups.put("猪", numbers.substring(1, numbers.length() - 1));
                    }
                    // Index 0 matches the direct zodiac path in QuickSelectListener, but this
                    // title is "生肖" rather than "生肖选号".
                    this.panel.selectQuick(0,"生肖", "鼠,牛,虎,兔,龙,蛇,马,羊,猴,鸡,狗,猪");
                    return;
                }
                // A nonzero errcode shows the server's errmsg and leaves ballGroups untouched.
                ErrorHandler.getInstance().showErrorToast(this.panel.context, errorMessage);
            } catch (JSONException e) {
                e.printStackTrace();
                // Reached on malformed JSON or missing data keys; some zodiac entries may already
                // have been written by then.
                ErrorHandler.getInstance().showErrorToast(this.panel.context, e.getMessage());
            }
        }
    }
}
