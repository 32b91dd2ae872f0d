/*
 * Returns the tapped district, together with the province and city the activity already holds, to
 * the calling screen as a result, then closes the area list.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class WithdrawAreaClickListener implements AdapterView.OnItemClickListener {

    final WithdrawAreaListActivity activity;

    WithdrawAreaClickListener(WithdrawAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (activity.districts != null) {

            Intent intent = new Intent(activity, WithdrawCityListActivity.class);
            intent.putExtra("return_province_id", activity.provinceId);
            intent.putExtra("return_province_name", activity.provinceName);
            intent.putExtra("return_city_id", activity.cityId);
            intent.putExtra("return_city_name", activity.cityName);
            // The row position indexes both lists, and WithdrawAreaCallback fills them in step, so
            // the id and the name match.
            intent.putExtra("return_area_id", activity.districts.get(position));
            intent.putExtra("return_area_name", activity.districtNames.get(position));

            // The caller tells this result apart by code 57 and reads the return_ extras set
            // above.
            activity.setResult(57, intent);
            activity.finish();
        }
    }
}
