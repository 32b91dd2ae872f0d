/*
 * Parses the latest-draws response for LotteryTrendFragment and writes into its lists and flags.
 * From extend, it adds one mode:title tab entry per present section, in a fixed order, and sets
 * the thresholds and flags that the row loop later reads. From num_name and data, it builds a
 * header and one row per draw in trendRows, a derived sum row per draw in numberList, and, when
 * enabled, a dragon/tiger row in labelList. Because the data loop reads flags set while parsing
 * extend, that parsing has to come first. Finally it creates the host's adapter on trendRows or
 * notifies the existing one.
 */
package com.tech.hope.lottery.trend;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TrendHistoryCallback extends StringCallback {
    final LotteryTrendFragment trendHost;

    TrendHistoryCallback(LotteryTrendFragment trendHost) {
        this.trendHost = trendHost;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The spinner is stopped before anything else; the toast is shown only while an activity
        // is attached.
        trendHost.hideLoading();
        if (trendHost.getActivity() != null) {
            ErrorHandler.getInstance().showErrorToast(trendHost.getActivity(), e.getMessage());
        }
    }

    @Override
    public void onResponse(String response, int id) {
        // hideLoading runs first, so the spinner stops even when parsing below fails.
        trendHost.hideLoading();
        if (response != null) {
            Logger.debug("TrendFragment", "最新20期开奖历史的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws when errcode is missing; the catch below then only prints the
                // trace, and no rows are added.
                int errCode = jsonObject.getInt("errcode");
                String errMsg = jsonObject.optString("errmsg");
                if (errCode == 0) {
                    if(jsonObject.has("extend")){
                        // Tab entries are added in the order these checks run (haoma, daxiao,
                        // danshuang, zonghe or guanya, longhu), whatever order the keys have in
                        // the JSON.
                        JSONObject extendObject = jsonObject.getJSONObject("extend");
                        //遍历json
                        if(extendObject.has("haoma")){
                            JSONObject object = extendObject.getJSONObject("haoma");
                            trendHost.records.add(trendHost.MODE_NUMBER + ":" + object.optString("title"));
                        }
                        if(extendObject.has("daxiao")){
                            JSONObject object = extendObject.getJSONObject("daxiao");
                            trendHost.records.add(trendHost.MODE_BIG_SMALL + ":" + object.optString("title"));
                            String extendValue = object.optString("value");
                            // daxiao.value must be a numeric string; Double.parseDouble has no
                            // default here.
                            trendHost.centerValue = Double.parseDouble(extendValue);
                        }
                        if(extendObject.has("danshuang")){
                            JSONObject object = extendObject.getJSONObject("danshuang");
                            trendHost.records.add(trendHost.MODE_ODD_EVEN + ":" + object.optString("title"));
                        }
                        // zonghe and guanya are exclusive, and if both exist only zonghe is read.
                        // Each needs a sub object, because getJSONObject throws otherwise and the
                        // rest of the response is skipped.
                        if(extendObject.has("zonghe")){
                            JSONObject object = extendObject.getJSONObject("zonghe");
                            trendHost.records.add(trendHost.MODE_SUM + ":" + object.optString("title"));
                            JSONObject subObject = object.getJSONObject("sub");
                            // The first numberList row is a header: 期号 followed by the titles of
                            // whichever of he, daxiao and danshuang are present.
                            String comboText = "期号";
                            if(subObject.has("he")){
                                // isLoading true makes the data loop sum every drawn number.
                                trendHost.isLoading = true;
                                String value = subObject.getJSONObject("he").optString("title");
                                comboText += "," + value;
                            }
                            if(subObject.has("daxiao")){
                                // isSorted turns on the 大/小/和 label, with centerValueBox as its
                                // boundary; isReversed turns on the 单/双 label.
                                trendHost.isSorted = true;
                                JSONObject object1 = subObject.getJSONObject("daxiao");
                                String value = object1.optString("title");
                                comboText += "," + value;
                                String extendValue = object1.optString("value");
                                trendHost.centerValueBox = Double.parseDouble(extendValue);
                            }
                            if(subObject.has("danshuang")){
                                trendHost.isReversed = true;
                                JSONObject object2 = subObject.getJSONObject("danshuang");
                                String value = object2.optString("title");
                                comboText += "," + value;
                            }
                            trendHost.numberList.add(comboText);
                        } else if(extendObject.has("guanya")){
                            JSONObject object = extendObject.getJSONObject("guanya");
                            trendHost.records.add(trendHost.MODE_RESERVED + ":" + object.optString("title"));
                            JSONObject subObject = object.getJSONObject("sub");
                            String comboText = "期号";
                            if(subObject.has("he")){
                                // Under guanya, isLoading false makes the loop add only the first
                                // two numbers.
                                trendHost.isLoading = false;
                                String value = subObject.getJSONObject("he").optString("title");
                                comboText += "," + value;
                            }
                            if(subObject.has("daxiao")){
                                trendHost.isSorted = true;
                                JSONObject object1 = subObject.getJSONObject("daxiao");
                                String value = object1.optString("title");
                                comboText += "," + value;
                                String extendValue = object1.optString("value");
                                trendHost.centerValueBox = Double.parseDouble(extendValue);
                            }
                            if(subObject.has("danshuang")){
                                trendHost.isReversed = true;
                                JSONObject object2 = subObject.getJSONObject("danshuang");
                                String value = object2.optString("title");
                                comboText += "," + value;
                            }
                            trendHost.numberList.add(comboText);
                        }
                        if(extendObject.has("longhu")){
                            // isFiltered makes the data loop add one dragon/tiger row per draw to
                            // labelList, after this header row.
                            trendHost.isFiltered = true;
                            JSONObject object = extendObject.getJSONObject("longhu");
                            trendHost.records.add(trendHost.MODE_DRAGON_TIGER + ":" + object.optString("title"));
                            trendHost.labelList.add("期号," + object.optString("title"));
                        }
                        // refreshView runs after the tab entries are added but before any draw row
                        // exists; it is skipped when extend is absent.
                        trendHost.refreshView();
                    }
                    // Header row for trendRows: 期号 followed by the names joined with commas and no
                    // trailing comma, so names A, B and C give 期号,A,B,C.
                    JSONArray nameArray = jsonObject.getJSONArray("num_name");
                    StringBuilder nameBuilder = new StringBuilder();
                    nameBuilder.append("期号,");
                    for(int i = 0;i < nameArray.length();i++){
                        if(i == nameArray.length() - 1){
                            nameBuilder.append(nameArray.optString(i));
                        } else {
                            nameBuilder.append(nameArray.optString(i));
                            nameBuilder.append(",");
                        }
                    }
                    trendHost.trendRows.add(nameBuilder.toString());//走势数据列名

                    JSONArray numberArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < numberArray.length(); i++) {
                        JSONObject numberObj = numberArray.getJSONObject(i);
                        String issueString = numberObj.optString("issue");
                        // Only the last three characters of the issue are kept, so 1234567 becomes
                        // 567; an issue shorter than three characters throws.
                        String issue = issueString.substring(issueString.length()-3);
                        String numberJson = numberObj.optString("number");
                        // number holds JSON array text; dropping its first and last characters and
                        // all quotes turns ["03","07","10"] into 03,07,10, so the row becomes
                        // 567,03,07,10.
                        numberJson = numberJson.substring(1, numberJson.length()-1);
                        numberJson = numberJson.replace("\"", "");
                        trendHost.trendRows.add(issue + "," + numberJson);//走势数据

                        int result;
                        String comboResult;
                        // With the example row, isLoading true gives 3+7+10 = 20; otherwise only
                        // the first two numbers count, giving 10, which needs at least two
                        // numbers. A sum row is added for every draw, even when neither zonghe nor
                        // guanya was present.
                        if(trendHost.isLoading){
                            String numbers[] = numberJson.split(",");
                            result = 0;
                            for(String temp : numbers){
                                result += Integer.parseInt(temp);
                            }
                            comboResult = issue + "," + result;
                        } else {
                            String numbers[] = numberJson.split(",");
                            result = Integer.parseInt(numbers[0]) + Integer.parseInt(numbers[1]);
                            comboResult = issue + "," + result;
                        }

                        boolean sameValue = false;
                        // Example with centerValueBox 10.5: a sum of 20 gets 大 and then 双, giving
                        // 567,20,大,双. A sum equal to the boundary gets 和, and sameValue then makes
                        // the odd/even column show — instead of a parity.
                        if(trendHost.isSorted){
                            if(result > trendHost.centerValueBox){
                                comboResult += ",大";
                            } else if(result < trendHost.centerValueBox) {
                                comboResult += ",小";
                            } else {
                                comboResult += ",和";
                                sameValue = true;
                            }
                        }
                        if(trendHost.isReversed){
                            if(sameValue) {
                                comboResult += ",—";
                            } else {
                                if (result % 2 == 0) {
                                    comboResult += ",双";
                                } else {
                                    comboResult += ",单";
                                }
                            }
                        }
                        trendHost.numberList.add(comboResult);

                        if(trendHost.isFiltered){//有龙虎筛序的时候
                            String numbers[] = numberJson.split(",");
                            String compareResult = "";
                            // Compares the first and last numbers: 03 against 10 gives 虎, and
                            // equal numbers give 和.
                            if(Integer.parseInt(numbers[0]) > Integer.parseInt(numbers[numbers.length-1])){
                                compareResult = issue + ",龙";
                            } else if(Integer.parseInt(numbers[0]) < Integer.parseInt(numbers[numbers.length-1])) {
                                compareResult = issue + ",虎";
                            } else {
                                compareResult = issue + ",和";
                            }
                            trendHost.labelList.add(compareResult);
                        }
                    }

                    if (trendHost.trendRows != null && trendHost.trendRows.size() > 0) {
                        // The adapter is created once, on trendRows, and set on the list; later
                        // responses only call notifyDataSetChanged and do not hand over a new
                        // list.
                        if (trendHost.adapter == null) {
                            trendHost.adapter = trendHost.new TrendAdapter(trendHost.trendRows);
                            trendHost.listView.setAdapter(trendHost.adapter);

                        } else {
                            trendHost.adapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    // For a non-zero errcode, the server's errmsg is shown as a toast if the
                    // fragment is attached.
                    if (trendHost.getActivity() != null) {
                        Toast.makeText(trendHost.getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
