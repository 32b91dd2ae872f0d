/*
 * Handles a tap inside a second-level row's third-level grid. It records the row and the tapped
 * column as the popup's second and third selections, reports all three indices to the pick
 * listener and dismisses the popup.
 */
package com.tech.hope.lottery.betting;

import android.view.View;
import android.widget.AdapterView;

import app.util.Logger;

class SecondGroupItemClickListener implements AdapterView.OnItemClickListener {
    final SscPlayPopupWindow.SecondGroupAdapter groupAdapter;
    final SscPlayPopupWindow.SecondGroupAdapter.SecondGroupHolder holder;

    SecondGroupItemClickListener(SscPlayPopupWindow.SecondGroupAdapter secondGroupAdapter, SscPlayPopupWindow.SecondGroupAdapter.SecondGroupHolder secondGroupHolder) {
        groupAdapter = secondGroupAdapter;
        holder = secondGroupHolder;
    }

    /**
     * The grid's tag holds its row index, set in SecondGroupAdapter.getView; position is the
     * tapped item within that grid. For tag 2 and position 1, the listener gets
     * (selectedFirstIndex, 2, 1).
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //parent是gridview
        groupAdapter.popup.selectedSecondIndex = Integer.parseInt(holder.itemGrid.getTag().toString());
        Logger.debug("SelectPlayPopupWindowForSSC", "选中第" + groupAdapter.popup.selectedSecondIndex + "行,第" + position + "个");
        if (groupAdapter.popup.pickListener != null) {
            groupAdapter.popup.selectedThirdIndex = position;
            groupAdapter.popup.pickListener.onPlayPicked(groupAdapter.popup.selectedFirstIndex, groupAdapter.popup.selectedSecondIndex, groupAdapter.popup.selectedThirdIndex);
        }
        // Dismisses even when no listener is set; in that case selectedThirdIndex keeps its old
        // value.
        groupAdapter.popup.popupWindow.dismiss();
    }
}
