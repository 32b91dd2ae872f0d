/*
 * Parses the trend reply into TrendActivity's shared collections and then passes them to the type
 * grid and TrendView. Each collection is created on first use and cleared on later replies, so the
 * same instances are refilled on every request. Units become the id-to-name map, ball min and max
 * become number labels, issues become row labels, and the space and count arrays become lists of
 * cells. The loading dialog is dismissed first on every path, and a failure shows a toast or a
 * blocking dialog.
 */
package com.tech.hope.lottery.buylottery.betting;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.TrendCell;

/**
 * 走势图回调
 */
class TrendResponseCallback extends StringCallback {
    final TrendActivity activity;

    TrendResponseCallback(TrendActivity trendActivity) {
        this.activity = trendActivity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network error only shows a toast, and the chart from the previous reply stays on
        // screen.
        activity.dismissLoadingDialog();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoadingDialog();
        if (response != null) {
            Logger.debug("TrendActivity", "走势图界面的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws when errcode is missing, which ends in the generic error dialog
                // below.
                int errCode = jsonObject.getInt("errcode");
                String errMsg = jsonObject.optString("errmsg");
                if (errCode == 0) {
                    // getJSONObject and getJSONArray throw on a missing key, so any absent section
                    // jumps to the catch block, possibly after some collections were already
                    // refilled.
                    JSONObject objData = jsonObject.getJSONObject("data");
                    if (objData != null) {
                        if (activity.unitNames == null) {
                            activity.unitNames = new HashMap<>();
                        } else {
                            activity.unitNames.clear();
                        }
                        JSONArray arrUnit = objData.getJSONArray("unit");
                        for (int i = 0; i < arrUnit.length(); i++) {
                            JSONObject objUnit = arrUnit.getJSONObject(i);
                            // HashMap.put keeps only the last name when an id repeats.
                            activity.unitNames.put(objUnit.getInt("id"), objUnit.optString("name"));
                        }

                        if (activity.ballRange == null) {
                            activity.ballRange = new ArrayList<>();
                        } else {
                            activity.ballRange.clear();
                        }
                        JSONObject objBall = objData.getJSONObject("ball");
                        int min = objBall.getInt("min");
                        int max = objBall.getInt("max");
                        // min must be below max; for example, min 0 and max 9 give the ten labels
                        // "0" to "9". Otherwise an error dialog shows and parsing stops, with
                        // unitNames already refilled, ballRange empty and the chart left
                        // unchanged.
                        if (max <= min) {
                            activity.showErrorDialog("服务器返回数据错误");
                            return;
                        }
                        for (int i = min; i <= max; i++) {
                            activity.ballRange.add(String.valueOf(i));
                        }
                        if (activity.issueLabels == null) {
                            activity.issueLabels = new ArrayList<>();
                        } else {
                            activity.issueLabels.clear();
                        }
                        JSONArray arrIssues = objData.getJSONArray("number");
                        for (int i = 0; i < arrIssues.length(); i++) {
                            JSONObject objIssue = arrIssues.getJSONObject(i);
                            String issue = objIssue.optString("issue");
                            // Only the last three characters are kept; "1234567" becomes "567", and a
                            // shorter issue is kept whole.
                            String issueR = issue.length() > 3 ? issue.substring(issue.length() - 3) : issue;//截取最后3位
                            activity.issueLabels.add(issueR);
                        }
                        // The two summary labels follow the issues and match the two lists
                        // appended from count below.
                        activity.issueLabels.add("平均遗漏");
                        activity.issueLabels.add("最大遗漏");

                        if (activity.spaceColumns == null) {
                            activity.spaceColumns = new ArrayList<>();
                        } else {
                            activity.spaceColumns.clear();
                        }
                        JSONArray arrSpace = objData.getJSONArray("space");
                        // Each inner array becomes one list of cells, with the integer num and
                        // value stored as strings; for example, {"num":3,"value":1} becomes num
                        // "3" and value "1".
                        for (int i = 0; i < arrSpace.length(); i++) {
                            ArrayList<TrendCell> tempColumn = new ArrayList<>();
                            JSONArray arrSubSpace = arrSpace.getJSONArray(i);
                            for (int j = 0; j < arrSubSpace.length(); j++) {
                                TrendCell cell = new TrendCell();
                                JSONObject objVal = arrSubSpace.getJSONObject(j);
                                cell.setNum(String.valueOf(objVal.getInt("num")));
                                cell.setValue(String.valueOf(objVal.getInt("value")));
                                tempColumn.add(cell);
                            }
                            activity.spaceColumns.add(tempColumn);
                        }

                        JSONObject objCount = objData.getJSONObject("count");
                        if (objCount != null) {
                            //平均遗漏
                            ArrayList<TrendCell> tempColumn = new ArrayList<>();
                            // Summary cells carry the count in num and a fixed value of "0";
                            // average_space comes first and max_space second, in the same order as
                            // the two summary labels.
                            JSONArray arrSubSpace = objCount.getJSONArray("average_space");
                            for (int j = 0; j < arrSubSpace.length(); j++) {
                                TrendCell cell = new TrendCell();
                                cell.setNum(String.valueOf(arrSubSpace.getInt(j)));
                                cell.setValue("0");
                                tempColumn.add(cell);
                            }
                            activity.spaceColumns.add(tempColumn);

                            //最大遗漏
                            tempColumn = new ArrayList<>();
                            arrSubSpace = objCount.getJSONArray("max_space");
                            for (int j = 0; j < arrSubSpace.length(); j++) {
                                TrendCell cell = new TrendCell();
                                cell.setNum(String.valueOf(arrSubSpace.getInt(j)));
                                cell.setValue("0");
                                tempColumn.add(cell);
                            }
                            activity.spaceColumns.add(tempColumn);
                        }

                        // When the reply has no units nothing is drawn, although the other
                        // collections were already refilled.
                        if (activity.unitNames != null && activity.unitNames.size() > 0) {
                            // Fewer than five units get exactly that many columns, so three units
                            // fill a row of three; with five or more, the grid keeps its current
                            // column count.
                            if (activity.unitNames.size() < 5) {
                                activity.typeGrid.setNumColumns(activity.unitNames.size());
                            }
                            // Setting the adapter again makes the grid rebuild its cells from the
                            // new unitNames.
                            activity.typeGrid.setAdapter(activity.typeAdapter);

                            activity.trendView.setData(
                                    activity.ballRange, activity.issueLabels, activity.spaceColumns,
                                    activity.pageCode, activity.lotteryName);
                            // requestLayout asks for a new measure and layout pass, because the
                            // number of labels and rows can change between replies.
                            activity.trendView.requestLayout();
                        }
                    }
                } else {
                    // A non-zero code shows the server's errmsg, which optString returns as empty
                    // when the key is absent.
                    activity.showErrorDialog(errMsg);
                }
            } catch (JSONException e) {
                Logger.debug("TrendActivity", e.getMessage());
                e.printStackTrace();
                // A parse failure shows a fixed message instead of the exception text, which goes
                // only to the log.
                activity.showErrorDialog("服务器返回数据错误");
            }

        }
    }
}
