/*
 * Handles the reply to the recharge menu request started by RechargeActivity. Both the error path
 * and the response path dismiss the loading indicator first. An error shows a toast with the
 * exception message. A successful reply is parsed into menu entries, whose names and ids fill the
 * activity's tab layout with rechargeType preselected.
 */
package com.tech.hope.recharge;

import android.text.TextUtils;
import android.view.View;

import app.util.ErrorHandler;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.gsonbean.RechargeMenuResponse;

import java.util.ArrayList;
import java.util.List;

import app.network2.callback.StringCallback;

import okhttp3.Call;

class AccountLoginPwdClickListener extends StringCallback {

    final RechargeActivity activity;

    AccountLoginPwdClickListener(RechargeActivity rechargeActivity) {
        activity = rechargeActivity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String s, int i) {
        activity.dismissLoading();
        // An empty body ends here silently, so the tab layout stays hidden.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        Gson g = new Gson();
        BaseResponse<List<RechargeMenuResponse>> menuList;
        try {
            menuList = g.fromJson(s, new AccountBindClickListener(this).getType());
        } catch (JsonParseException e) {
            return;
        }
        // Only errcode 0 fills the tabs; any other code is ignored.
        if (menuList.errcode == 0) {
            // The name and id lists are built in step, so the name at index i belongs to the id at
            // index i.
            List<String> tabNameList = new ArrayList<>();
            List<String> tabIdList = new ArrayList<>();
            for (RechargeMenuResponse menu: menuList.data) {
                tabNameList.add(menu.name);
                tabIdList.add(menu.id);
            }
            activity.tabLayout.setVisibility(View.VISIBLE);
            activity.tabLayout.setTabsWithSelection(tabNameList, tabIdList, activity.rechargeType);
        }
    }
}
