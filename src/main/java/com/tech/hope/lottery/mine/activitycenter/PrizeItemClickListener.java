/*
 * Handles a tap on a prize row's status button: group status 1 asks the fragment to claim the
 * prize by its id, group status 2 shows an already-claimed toast, and any other status does
 * nothing.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.view.View;
import android.widget.Toast;

class PrizeItemClickListener implements View.OnClickListener {
    final PrizeRecordingFragment.PrizeAdapter adapter;
    /**
     * Row index captured when the row was bound; it indexes the fragment's current prizes list.
     */
    final int position;

    PrizeItemClickListener(PrizeRecordingFragment.PrizeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.fragment.prizes.get(position).getGroupStatus() == 1) {
            adapter.fragment.updateStatus(adapter.fragment.prizes.get(position).getId());
        } else if (adapter.fragment.prizes.get(position).getGroupStatus() == 2) {
            Toast.makeText(adapter.fragment.getActivity(), "对不起,您已经领取过该奖励了", Toast.LENGTH_SHORT).show();
        }
    }
}
