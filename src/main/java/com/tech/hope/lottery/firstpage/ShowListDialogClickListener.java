/*
 * Shows all marquee notices in a NoticeDialog when tapped, and skips the dialog while marqueeTexts
 * is null or empty or the fragment has no activity to host it.
 */
package com.tech.hope.lottery.firstpage;

import android.view.View;

import com.tech.hope.lottery.commen.NoticeDialog;

class ShowListDialogClickListener implements View.OnClickListener {
    final FirstPageFragment fragment;

    ShowListDialogClickListener(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.marqueeTexts != null && fragment.marqueeTexts.size() > 0 && fragment.getActivity() != null) {
            new NoticeDialog(fragment.getActivity(), fragment.marqueeTexts).show();
        }
    }
}
