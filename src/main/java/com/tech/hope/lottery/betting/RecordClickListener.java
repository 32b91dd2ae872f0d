/*
 * Releases the sound player, closes the helper menu, then opens betting records for a logged-in
 * user or the login screen otherwise.
 */
package com.tech.hope.lottery.betting;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.device.SoundPlayer;
import com.tech.hope.lottery.mine.login.LoginActivity;
import com.tech.hope.lottery.mine.recording.BettingRecordingActivity;

class RecordClickListener implements View.OnClickListener {

    final HelperPopupWindow popup;

    RecordClickListener(HelperPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.context != null) {
            SoundPlayer.getInstance(popup.context).release();
        }
        // Dismissing first runs the dismiss listener, which restores window opacity before the
        // next screen starts.
        popup.popupWindow.dismiss();
        if (AppPreferences.getInstance().isLoggedIn()) {
            Intent intent = new Intent(popup.context, BettingRecordingActivity.class);
            popup.context.startActivity(intent);
        } else {
            Intent intent = new Intent(popup.context, LoginActivity.class);
            popup.context.startActivity(intent);
        }
    }
}
