/*
 * Click handler for one tab of a HorionzalViewFlowLine. It selects that tab only when
 * changeActiveStatus is set, and it reports the list and position to tabListener whenever one is
 * present.
 */
package com.tech.hope.widget;

import android.view.View;

import java.util.List;

class FlowLineItemClickListener implements View.OnClickListener {
    final List items;
    final int position;

    final HorionzalViewFlowLine flowLine;

    FlowLineItemClickListener(HorionzalViewFlowLine flowLine, int position, List items) {
        this.flowLine = flowLine;
        this.position = position;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        if (flowLine.changeActiveStatus) {
            flowLine.selectTab(position);
        }
        if (flowLine.tabListener != null) {
            flowLine.tabListener.onTabClick(items, position);
        }
    }
}
