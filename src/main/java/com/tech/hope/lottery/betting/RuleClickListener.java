/*
 * Releases the sound player, closes the helper menu and opens the rules page for the current
 * lottery in a web view, passing a title and the URL as extras.
 */
package com.tech.hope.lottery.betting;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.hope.lottery.device.SoundPlayer;

import app.util.Constants;

class RuleClickListener implements View.OnClickListener {

    final HelperPopupWindow popup;

    RuleClickListener(HelperPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.context != null) {
            SoundPlayer.getInstance(popup.context).release();
        }
        popup.popupWindow.dismiss();
        // Without a lottery id the menu still closes, but no page opens.
        if (popup.lotteryId == null) {
            return;
        }
        // For example, id 7 yields baseUrl followed by lottery/lottery/rule-show?id=7.
        String url = Constants.baseUrl + "lottery/lottery/rule-show?id=" + popup.lotteryId;
        Intent intent = new Intent(popup.context, WebViewActivity.class);
        intent.putExtra("title", "玩法规则");
        intent.putExtra("url", url);
        popup.context.startActivity(intent);
    }
}
