/*
 * Closes the helper menu; then, when a context is present, it releases the sound player and opens
 * general settings. Unlike the sibling listeners, it dismisses before the null check.
 */
package com.tech.hope.lottery.betting;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.device.SoundPlayer;
import com.tech.hope.lottery.mine.setting.GeneralSettingActivity;

class SettingClickListener implements View.OnClickListener {

    final HelperPopupWindow popup;

    SettingClickListener(HelperPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.popupWindow.dismiss();
        if (popup.context != null) {
            SoundPlayer.getInstance(popup.context).release();
            Intent intent = new Intent(popup.context, GeneralSettingActivity.class);
            popup.context.startActivity(intent);
        }
    }
}
