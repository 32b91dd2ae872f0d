/*
 * Opens the tapped banner's promotion page: the banner library reports a position, which indexes
 * the fragment's adItems to pick the URL that WebViewActivity loads under a fixed title.
 */
package com.tech.hope.lottery.firstpage;

import android.content.Intent;

import com.tech.hope.lottery.commen.WebViewActivity;

class BannerClickListener implements com.youth.banner.a.b_2 {
    final FirstPageFragment fragment;

    BannerClickListener(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.youth.banner.a.b_2
    public void a(int i) {
        // Nothing opens while adItems is null or empty; i must be below adItems.size(), since the
        // list is indexed with no further bound check.
        if (this.fragment.adItems != null && this.fragment.adItems.size() > 0) {
            Intent intent = new Intent(this.fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("title", "优惠活动");
            intent.putExtra("url", this.fragment.adItems.get(i).getShowUrl());
            this.fragment.startActivity(intent);
        }
    }
}
