/*
 * Turns the JSON reply of the request made by TrendFragment.loadTrend into the fragment's shared
 * fields and then puts them on screen. Both callbacks first close the loading dialog. A good reply
 * refills unitNames, ballNumbers, issueLabels and cellGrid in that order. It then sets the type
 * grid's column count and adapter and hands the lists to trendView. A non-zero errcode, a bad ball
 * range or a JSON error goes to fragment.showError instead. The lists are cleared and refilled in
 * place, so trendView, which keeps the same list objects from its last setData, sees the new
 * contents too.
 */
package com.tech.hope.lottery.openlottery.trend;

import app.util.ErrorHandler;
import app.util.Logger;

import app.network2.callback.StringCallback;

import com.tech.hope.bean.TrendCell;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析走势图数据：
 * unit：遗漏走势类别
 * ball：号码范围，如"ball":{"max":11,"min":4}，作为走势图的第一行
 * number：各期的期数，作为走势图的第一列
 * space：各期每个号码的遗漏信息
 * count：平均遗漏和最大遗漏，作为最后两行
 */
class TrendDataCallback extends StringCallback {
    /**
     * Target fragment: its package-private fields are written directly, and it also supplies the
     * views and the error dialog.
     */
    final TrendFragment fragment;

    TrendDataCallback(TrendFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Closes the dialog before the toast so a failed request never leaves the spinner up;
        // e.getMessage() can be null and is passed on as is.
        fragment.hideLoading();
        ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // Done before the null check so every reply, empty or not, ends the loading state.
        fragment.hideLoading();
        if (response == null) {
            return;
        }
        Logger.debug("TrendFragment", "走势图界面的response ：" + response);
        try {
            JSONObject result = new JSONObject(response);
            // getInt throws when errcode is missing or not a number, which lands in the
            // JSONException branch below; errmsg falls back to an empty string.
            int errCode = result.getInt("errcode");
            String errMsg = result.optString("errmsg");
            if (errCode == 0) {
                JSONObject data = result.getJSONObject("data");
                if (data != null) {
                    // 遗漏走势类别
                    if (fragment.unitNames == null) {
                        // The map is read by TrendTypeAdapter; clearing it drops the types of the
                        // previous reply.
                        fragment.unitNames = new HashMap<>();
                    } else {
                        fragment.unitNames.clear();
                    }
                    JSONArray unit = data.getJSONArray("unit");
                    for (int i = 0; i < unit.length(); i++) {
                        JSONObject item = unit.getJSONObject(i);
                        // The adapter's getView calls unitNames.get(position), so a type shows its
                        // name only when its id equals its 0-based grid position; a repeated id
                        // overwrites the earlier name.
                        fragment.unitNames.put(item.getInt("id"), item.optString("name"));
                    }

                    if (fragment.ballNumbers == null) {
                        fragment.ballNumbers = new ArrayList<>();
                    } else {
                        // Cleared in place rather than replaced, so the list trendView still holds
                        // from its last setData is the one refilled.
                        fragment.ballNumbers.clear();
                    }
                    JSONObject ball = data.getJSONObject("ball");
                    int minNumber = ball.getInt("min");
                    int maxNumber = ball.getInt("max");
                    // Example: {"min":4,"max":11} gives the eight labels "4" to "11"; min equal to
                    // or above max is refused, so at least two columns result.
                    if (maxNumber > minNumber) {//小球的最大值大于最小值
                        for (int i = minNumber; i <= maxNumber; i++) {
                            fragment.ballNumbers.add(String.valueOf(i));
                        }
                    } else {
                        fragment.showError("服务器返回数据错误");
                        // Returns before issueLabels, cellGrid and the views are touched.
                        return;
                    }
                    if (fragment.issueLabels == null) {
                        fragment.issueLabels = new ArrayList<>();
                    } else {
                        fragment.issueLabels.clear();
                    }
                    JSONArray issueArr = data.getJSONArray("number");
                    for (int i = 0; i < issueArr.length(); i++) {
                        JSONObject item = issueArr.getJSONObject(i);
                        String issue = item.optString("issue");
                        // Keeps the last three characters only, e.g. "123456" becomes "456"; a
                        // shorter issue is kept whole.
                        String issueShort = issue.length() > 3 ? issue.substring(issue.length() - 3) : issue;
                        fragment.issueLabels.add(issueShort);
                    }
                    // These two labels pair with the average and max rows appended to cellGrid
                    // below, so row labels and grid rows match in number; TrendView treats the
                    // second-to-last label as the average row.
                    fragment.issueLabels.add("平均遗漏");
                    fragment.issueLabels.add("最大遗漏");

                    if (fragment.cellGrid == null) {
                        fragment.cellGrid = new ArrayList<>();
                    } else {
                        fragment.cellGrid.clear();
                    }
                    JSONArray space = data.getJSONArray("space");
                    //每期各号码的遗漏信息
                    for (int i = 0; i < space.length(); i++) {
                        ArrayList<TrendCell> rowData = new ArrayList<>();
                        // One inner array per issue; TrendView reads cell j-1 of row i-1 for every
                        // ball column, so each row needs at least as many entries as ballNumbers.
                        JSONArray spaceData = space.getJSONArray(i);
                        for (int j = 0; j < spaceData.length(); j++) {
                            TrendCell trendCell = new TrendCell();
                            JSONObject obj = spaceData.getJSONObject(j);
                            trendCell.setNum(String.valueOf(obj.getInt("num")));
                            // A value of "1" marks the drawn number that TrendView joins with the
                            // polyline; num is the omission count shown in the cell.
                            trendCell.setValue(String.valueOf(obj.getInt("value")));
                            rowData.add(trendCell);
                        }
                        fragment.cellGrid.add(rowData);
                    }

                    // getJSONObject throws when count is missing, so a reply without it ends in
                    // the error branch.
                    JSONObject count = data.getJSONObject("count");
                    if (count != null) {
                        ArrayList<TrendCell> averageData = new ArrayList<>();
                        JSONArray aver_arr = count.getJSONArray("average_space");
                        for (int i = 0; i < aver_arr.length(); i++) {
                            TrendCell cell = new TrendCell();
                            cell.setNum(String.valueOf(aver_arr.getInt(i)));
                            cell.setValue("0");//不作为开出号码画线
                            averageData.add(cell);
                        }
                        fragment.cellGrid.add(averageData);
                        ArrayList<TrendCell> maxData = new ArrayList<>();
                        JSONArray max_arr = count.getJSONArray("max_space");
                        for (int i = 0; i < max_arr.length(); i++) {
                            TrendCell cell = new TrendCell();
                            cell.setNum(String.valueOf(max_arr.getInt(i)));
                            cell.setValue("0");//不作为开出号码画线
                            maxData.add(cell);
                        }
                        fragment.cellGrid.add(maxData);
                    }

                    if (fragment.unitNames != null && fragment.unitNames.size() > 0) {
                        if (fragment.unitNames.size() < 5)//所有的标签（玩法），如果这些玩法小于5，则gridview的列数按实际的玩法排，以便占满
                        {
                            // Example: 3 types give 3 columns so the labels fill the row; with 5
                            // or more the grid keeps the column count from its layout.
                            fragment.typeGrid.setNumColumns(fragment.unitNames.size());
                        }

                        fragment.typeGrid.setAdapter(fragment.typeAdapter);
                        // Argument order matters: ball numbers become the header row, issue labels
                        // the first column, pageCode the game type and lotteryName the game code,
                        // the last two picking the dot colours.
                        fragment.trendView.setData(fragment.ballNumbers, fragment.issueLabels, fragment.cellGrid, fragment.pageCode, fragment.lotteryName);
                        // Asks for a new layout pass after the data change.
                        fragment.trendView.requestLayout();
                    }
                }
            } else {
                fragment.showError(errMsg);
            }
        } catch (JSONException e) {
            // Reached by any missing key or wrong type; lists refilled before the failure keep
            // their partial contents.
            Logger.debug("TrendFragment", e.getMessage());
            e.printStackTrace();
            fragment.showError("服务器返回数据错误");
        }
    }
}
