/*
 * Toggles the FilterPopupWindow grid: when expanded is true a tap shows the grid and runs
 * refreshGrid, otherwise it hides the grid, and the flag flips each time.
 */
package com.tech.hope.widget;

import android.view.View;

class MoreToggleListener implements View.OnClickListener {
    final FilterPopupWindow filter;

    MoreToggleListener(FilterPopupWindow filter) {
        this.filter = filter;
    }

    @Override
    public void onClick(View view) {
        if (filter.expanded) {
            filter.gridView.setVisibility(View.VISIBLE);
            filter.refreshGrid();
            filter.expanded = false;
        } else {
            filter.gridView.setVisibility(View.GONE);
            filter.expanded = true;
        }
    }
}
