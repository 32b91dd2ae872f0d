/*
 * Releases the sound player, closes the helper menu and opens the trend screen with the lottery id
 * and page code as extras.
 */
package com.tech.hope.lottery.betting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tech.hope.lottery.buylottery.betting.TrendActivity;
import com.tech.hope.lottery.device.SoundPlayer;

class TrendClickListener implements View.OnClickListener {

    final HelperPopupWindow popup;

    TrendClickListener(HelperPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.context != null) {
            SoundPlayer.getInstance(popup.context).release();
        }
        popup.popupWindow.dismiss();
        // Page code "2" stops here with a toast and opens no screen.
        if (popup.pageCode.equals("2")) {
            Toast.makeText(popup.context, "六合彩走势图暂未开放", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(popup.context, TrendActivity.class);
        intent.putExtra("lottery_id", popup.lotteryId);
        intent.putExtra("page_code", popup.pageCode);
        popup.context.startActivity(intent);
    }
}
