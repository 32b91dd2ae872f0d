/*
 * Grid tap handler for FilterPopupWindow: it turns grid position i into list index i + 2, drops
 * any radio choice and redraws the grid to move the highlight.
 */
package com.tech.hope.widget;

import android.view.View;
import android.widget.AdapterView;

class ThirdItemClickListener implements AdapterView.OnItemClickListener {
    final FilterPopupWindow filter;

    ThirdItemClickListener(FilterPopupWindow filter) {
        this.filter = filter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Values -1, 0 and 1 mean a radio button is checked. clearCheck reports id -1, which
        // ThirdRadioListener ignores, and the next line then sets the index, so grid position 1
        // gives 3.
        if (filter.thirdSelected == -1 || filter.thirdSelected == 0 || filter.thirdSelected == 1)
            filter.thirdGroup.clearCheck();
        //网格中的选项从第三项开始，前两项由单选按钮显示
        filter.thirdSelected = i + 2;
        filter.refreshGrid();
    }
}
