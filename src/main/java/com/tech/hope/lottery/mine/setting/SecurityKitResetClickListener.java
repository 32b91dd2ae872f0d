/*
 * On tap, starts VerifySecurityActivity from the security kit screen, passing "reset_security" as
 * its "type" extra.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;

class SecurityKitResetClickListener implements View.OnClickListener {
  final SecurityKitActivity activity;

  SecurityKitResetClickListener(SecurityKitActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(activity, VerifySecurityActivity.class);
    intent.putExtra("type", "reset_security");
    activity.startActivity(intent);
  }
}
