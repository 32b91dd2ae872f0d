/*
 * Parses the server's account-change list reply for AccountChangeQueryActivity and fills the
 * activity's bills list and list adapter. onError and onResponse both dismiss the loading
 * indicator first. onResponse then rebuilds activity.bills from the "data" array, turning each
 * JSON record into a ProductInfo. It then attaches or refreshes BillAdapter on activity.listView
 * and finally shows either an empty-data toast or the server message in a dialog. All results
 * travel through the activity's fields bills, adapter and listView, so listView must already be
 * set when a first successful reply arrives.
 */
package com.tech.hope.lottery.mine.agent;

import android.annotation.SuppressLint;
import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import com.tech.hope.bean.ProductInfo;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountChangeQueryCallback extends StringCallback {
    
    /**
     * The owning screen; this callback reads and writes its fields directly instead of returning
     * anything.
     */
    final AccountChangeQueryActivity activity;
    
    AccountChangeQueryCallback(AccountChangeQueryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(Call call, Exception e, int i) {
        // Loading is dismissed before the toast so the indicator does not stay up after a failed
        // request; the exception's message is shown unchanged.
        activity.dismissLoading();
        app.util.ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }
    
    @SuppressLint("DefaultLocale")
    @Override
    public void onResponse(String response, int i) {
        // Dismissed on every reply, including a null one, which otherwise does nothing.
        activity.dismissLoading();
        if (response != null) {
            Logger.info("NextTransactionCheckActivity", "下级账变查询界面的response ：" + response);
            try {
                JSONObject jsonBase = new JSONObject(response);
                // getInt throws JSONException when "errcode" is missing, which skips all the steps
                // below and goes straight to the catch.
                int errorCode = jsonBase.getInt("errcode");
                String msg = jsonBase.optString("errmsg");
                // The list is emptied even when errcode is nonzero, so an error reply leaves the
                // screen with no rows rather than stale ones; clearing instead of reallocating
                // keeps the same list object across replies.
                if (activity.bills == null) {
                    activity.bills = new ArrayList<ProductInfo>();
                } else {
                    activity.bills.clear();
                }
                if (errorCode == 0) {
                    JSONArray jsonArray = jsonBase.getJSONArray("data");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject item = jsonArray.getJSONObject(j);
                        ProductInfo bill = new ProductInfo();
                        // JSON fields are stored through ProductInfo setters whose names do not
                        // match them (id into name, member_id into desc, and so on), so whatever
                        // displays a bill has to read each value back through the setter it was
                        // stored with here.
                        bill.setName(item.optString("id"));
                        bill.setDesc(item.optString("member_id"));
                        bill.setStart(item.optString("username"));
                        bill.setEnd(item.optString("bill_type_id"));
                        bill.setPrice(item.optString("order_no"));
                        bill.setWeight(item.optString("amount_freeze"));
                        bill.setColor(item.optString("all_balance"));
                        bill.setSize(item.optString("all_balance_freeze"));
                        bill.setBrand(item.optString("create_time"));
                        bill.setModel(item.optString("operate_name"));
                        bill.setSku(item.optString("operate_reason"));
                        bill.setCategory(item.optString("name"));
                        String groupId = item.optString("group_id");
                        bill.setTag(groupId);
                        // group_id is kept raw in tag and turned into a label in note; ids 1 to 6
                        // and 10 get labels, and any other id leaves note unset.
                        switch (groupId) {
                            case "1":
                                bill.setNote("购彩");
                                break;
                            case "2":
                                bill.setNote("充值");
                                break;
                            case "3":
                                bill.setNote("派奖");
                                break;
                            case "4":
                                bill.setNote("提款");
                                break;
                            case "5":
                                bill.setNote("奖励");
                                break;
                            case "6":
                                bill.setNote("转账");
                                break;
                            case "10":
                                bill.setNote("其它");
                                break;
                        }
                        // quantity becomes 2 for a leading minus, 1 for a leading plus or for an
                        // unsigned group "2" record, and 0 otherwise, while stock holds the amount
                        // formatted to two decimals. Example: "-12.5" gives quantity 2 and stock
                        // "-" followed by the two-decimal form of 12.5.
                        String quantity = item.optString("amount");
                        if (quantity.startsWith("-")) {
                            bill.setQuantity(2);
                            // replace removes every minus sign, not only the first. parseDouble
                            // throws NumberFormatException on an empty or non-numeric amount, and
                            // the catch below reports that like a JSON error.
                            bill.setStock("-" + NumberUtils.formatTwoDecimals(Double.parseDouble(quantity.replace("-", ""))));
                        } else if (quantity.startsWith("+")) {
                            bill.setQuantity(1);
                            // The plus sign is stripped, so stock for incoming amounts carries no
                            // sign.
                            bill.setStock(NumberUtils.formatTwoDecimals(Double.parseDouble(quantity.replace("+", ""))));
                        } else {
                            // An unsigned amount on a group "2" record is still marked as incoming
                            // with quantity 1.
                            if (groupId.equals("2")) {
                                bill.setQuantity(1);
                            } else {
                                bill.setQuantity(0);
                            }
                            bill.setStock(NumberUtils.formatTwoDecimals(Double.parseDouble(quantity)));
                        }
                        activity.bills.add(bill);
                    }
                }
                // The first successful parse creates BillAdapter and attaches it to listView;
                // later replies only notify the existing adapter that the contents changed.
                if (activity.adapter == null) {
                    activity.adapter = activity.new BillAdapter();
                    activity.listView.setAdapter(activity.adapter);
                    
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                // Runs after the adapter update, so the list is already refreshed when the toast
                // or dialog appears. Code 0 with no rows shows the empty-data toast, and any other
                // code shows errmsg in the activity's dialog.
                switch (errorCode) {
                    case 0: {
                        if (activity.bills != null) {
                            if (activity.bills.size() == 0) {
                                Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                    default:
                        activity.showDialog(msg);
                        break;
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
