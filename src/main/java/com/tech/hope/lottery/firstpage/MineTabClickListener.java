/*
 * Asks the host, through the fragment's hostCallback, to switch to the "mine" tab; a tap does
 * nothing while no host callback is set.
 */
package com.tech.hope.lottery.firstpage;

import android.view.View;

class MineTabClickListener implements View.OnClickListener {
    final FirstPageFragment fragment;

    MineTabClickListener(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
            if (fragment.hostCallback != null) {
                fragment.hostCallback.switchTab("mine");
            }
        }
}
