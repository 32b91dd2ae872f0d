/*
 * Pages BuyPlanPartnerFragment. Method b resets to page 0 and reloads; method a advances a page.
 * Both start a RefreshTask.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PartnerRefreshListener implements PullToRefreshBase.c_2<GridView> {

    final BuyPlanPartnerFragment fragment;

    PartnerRefreshListener(BuyPlanPartnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<GridView> refreshView) {

        // With totalPage 3: page 1 becomes 2 and is loaded, while page 2 becomes 3 and is not
        // loaded.
        if (fragment.page < fragment.totalPage) {
            fragment.page++;
            if(fragment.page != fragment.totalPage){
                fragment.loadPlans();
            }
        }
        fragment.new RefreshTask().execute();
    }

    @Override
    public void b(PullToRefreshBase<GridView> refreshView) {
        fragment.page = 0;
        fragment.loadPlans();
        fragment.new RefreshTask().execute();
    }
}
