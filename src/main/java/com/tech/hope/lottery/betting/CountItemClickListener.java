/*
 * Records the tapped first-list row of SscPlayPopupWindow, highlights it, rebuilds the group names
 * and refills the second list.
 */
package com.tech.hope.lottery.betting;

import android.view.View;
import android.widget.AdapterView;

class CountItemClickListener implements AdapterView.OnItemClickListener {
    final SscPlayPopupWindow owner;
    CountItemClickListener(SscPlayPopupWindow owner){
        this.owner = owner;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.selectedFirstIndex = position;
        owner.firstAdapter.setSelectedIndex(owner.selectedFirstIndex);

        owner.rebuildGroupNames();

        // When secondGroupNames is null the second list keeps its previous adapter; otherwise a
        // new adapter gets -1 as its second argument.
        if (owner.secondGroupNames != null)
            owner.secondGroupList.setAdapter(owner.new SecondGroupAdapter(owner.secondGroupNames, -1));
    }
}
