/*
 * Opens RechargeRecordingDetailsActivity for the tapped recharge record, passing the record itself
 * in the intent.
 */
package com.tech.hope.lottery.mine.recording;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tech.hope.bean.RechargeRecordingInfo;

/**
 * 充值详情点击
 */
class RechargeRecordingItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeRecordingActivity activity;

    RechargeRecordingItemClickListener(RechargeRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击充值订单详情
        if (activity.records != null && activity.records.size() > 0) {
            // 订单对象传给详情
            RechargeRecordingInfo record = activity.records.get(position);
            // Taps are ignored until records holds at least one entry; the tapped position indexes
            // records as given.
            Intent intent = new Intent(activity, RechargeRecordingDetailsActivity.class);
            Bundle bundle = new Bundle();
            // The record travels as a Serializable extra under the key recharge_detail.
            bundle.putSerializable("recharge_detail", record);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
