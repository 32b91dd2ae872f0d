/*
 * Opens the city list for the tapped province, passing its id and name, with request code 2.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProvinceListItemClickListener implements AdapterView.OnItemClickListener {

    final WithdrawProvinceListActivity activity;

    ProvinceListItemClickListener(WithdrawProvinceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps do nothing until a reply has filled names. After that, the position indexes both
        // parallel lists.
        if (activity.names != null && activity.names.size() > 0) {

            Intent intent = new Intent(activity, WithdrawCityListActivity.class);
            intent.putExtra("province_id", activity.provinces.get(position));
            intent.putExtra("province_name", activity.names.get(position));
            activity.startActivityForResult(intent, 2);
        }
    }
}
