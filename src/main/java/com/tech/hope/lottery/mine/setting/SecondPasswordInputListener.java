package com.tech.hope.lottery.mine.setting;

import com.tech.hope.widget.PasswordInputEdt;

class SecondPasswordInputListener implements PasswordInputEdt.OnInputOverListener {
  final EditTranslationPwdActivity activity;

  SecondPasswordInputListener(EditTranslationPwdActivity activity) {
    this.activity = activity;
  }

  /**
   * Overwrites the new password with the second box's text once the box is full.
   */
  @Override public void onInputOver(String text) {
    activity.newPwd = text;
  }
}
