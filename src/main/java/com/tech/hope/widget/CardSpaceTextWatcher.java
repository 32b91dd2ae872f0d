/*
 * Regroups a card-number field into blocks of four digits separated by spaces after every edit,
 * then puts the cursor back after the same number of digits it followed before. The formatting
 * flag makes the watcher ignore the afterTextChanged call that its own replace triggers.
 */
package com.tech.hope.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡号输入时每4位数字插入一个空格, 光标停在同一个数字之后
 */
class CardSpaceTextWatcher implements TextWatcher {
    final EditText editText;
    private boolean formatting;

    CardSpaceTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        String digits = text.replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        if (grouped.toString().equals(text)) {
            return;
        }
        // 记录光标前的数字个数, 分组后光标仍放在这些数字之后
        int cursor = Math.max(0, Math.min(editText.getSelectionEnd(), text.length()));
        int digitsBefore = text.substring(0, cursor).replace(" ", "").length();
        formatting = true;
        s.replace(0, s.length(), grouped);
        formatting = false;
        // Example: with 5 digits before the cursor the position is 5 + 4/4 = 6, just after "1234
        // 5"; with 4 digits it is 4 + 3/4 = 4, after "1234" and before the space.
        int position = digitsBefore == 0 ? 0 : digitsBefore + (digitsBefore - 1) / 4;
        editText.setSelection(Math.min(position, s.length()));
    }
}
