/*
 * Refresh button handler: it spins the top bar's right icon with a linear rotation and reloads the
 * page; onPageFinished in CustomServerActivity stops the spin.
 */
package com.tech.hope.lottery.mine.server;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.tech.jingcai.lottery.R;

class RefreshClickListener implements View.OnClickListener {
    final CustomServerActivity activity;

    RefreshClickListener(CustomServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        // Does nothing once onDestroy has nulled the WebView.
        if (this.activity.webView != null) {
            this.activity.loadingAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.loading_rotate_anim);
            this.activity.loadingAnimation.setInterpolator(this.activity.interpolator);
            this.activity.rightIcon.startAnimation(this.activity.loadingAnimation);
            this.activity.webView.reload();
        }
    }
}
