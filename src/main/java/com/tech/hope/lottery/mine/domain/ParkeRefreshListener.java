/*
 * Pull-to-refresh listener for the site list: both OnRefreshListener2 callbacks, b and a, call
 * loadDomains on the activity it was given, so pulling down or up runs the same full reload.
 */
package com.tech.hope.lottery.mine.domain;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ParkeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ParkeDomainActivity activity;

    ParkeRefreshListener(ParkeDomainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadDomains();
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadDomains();
    }
}
