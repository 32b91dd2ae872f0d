package com.tech.hope.lottery.mine.withdraw;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the area list for the picked city, with the province it was opened for; the chosen place
 * comes back through WithdrawCityListActivity.onActivityResult.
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

            Intent intent = new Intent(activity, WithdrawAreaListActivity.class);
            intent.putExtra("province_id", activity.provinceId);
            intent.putExtra("province_name", activity.provinceName);
            intent.putExtra("city_id", activity.provinceNames.get(position));
            intent.putExtra("city_name", activity.cities.get(position));
            activity.startActivityForResult(intent, 4);
        }
    }
}
