/*
 * Opens IntroductionActivity with the fragment's current introduction text, passed as the
 * "introduction" extra.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.content.Intent;
import android.view.View;

class IntroductionOpenListener implements View.OnClickListener {
    final BuyPlanBettingListFragment fragment;

    IntroductionOpenListener(BuyPlanBettingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String intro = fragment.contentView.getText().toString();
        // When the text view is empty, the click does nothing.
        if (!intro.equals("")) {
            Intent intent = new Intent(fragment.getActivity(), IntroductionActivity.class);
            intent.putExtra("introduction", intro);
            fragment.startActivity(intent);
        }
    }
}
