/*
 * Fills an AgentFilterTypeDialog's list from a string network reply that lists game providers. On
 * success it replaces the dialog's types and typeNames arrays and installs a new TypeAdapter on
 * its list view. Network errors and non-zero error codes go to ErrorHandler.
 */
package com.tech.hope.widget;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

class GameFactoryCallback extends StringCallback {
    final AgentFilterTypeDialog pickerDialog;

    GameFactoryCallback(AgentFilterTypeDialog pickerDialog) {
        this.pickerDialog = pickerDialog;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.getInstance().showErrorToast(pickerDialog.context, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // A null reply is ignored and the list stays as it was.
        if (response != null) {
            Logger.debug("AgentNextChangeFilterTypeDialog", "返回所有游戏厂商: " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws JSONException when errcode is missing; the catch below only prints
                // it, leaving the list unchanged.
                int errorCode = jsonObject.getInt("errcode");
                String errorMsg = jsonObject.optString("errmsg");
                if (errorCode == 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // One extra slot holds the fixed leading entry; for example, three providers
                    // give arrays of length four, with the providers at 1 to 3.
                    pickerDialog.types = new String[jsonArray.length() + 1];
                    pickerDialog.typeNames = new String[jsonArray.length() + 1];
                    pickerDialog.types[0] = "全部游戏";
                    // The leading label is paired with an empty id. types holds the names and
                    // typeNames holds the ids, at the same indexes.
                    pickerDialog.typeNames[0] = "";
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        pickerDialog.types[i + 1] = jo.optString("name");
                        pickerDialog.typeNames[i + 1] = jo.optString("id");
                    }
                    // A new adapter is built so that it reads the new arrays; creating the inner
                    // class needs the dialog instance.
                    pickerDialog.adapter = pickerDialog.new TypeAdapter();
                    pickerDialog.listView.setAdapter(pickerDialog.adapter);
                } else {
                    ErrorHandler.getInstance().handleErrorCode(pickerDialog.context, errorCode, errorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
