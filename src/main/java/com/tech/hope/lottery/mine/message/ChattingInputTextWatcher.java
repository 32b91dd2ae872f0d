/*
 * Watches the chat input and switches the send button's background as text appears or is cleared,
 * and only onTextChanged does any work.
 */
package com.tech.hope.lottery.mine.message;

import android.text.Editable;
import android.text.TextWatcher;

import com.tech.jingcai.lottery.R;

class ChattingInputTextWatcher implements TextWatcher {
    final ChattingWithMasterActivity chattingActivity;

    ChattingInputTextWatcher(ChattingWithMasterActivity chattingActivity) {
        this.chattingActivity= chattingActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence ch, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence ch, int start, int before, int count) {

            // The length is read from the EditText rather than ch. The active background is
            // applied only while isReady is true, so once sending is disabled the button keeps the
            // background set at that point.
            if (chattingActivity.inputEdit.getText().length()>0) {
                    if(chattingActivity.isReady) {
                        chattingActivity.sendButton.setBackgroundResource(R.drawable.solid_cd3c29_corner3_shape);
                    }
            } else {
                chattingActivity.sendButton.setBackgroundResource(R.drawable.solid_cccccc_corner3_shape);
            }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
