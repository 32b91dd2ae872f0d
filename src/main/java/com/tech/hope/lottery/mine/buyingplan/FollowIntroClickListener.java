/*
 * Opens IntroductionActivity with PartnerListFragment's contentText as the "introduction" extra,
 * but only when that text is not empty at the moment of the click.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.content.Intent;
import android.view.View;

/**
 * 点击查看详情，打开介绍页
 */
class FollowIntroClickListener implements View.OnClickListener{

    final PartnerListFragment fragment;

    FollowIntroClickListener(PartnerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String content = fragment.contentText.getText().toString();
        if (!content.equals("")) {
            Intent intent = new Intent(fragment.getActivity(), IntroductionActivity.class);
            intent.putExtra("introduction", content);
            fragment.startActivity(intent);
        }
    }
}
