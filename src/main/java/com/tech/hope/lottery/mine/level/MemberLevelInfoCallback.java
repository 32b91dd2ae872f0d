/*
 * Fills the member level screen's header from the user level reply. This covers the level, total
 * score and points still needed, plus progress toward the next level and the next level's gift and
 * weekly and monthly salary. The total score is also stored on the activity, and the upgrade gift
 * listener passes it on from there. A nonzero errcode or a parse failure shows a short failure
 * toast; a transport error goes to the shared error handler.
 */
package com.tech.hope.lottery.mine.level;

import android.annotation.SuppressLint;
import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员等级的信息回调
 */
class MemberLevelInfoCallback extends StringCallback {

    final MemberLevelActivity activity;

    MemberLevelInfoCallback(MemberLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On a transport error the loading indicator is hidden and the exception message is shown
        // through the shared handler; the header keeps its previous values.
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response != null) {
            Logger.info("MemberLevelActivity", "获取用户等级的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                if (errcode == 0) {
                    JSONObject dataJsonObject = jsonObject.getJSONObject("data");

                    activity.levelText.setText("LV." + dataJsonObject.optInt("userLevel"));

                    // currentScore is kept on the activity, not only displayed, because
                    // UpgradeGiftClickListener sends it to the upgrade gift screen.
                    activity.currentScore = dataJsonObject.optInt("scoreAll");
                    activity.currentScoreText.setText("当前积分: " + activity.currentScore);

                    activity.upgradeDeviationText.setText("离升级还差: " + dataJsonObject.optInt("isNeedScore"));

                    // Unlike the optInt reads around it, getInt throws when nextLevelDownScore is
                    // missing; the catch then shows the failure toast after the level and score
                    // texts were already updated.
                    int nextDownScore = dataJsonObject.getInt("nextLevelDownScore");//是下一个等级的分数
                    activity.showProgressTo(nextDownScore);
                    activity.levelGiftText.setText("¥ " + NumberUtils.stripTrailingZeros(dataJsonObject.optString("nextLevelGift")));
                    activity.weekSalaryText.setText("¥ " + NumberUtils.stripTrailingZeros(dataJsonObject.optString("nextLevelWeek")));
                    activity.monthSalaryText.setText("¥ " + NumberUtils.stripTrailingZeros(dataJsonObject.optString("nextLevelMonth")));
                } else {
                    // A nonzero errcode only shows this toast; errmsg is not used and the header
                    // is left unchanged.
                    Toast.makeText(activity, "会员等级刷新失败", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, "会员等级刷新失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
