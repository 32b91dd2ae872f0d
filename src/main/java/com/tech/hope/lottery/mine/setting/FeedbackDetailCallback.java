/*
 * Handles the network reply for one feedback entry and fills FeedbackDetailActivity's text views
 * from it. Both callbacks hide the loading indicator first. Transport errors and JSON parse errors
 * end in a toast, and a nonzero errcode goes to ErrorHandler with the server message. On success
 * the data object's fields are copied straight into the views. The reward line is shown only when
 * the reward is nonzero, and the adoption label is styled by status_id.
 */
package com.tech.hope.lottery.mine.setting;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tech.jingcai.lottery.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.DateUtils;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

class FeedbackDetailCallback extends StringCallback
{
    FeedbackDetailCallback(FeedbackDetailActivity context)
    {
        this.activity = context;
    }

    @Override
    public void onError(Call call, Exception e, int id)
    {
        // The indicator is hidden on failure too, matching what onResponse does.
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(String response, int id)
    {
        activity.hideLoading();
        // A null body skips every view update, though the loading indicator has already been
        // hidden above.
        if (response != null)
        {
            Logger.info(activity.TAG, "反馈详情界面的response ：" + response);
            try
            {
                JSONObject object = new JSONObject(response);
                // errcode is required and errmsg is optional: a missing errcode makes getInt
                // throw, which lands in the catch block below.
                int errcode = object.getInt("errcode");
                String errmsg = object.optString("errmsg");
                if (errcode == 0)
                {
                    JSONObject dataObject = object.getJSONObject("data");
                    activity.typeText.setText(dataObject.optString("type"));
                    activity.nameText.setText(dataObject.optString("username"));
                    activity.timeText.setText(DateUtils.formatMinute(dataObject.optString("create_time")));
                    activity.contentText.setText(dataObject.optString("content"));
                    // A missing or non-numeric reward defaults to 0 and hides the reward line; a
                    // reward of "1.5" shows the line, with the value passed through
                    // formatThreeDecimals.
                    double userReward = dataObject.optDouble("reward", 0);
                    if (userReward == 0)
                    {
                        activity.prizeText.setVisibility(View.GONE);
                    }
                    else
                    {
                        activity.prizeText.setVisibility(View.VISIBLE);
                        // The reward is parsed again from its string form; this branch runs only
                        // after optDouble has already read a nonzero number.
                        activity.prizeText.setText("奖励" + NumberUtils.formatThreeDecimals(Double.valueOf(dataObject.optString("reward"))) + "元");
                    }
                    activity.adoptedText.setText(dataObject.optString("status"));

                    // has() guards the getInt, so an absent status_id falls to the else style
                    // instead of throwing. A status_id of 2 gets the first colour and the _y icon,
                    // and any other value gets the second pair.
                    if (dataObject.has("status_id") && dataObject.getInt("status_id") == 2)
                    {
                        activity.adoptedText.setTextColor(Color.parseColor("#e7cc55"));
                        Drawable drawable = activity.getResources().getDrawable(R.drawable.mine_setting_feedback_adoption_y);
                        // setCompoundDrawables draws nothing unless bounds are set, so width comes
                        // from the intrinsic size and height from the minimum height.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                        activity.adoptedText.setCompoundDrawables(drawable, null, null, null);
                    }
                    else
                    {
                        activity.adoptedText.setTextColor(Color.parseColor("#9dcc7f"));
                        Drawable drawable = activity.getResources().getDrawable(R.drawable.mine_setting_feedback_adoption);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                        activity.adoptedText.setCompoundDrawables(drawable, null, null, null);
                    }

                    activity.answerText.setText(dataObject.optString("admin_adoption"));
                    activity.backTimeText.setText(DateUtils.formatMinute(dataObject.optString("admin_adoption_time")));
                }
                else
                {
                    // Nonzero codes are passed to ErrorHandler, and the views keep whatever they
                    // showed before.
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }
            }
            catch (JSONException e)
            {
                // Parsing can fail partway, so some views may already hold new values when the
                // toast appears.
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }

    /**
     * Activity whose package-visible views this callback writes into.
     */
    final FeedbackDetailActivity activity;
}
