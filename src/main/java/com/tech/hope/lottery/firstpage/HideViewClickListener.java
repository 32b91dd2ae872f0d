/*
 * Hides the fragment's lucky-money layout when tapped, using GONE so the layout also stops taking
 * up space.
 */
package com.tech.hope.lottery.firstpage;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
        final FirstPageFragment fragment;

        HideViewClickListener(FirstPageFragment fragment) {
            this.fragment = fragment;
        }
    @Override
    public void onClick(View view) {
        this.fragment.luckyMoneyLayout.setVisibility(View.GONE);
    }
}
