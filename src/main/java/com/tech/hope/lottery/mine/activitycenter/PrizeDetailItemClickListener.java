/*
 * Opens the prize detail screen for a tapped row of the prize record list, passing the fragment's
 * prize at that position as a serializable extra under prize_detail.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PrizeDetailItemClickListener implements AdapterView.OnItemClickListener {//记录列表的点击事件
    final PrizeRecordingFragment fragment;
    PrizeDetailItemClickListener(PrizeRecordingFragment context) {
        fragment = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With no prizes loaded the tap does nothing, so an empty list is never indexed.
        if (fragment.prizes != null && fragment.prizes.size() > 0) {
            Intent prizeIntent = new Intent(fragment.getActivity(), PrizeDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("prize_detail", (Serializable) fragment.prizes.get(position));
            prizeIntent.putExtras(bundle);
            fragment.startActivity(prizeIntent);
        }
    }
}
