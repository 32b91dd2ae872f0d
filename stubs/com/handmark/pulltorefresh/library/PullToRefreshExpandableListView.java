// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh): an
// ExpandableListView that refreshes when pulled down at its top and loads more at its end.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context) {
        // android.R.id.list lets an ExpandableListActivity find it as its list.
        ExpandableListView view = new ExpandableListView(context);
        view.setId(android.R.id.list);
        return view;
    }
}
