package com.tech.hope.lottery.mine.setting;

import com.tech.hope.widget.PasswordInputEdt;

class FirstPasswordInputListener implements PasswordInputEdt.OnInputOverListener {
  final EditTranslationPwdActivity activity;

  FirstPasswordInputListener(EditTranslationPwdActivity activity) {
    this.activity = activity;
  }

  /**
   * Overwrites the old password with the first box's text once the box is full.
   */
  @Override public void onInputOver(String text) {
    activity.oldPwd = text;
  }
}
