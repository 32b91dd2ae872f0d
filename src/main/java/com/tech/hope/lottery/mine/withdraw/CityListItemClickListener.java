package com.tech.hope.lottery.mine.withdraw;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the picked city together with the province it was opened for, using result 55.
 */
class CityListItemClickListener implements AdapterView.OnItemClickListener {

    final WithdrawCityListActivity activity;

    CityListItemClickListener(WithdrawCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Taps are ignored until cities load. provinceNames and cities are filled in the same
        // loop, so one position matches in both.
        if (activity.provinceNames != null && activity.provinceNames.size() > 0) {

            Intent intent = new Intent(activity, WithdrawProvinceListActivity.class);
            intent.putExtra("return_province_id", activity.provinceId);
            intent.putExtra("return_province_name", activity.provinceName);
            intent.putExtra("return_city_id", activity.provinceNames.get(position));
            intent.putExtra("return_city_name", activity.cities.get(position));
            activity.setResult(55, intent);
            activity.finish();
        }
    }
}
