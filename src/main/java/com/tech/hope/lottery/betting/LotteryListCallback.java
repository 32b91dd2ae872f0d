/*
 * Receives the server's lottery list for LotterySelectPopup, turns each entry of the data array
 * into a FirstPageHotLotteryInfo and fills the popup's grid. The loading spinner is hidden first
 * on both the success and the error path, and failures are shown through ErrorHandler.
 */
package com.tech.hope.lottery.betting;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.gsonbean.FirstPageHotLotteryInfo;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LotteryListCallback extends StringCallback{
    final LotterySelectPopup owner;
    LotteryListCallback(LotterySelectPopup owner){
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

        // The spinner is stopped before the toast, so it does not keep turning after a failed
        // request.
        owner.hideLoading();
        ErrorHandler.getInstance().showErrorToast(owner.context, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        owner.hideLoading();
        // A null response only stops the spinner; the list and grid are left as they were.
        if (response!=null){
            Logger.info(owner.tag,"获取所有可用彩种名称及图标的response ："+response);
            try{
                JSONObject object = new JSONObject(response);
                int errorCode = object.getInt("errcode");
                String errorMessage = object.optString("errmsg");
                // The list is emptied before errcode is tested, so a non-zero errcode leaves it
                // empty.
                if(owner.lotteryList == null)
                    owner.lotteryList = new ArrayList<>();
                else
                    owner.lotteryList.clear();
                if (errorCode == 0){
                    // "data" must be present when errcode is 0. A missing or malformed array ends
                    // in the JSONException catch, which shows an error toast.
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject avail = array.getJSONObject(i);
                        FirstPageHotLotteryInfo info = new FirstPageHotLotteryInfo();
                        // optString turns a missing key into an empty string; a missing logo then
                        // shows the placeholder set by showImageForEmptyUri in LotteryAdapter.
                        info.id = avail.optString("id");
                        info.name = avail.optString("name");
                        info.logo = avail.optString("logo");
                        info.code = avail.optString("page_code");
                        owner.lotteryList.add(info);
                    }
                    // The adapter is set only when at least one entry was read, so an empty data
                    // array leaves the grid without a new adapter.
                    if(owner.lotteryList!=null&&owner.lotteryList.size()>0){
                        owner.gridView.setAdapter(owner.new LotteryAdapter(owner.context, owner.lotteryList));
                    }

                }else {
                    ErrorHandler.getInstance().handleErrorCode(owner.context, errorCode, errorMessage);
                }
            }catch (JSONException e){
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(owner.context, e.getMessage());
            }
        }
    }
}
