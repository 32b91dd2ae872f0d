/*
 * Opens IntroductionActivity with the detail fragment's content text as the "introduction" extra.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.content.Intent;
import android.view.View;

/**
 *  点击查看详情，打开介绍页
 */
class DetailIntroClickListener implements View.OnClickListener{

    final BuyPlanDetailFragment fragment;

    DetailIntroClickListener(BuyPlanDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String content = fragment.contentView.getText().toString();
        // The text is read at click time, so it is whatever showPlanDetail set. An empty view
        // opens nothing.
        if (!content.equals("")) {
            Intent intent = new Intent(fragment.getActivity(), IntroductionActivity.class);
            intent.putExtra("introduction", content);
            fragment.startActivity(intent);
        }
    }
}
