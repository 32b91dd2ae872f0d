/*
 * Receives the yuebao index reply for YueBaoActivity. Both paths first call b on the refresh
 * layout, and errors are toasted through ErrorHandler. A non-null body is parsed through
 * YubBaseInfoTypeToken. On errcode 0 the data becomes baseInfo, the three rates and the poster are
 * set, and the stored yeb_display_amount flag is applied to the toggle and to
 * updateAmountVisibility.
 */
package com.tech.hope.yeb;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.gsonbean.YubBaseInfoResponse;

import okhttp3.Call;

class YueBaoInfoCallback extends StringCallback {
    final YueBaoActivity activity;

    YueBaoInfoCallback(YueBaoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.refreshLayout.b();
        ErrorHandler.getInstance().showErrorToast(activity.getBaseContext(),e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.refreshLayout.b();
     if(response!=null) {
    	 Gson gson=new Gson();
    	 BaseResponse<YubBaseInfoResponse> baseResponse=gson.fromJson(response,new YubBaseInfoTypeToken(this).getType());
    	 if(baseResponse.errcode==0) {
    			// baseInfo must be assigned before updateAmountVisibility runs, because its false
    			// path reads baseInfo through refreshAmounts.
    			activity.baseInfo = baseResponse.data;
                activity.dailyRateText.setText(activity.baseInfo.day_rate);
                activity.monthlyRateText.setText(activity.baseInfo.month_rate);
                activity.annualRateText.setText(activity.baseInfo.year_rate);
                // Glide loads the yuebao_ads address into posterImage asynchronously.
                Glide.with(activity.getBaseContext()).load(activity.baseInfo.yuebao_ads).into(activity.posterImage);

                final boolean isShowEarnings = activity.preferences.getBoolean("yeb_display_amount", false);
                // setChecked fires the toggle's listener only when the state changes, so the
                // explicit call below also covers the case where the state is already the same.
                activity.displayToggle.setChecked(isShowEarnings);
                activity.updateAmountVisibility(isShowEarnings);
    	 }
     }
		
    }
}
