/*
 * Maps the recipient radio group to the activity's sendType and shows the specific-member layout
 * only for the third choice.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;
import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

class SendMessageTargetListener implements RadioGroup.OnCheckedChangeListener {
    final SendMessageActivity sendMessageActivity;

    SendMessageTargetListener(SendMessageActivity sendMessageActivity) {
        this.sendMessageActivity = sendMessageActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
        // Agent sets sendType 1, all sets 2 and specify sets 3. The first two hide specifyLayout
        // and the third shows it, each changing visibility only when it differs. Any other id
        // leaves both sendType and the layout unchanged.
        switch (radioButtonId) {
            case R.id.mine_message_send_agent:
                sendMessageActivity.sendType = 1;
                if (sendMessageActivity.specifyLayout.getVisibility() == View.VISIBLE)
                    sendMessageActivity.specifyLayout.setVisibility(View.GONE);
                break;
            case R.id.mine_message_send_all:
                sendMessageActivity.sendType = 2;
                if (sendMessageActivity.specifyLayout.getVisibility() == View.VISIBLE)
                    sendMessageActivity.specifyLayout.setVisibility(View.GONE);
                break;
            case R.id.mine_message_send_specify:
                sendMessageActivity.sendType = 3;
                if (sendMessageActivity.specifyLayout.getVisibility() == View.GONE)
                    sendMessageActivity.specifyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
