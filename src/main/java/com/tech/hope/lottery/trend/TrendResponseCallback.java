/*
 * Turns the latest-draws trend reply into the row lists that BuyLotteryTrendFragment's
 * TrendAdapter shows. The optional extend object is read first. For each mode key it finds, it
 * adds a "mode:title" tab entry to numberRows; it also writes header rows, sets the hasBigSmall,
 * hasOddEven, hasDragonTiger and hasCombo flags and the thresholds, and refreshes the tab strip.
 * The draw loop then uses those flags to build one row per draw in sumRows and dragonTigerRows,
 * and in extraRows when hasCombo is set. The callback only appends to the fragment's lists and
 * never clears them. The adapter is created on the first non-empty sumRows.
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

class TrendResponseCallback extends StringCallback {
    final BuyLotteryTrendFragment fragment;

    TrendResponseCallback(BuyLotteryTrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // Only hides the spinner and shows a toast; no rows are added.
        fragment.hideLoading();
        if (fragment.getActivity() != null) {
            ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
        }
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.hideLoading();
        if (response != null) {
            Logger.debug("TrendFragment", "最新20期开奖历史的response ：" + response);
            try {
                JSONObject jsonObj = new JSONObject(response);
                // getInt throws JSONException on a missing errcode, which is caught below with
                // nothing added.
                int errcode = jsonObj.getInt("errcode");
                String errmsg = jsonObj.optString("errmsg");
                if (errcode == 0) {
                    // Without extend no tabs are added, the flags keep their current values and
                    // refreshFlowLine is not called, but the draw rows are still built.
                    if (jsonObj.has("extend")) {
                        JSONObject obj = null;
                        JSONObject extend = jsonObj.getJSONObject("extend");
                        if (extend.has("haoma")) {
                            obj = extend.getJSONObject("haoma");
                            // Each tab entry is the mode value, a colon and the server title, e.g.
                            // "3:Title" if modeNumber is 3. TrendSelectListener parses the part
                            // before the colon back to an int.
                            fragment.numberRows.add(fragment.modeNumber + ":" + obj.optString("title"));
                        }
                        if (extend.has("shengxiao")) {
                            obj = extend.getJSONObject("shengxiao");
                            fragment.numberRows.add(fragment.modeName + ":" + obj.optString("title"));
                        }
                        if (extend.has("daxiao")) {
                            obj = extend.getJSONObject("daxiao");
                            fragment.numberRows.add(fragment.modeBigSmall + ":" + obj.optString("title"));
                            String threshold = obj.optString("value");
                            // A missing or non-numeric daxiao.value makes Double.parseDouble throw
                            // NumberFormatException, which the JSONException handler does not
                            // catch.
                            fragment.currentThreshold = Double.parseDouble(threshold);
                        }
                        if (extend.has("danshuang")) {
                            obj = extend.getJSONObject("danshuang");
                            fragment.numberRows.add(fragment.modeOddEven + ":" + obj.optString("title"));
                        }

                        // zonghe and guanya are alternatives: guanya is read only when zonghe is
                        // absent. Either one adds to dragonTigerRows a header built from its sub
                        // titles, such as "期号,TitleA,TitleB".
                        if (extend.has("zonghe")) {
                            obj = extend.getJSONObject("zonghe");
                            fragment.numberRows.add(fragment.modeCombo + ":" + obj.optString("title"));
                            // sub is required here; without it getJSONObject throws and the rest
                            // of the reply is skipped.
                            obj = obj.getJSONObject("sub");
                            String voteRow = "期号";
                            if (obj.has("he")) {
                                // sub.he sets hasBigSmall, sub.daxiao sets hasOddEven and
                                // sub.danshuang sets hasDragonTiger. hasBigSmall decides whether
                                // the draw loop sums all numbers or only the first two.
                                fragment.hasBigSmall = true;
                                JSONObject dxObj = obj.getJSONObject("he");
                                voteRow = "期号," + dxObj.optString("title");
                            }
                            if (obj.has("daxiao")) {
                                fragment.hasOddEven = true;
                                JSONObject dsObj = obj.getJSONObject("daxiao");
                                voteRow = voteRow + "," + dsObj.optString("title");
                                String threshold = dsObj.optString("value");
                                // sumThreshold is the value each draw sum is compared with, and
                                // the same NumberFormatException applies on a bad value.
                                fragment.sumThreshold = Double.parseDouble(threshold);
                            }
                            if (obj.has("danshuang")) {
                                fragment.hasDragonTiger = true;
                                JSONObject lhObj = obj.getJSONObject("danshuang");
                                voteRow = voteRow + "," + lhObj.optString("title");
                            }
                            fragment.dragonTigerRows.add(voteRow);
                        } else if (extend.has("guanya")) {
                            obj = extend.getJSONObject("guanya");
                            fragment.numberRows.add(fragment.modeChampion + ":" + obj.optString("title"));
                            obj = obj.getJSONObject("sub");
                            String voteRow = "期号";
                            if (obj.has("he")) {
                                // With hasBigSmall false, the draw loop sums only the first two
                                // numbers of each draw.
                                fragment.hasBigSmall = false;    //冠亚和大小走势不需要统计全和、全大/全小
                                JSONObject dxObj = obj.getJSONObject("he");
                                voteRow = "期号," + dxObj.optString("title");
                            }
                            if (obj.has("daxiao")) {
                                fragment.hasOddEven = true;
                                JSONObject dsObj = obj.getJSONObject("daxiao");
                                voteRow = voteRow + "," + dsObj.optString("title");
                                String threshold = dsObj.optString("value");
                                fragment.sumThreshold = Double.parseDouble(threshold);
                            }
                            if (obj.has("danshuang")) {
                                fragment.hasDragonTiger = true;
                                JSONObject lhObj = obj.getJSONObject("danshuang");
                                voteRow = voteRow + "," + lhObj.optString("title");
                            }
                            fragment.dragonTigerRows.add(voteRow);
                        }

                        if (extend.has("longhu")) {
                            // longhu sets hasCombo, which makes the draw loop compare the first
                            // and last numbers; its header row goes to extraRows.
                            fragment.hasCombo = true;
                            obj = extend.getJSONObject("longhu");
                            fragment.numberRows.add(fragment.modeDragonTiger + ":" + obj.optString("title"));
                            fragment.extraRows.add("期号," + obj.optString("title"));
                        }
                        // Runs only after every tab for this reply has been added to numberRows.
                        fragment.refreshFlowLine();
                    }

                    // The sumRows header is 期号 followed by the num_name entries joined by commas,
                    // e.g. ["A","B","C"] gives "期号,A,B,C". An empty array gives "期号,".
                    JSONArray nameArray = jsonObj.getJSONArray("num_name");
                    StringBuilder builder = new StringBuilder("期号,");
                    for (int index = 0; index < nameArray.length(); index++) {
                        if (index == (nameArray.length() - 1)) {
                            builder.append(nameArray.optString(index));
                        } else {
                            builder.append(nameArray.optString(index));
                            builder.append(",");
                        }
                    }
                    fragment.sumRows.add(builder.toString());

                    // Each draw adds one row to sumRows and one to dragonTigerRows, plus one to
                    // extraRows when hasCombo is set.
                    JSONArray dataArray = jsonObj.getJSONArray("data");
                    for (int index = 0; index < dataArray.length(); index++) {
                        JSONObject dataObject = dataArray.getJSONObject(index);
                        String issue = dataObject.optString("issue");
                        // Keeps the last three characters, so "1234567" becomes "567"; a shorter
                        // issue is kept whole.
                        issue = issue.length() > 3 ? issue.substring(issue.length() - 3) : issue;
                        String numberStr = dataObject.optString("number");
                        // Strips the first and last characters and every double quote, so a value
                        // printed as ["03","08","10"] becomes 03,08,10. The value needs at least
                        // two characters for the substring.
                        numberStr = numberStr.substring(1, numberStr.length() - 1);
                        numberStr = numberStr.replace("\"", "");
                        fragment.sumRows.add(issue + "," + numberStr);

                        boolean nowEqualThresh = false;
                        int sum = 0;
                        String sumPart;
                        // Example with 03,08,10: hasBigSmall true sums all three to 21, while
                        // false sums only 3 and 8 to 11.
                        if (fragment.hasBigSmall) {
                            // 求和
                            String[] numbers = numberStr.split(",");
                            for (String number : numbers) {
                                sum = sum + Integer.parseInt(number);
                            }
                            sumPart = issue + "," + sum;
                        } else {
                            String[] numbers = numberStr.split(",");
                            sum += Integer.parseInt(numbers[0]);
                            sum += Integer.parseInt(numbers[1]);
                            sumPart = issue + "," + sum;
                        }
                        // With sumThreshold 15, a sum of 21 appends 大 and 11 appends 小. Exactly 15
                        // appends 和 and marks the draw as equal to the threshold.
                        if (fragment.hasOddEven) {
                            // 是否等于阈值
                            if (sum > fragment.sumThreshold) {
                                sumPart = sumPart + ",大";
                            } else if (sum < fragment.sumThreshold) {
                                sumPart = sumPart + ",小";
                            } else {
                                nowEqualThresh = true;
                                sumPart = sumPart + ",和";
                            }
                        }
                        // A draw equal to the threshold gets a dash instead of a parity mark.
                        // Otherwise an even sum appends 双 and an odd one 单, so 21 gives 单. Without
                        // hasOddEven, nowEqualThresh stays false.
                        if (fragment.hasDragonTiger) {
                            // 求单双
                            if (nowEqualThresh) {
                                sumPart = sumPart + ",—";
                            } else {
                                boolean nowOdd = (sum % 2 == 0);
                                if (nowOdd) {
                                    sumPart = sumPart + ",双";
                                } else {
                                    sumPart = sumPart + ",单";
                                }
                            }
                        }
                        // The row is added even when no flag is set, holding just the issue and
                        // the sum, e.g. "567,21".
                        fragment.dragonTigerRows.add(sumPart);

                        // Compares the first and last numbers: 03,08,10 gives 3 < 10 and so 虎, and
                        // equal ends give 和.
                        if (fragment.hasCombo) {
                            String[] numbers = numberStr.split(",");
                            String compareResult;
                            if (Integer.parseInt(numbers[0]) > Integer.parseInt(numbers[numbers.length - 1])) {
                                // 龙
                                compareResult = issue + ",龙";
                            } else if (Integer.parseInt(numbers[0]) < Integer.parseInt(numbers[numbers.length - 1])) {
                                // 虎
                                compareResult = issue + ",虎";
                            } else {
                                // 和
                                compareResult = issue + ",和";
                            }
                            fragment.extraRows.add(compareResult);
                        }
                    }
                    // On the first reply the TrendAdapter is created over sumRows. Later replies
                    // only call notifyDataSetChanged on the existing adapter.
                    if (fragment.sumRows != null && fragment.sumRows.size() > 0) {
                        if (fragment.adapter == null) {
                            fragment.adapter = fragment.new TrendAdapter(fragment.sumRows);
                            fragment.listView.setAdapter(fragment.adapter);
                        } else {
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A nonzero errcode shows errmsg as a short toast, and neither extend nor data
                    // is read.
                    if (fragment.getActivity() != null) {
                        Toast.makeText(fragment.getActivity(), errmsg, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
