package com.tech.hope.lottery.mine.message;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class BatchOperationCallback extends StringCallback {

    final InBoxActivity activity;

    BatchOperationCallback(InBoxActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();

        ErrorHandler.getInstance().showErrorToast(activity,e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();

        if (null != response) {

            Logger.info("InBoxActivity", "收件箱批量消息标记为已读或删除的response ：" + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.optInt("errcode");
                String errmsg = jsonObject.optString("errmsg");

                // An errcode of 0 counts as success, and 0 is also what optInt returns when the
                // key is absent. On success the list restarts at page 0 and reloads with the
                // current type and read filters.
                if (errcode == 0) {

                    // 记得刷新列表数据
                    activity.pageIndex = 0;
                    activity.loadMessages();
                }

                // The server's errmsg is shown on success and failure alike. A reply that is not
                // valid JSON is only printed, with no toast.
                Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
