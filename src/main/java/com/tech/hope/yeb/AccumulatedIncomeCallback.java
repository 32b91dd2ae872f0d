/*
 * Handles the reply to the accumulated-income request for AccumulatedIncomeActivity. Both outcomes
 * first dismiss the loading indicator, and a network error is shown as an ErrorHandler toast. A
 * non-empty body is parsed with Gson into a BaseResponse wrapping a list. On errcode 0 it fills
 * the activity's total and month income texts and installs an adapter on its recycler view; any
 * other code toasts errmsg.
 */
package com.tech.hope.yeb;

import android.text.TextUtils;
import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import com.google.gson.Gson;
import com.tech.hope.gsonbean.AccumulatedIncomeResponse;
import com.tech.hope.gsonbean.BaseResponse;

import java.util.List;

import okhttp3.Call;

class AccumulatedIncomeCallback extends StringCallback {
     final AccumulatedIncomeActivity activity;
    AccumulatedIncomeCallback(AccumulatedIncomeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity.getBaseContext(),e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        // An empty body leaves the screen unchanged apart from the loading indicator, which has
        // already been dismissed.
        if (!TextUtils.isEmpty(response)) {
            Gson gson=new Gson();
            // The TypeToken subclass keeps the full generic type, so Gson builds
            // AccumulatedIncomeResponse list elements instead of untyped maps.
            BaseResponse<List<AccumulatedIncomeResponse>> baseResponse = gson.fromJson(response, new AccumulatedIncomeTypeToken(this).getType());
            if (baseResponse.errcode == 0) {
                activity.totalIncomeText.setText(baseResponse.total_income);
                activity.recentIncomeText.setText(baseResponse.month_income);
                // Each successful reply builds a fresh adapter and replaces the previous one
                // rather than updating it.
                AccumulatedIncomeAdapter adapter = new AccumulatedIncomeAdapter(baseResponse.data);
                activity.recyclerView.setAdapter(adapter);
            } else {
                Toast.makeText(activity, baseResponse.errmsg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
