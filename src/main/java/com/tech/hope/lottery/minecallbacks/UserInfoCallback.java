/*
 * Handles the reply to a user-info request for MineFragment and spreads the data object over the
 * fragment's fields and views: nickname, level texts, summed balance, level and score counters,
 * badge counts, credit line, sign board and agent entry. It compares the returned level with the
 * stored member level to decide on a LevelUpdateDialog. It writes level, nickname, security, pay,
 * credit and user-type values to the userinfo SharedPreferences and may show a CreditTipDialog
 * once per day. The refreshToast flag passed at construction decides whether a final toast
 * confirms the refresh.
 */
package com.tech.hope.lottery.minecallbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.DateUtils;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import com.tech.hope.lottery.mine.creditline.CreditTipDialog;
import com.tech.hope.lottery.mine.level.LevelUpdateDialog;
import com.tech.jingcai.lottery.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends StringCallback {
    private final MineFragment fragment;
    /**
     * When true, a successful reply ends with a refresh toast; error paths never show it.
     */
    private final boolean refreshToast;

    UserInfoCallback(MineFragment fragment, boolean refreshToast) {
        this.fragment = fragment;
        this.refreshToast = refreshToast;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.dismissLoadingDialog(); 
        ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.dismissLoadingDialog(); 
        if (response != null) {
            Logger.info("MineFragment", "用户余额和消息的response ：" + response); 
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {
                    JSONObject object = jsonObject.getJSONObject("data");
                    fragment.nickname.setText("昵称: " + object.optString("nickname"));

                    // These six next-level and current-level values are kept as fragment fields;
                    // this callback sets them but does not display them.
                    fragment.balanceText = NumberUtils.stripTrailingZeros(object.optString("nextLevelGift"));
                    fragment.profitText = NumberUtils.stripTrailingZeros(object.optString("nextLevelMonth"));
                    fragment.winningsText = NumberUtils.stripTrailingZeros(object.optString("nextLevelWeek"));
                    fragment.extraText = NumberUtils.stripTrailingZeros(object.optString("nowLevelGift"));
                    fragment.extraText2 = NumberUtils.stripTrailingZeros(object.optString("nowLevelWeek"));
                    fragment.extraText3 = NumberUtils.stripTrailingZeros(object.optString("nowLevelMonth"));

                    String bonus = object.optString("bonus");
                    String uCommission = object.optString("commission");
                    String recharge = object.optString("recharge");
                    String handsel = object.optString("handsel");
                    // The sum is built the same way as in BalanceCallback. A non-numeric part
                    // throws NumberFormatException, which is caught below and aborts every later
                    // update in this reply, so badges, credit line, sign board and preferences
                    // keep their old values.
                    Double balance = NumberUtils.addFour(Double.parseDouble(bonus), Double.parseDouble(uCommission), Double.parseDouble(recharge), Double.parseDouble(handsel));
                    fragment.accountBalance.setText(NumberUtils.stripTrailingZeros(String.format("%.3f", balance)));

                    fragment.placeholderText = object.optString("pay_url");
                    // userLevel, isNeedScore, scoreAll, unReadTalk, isSign and set_security are
                    // read with getInt, so a missing one throws JSONException and skips the rest.
                    // The optInt fields default to 0 instead.
                    fragment.unreadCount = object.getInt("userLevel");
                    fragment.levelNumber.setText("Lv." + fragment.unreadCount);
                    fragment.selectedRadio = object.getInt("isNeedScore");
                    fragment.unreadMessages = object.getInt("scoreAll");
                    fragment.unreadActivity = object.optInt("nextLevelDownScore");
                    fragment.radioLeft.setText(String.valueOf(fragment.unreadMessages));
                    // Large values are shown abbreviated in units of 亿 (1e8) or W (1e4)
                    if (fragment.unreadActivity >= 100000000) {
                         // Example: a nextLevelDownScore of 250000000 is divided down to 2.5
                         // before formatTwoDecimals and shown with the 亿 suffix.
                         double chengzhi = Double.valueOf(fragment.unreadActivity) /100000000 ;
                         fragment.radioRight.setText("/"+NumberUtils.formatTwoDecimals(chengzhi)+"亿");
                         }else if (fragment.unreadActivity >= 1000000) {
                             // This branch uses a threshold of 1000000 but a divisor of 10000, so
                             // 2500000 becomes 250 with the W suffix. Values below 1000000, such
                             // as 999999, are shown whole by the last branch.
                             double chengzhi = Double.valueOf(fragment.unreadActivity) /10000 ;
                             fragment.radioRight.setText("/"+NumberUtils.formatTwoDecimals(chengzhi)+"W");
                             }else {
                                 fragment.radioRight.setText("/"+fragment.unreadActivity);
                             }

                    fragment.loginState = object.optInt("unReadSalaryCount");
                    int systemNotice = object.optInt("unread");
                    int chatMessage = object.getInt("unReadTalk");
                    int taskComplete = object.optInt("unReadTask");
                    int redPacket = object.optInt("lucky_order");
                    // unread and unReadTalk are added into one badge count; for example, 2 and 3
                    // give 5. loginState holds unReadSalaryCount and is passed as the third count.
                    fragment.updateBadges(systemNotice + chatMessage, taskComplete, fragment.loginState, redPacket);

                    // creditBorrow and creditApply are overwritten only when present, so an absent
                    // key keeps the value left on the fragment by an earlier reply.
                    if (object.has("creditBorrow")) {
                        fragment.currentCreditAmount = NumberUtils.stripTrailingZeros(object.optString("creditBorrow"));
                    }

                    if (object.has("creditApply")) {
                        fragment.totalCreditAmount = NumberUtils.stripTrailingZeros(object.optString("creditApply"));
                    }

                    // The credit line is shown only for user types other than 3 whose creditApply
                    // is known and is not the string "0". The null fallbacks inside print "0" for
                    // a missing amount.
                    if (fragment.userManager.getUserType() != 3 && fragment.totalCreditAmount != null && !fragment.totalCreditAmount.equals("0")) {
                        fragment.creditLineLayout.setVisibility(View.VISIBLE);
                        fragment.currentCredit.setText(fragment.currentCreditAmount == null ? "0" : fragment.currentCreditAmount);
                        fragment.totalCredit.setText("/" + (fragment.totalCreditAmount == null ? "0" : fragment.totalCreditAmount) + " 元");
                    } else {
                        fragment.creditLineLayout.setVisibility(View.GONE);
                    }

                    if (object.has("creditCheck")) {
                        fragment.initialTab = object.optInt("creditCheck");
                    }

                    if (object.has("credit")) {
                        fragment.extraText4 = NumberUtils.stripTrailingZeros(object.optString("credit"));
                    }

                    // User type 3 hides the sign board. Otherwise, isSign 0 selects the had-signed
                    // image with isLoading false, and any other value selects the not-sign image
                    // with isLoading true, the same pair SignInCallback sets.
                    if (fragment.userManager.getUserType() == 3) {
                        fragment.signBoard.setVisibility(View.GONE);
                    } else {
                        fragment.signBoard.setVisibility(View.VISIBLE);
                        if (object.getInt("isSign") == 0) {
                            fragment.isLoading = false;
                            fragment.signBoard.setImageResource(R.drawable.fragment_mine_had_signed);
                        } else {
                            fragment.isLoading = true;
                            fragment.signBoard.setImageResource(R.drawable.fragment_mine_not_sign);
                        }
                    }

                    // Show the level-up dialog when the level rose since the stored one
                    if (fragment.unreadCount > fragment.userManager.getMemberLevel() && fragment.userManager.getMemberLevel() != -1) {
                        // The dialog receives the new level and the number of levels risen; for
                        // example, a stored 3 and a returned 5 give 2. A stored level of -1 skips
                        // the dialog.
                        LevelUpdateDialog levelUpdateDialog = new LevelUpdateDialog(fragment.getActivity(), fragment.unreadCount, (fragment.unreadCount - fragment.userManager.getMemberLevel()));
                        levelUpdateDialog.show();
                    }

                    if (fragment.getActivity() != null) {
                        SharedPreferences sharedPreferences = fragment.getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("member_level", fragment.unreadCount);
                        editor.putString("nickname", object.optString("nickname"));
                        // A set_security value of 1 stores true, and any other value stores false.
                        if (object.getInt("set_security") == 1) {
                            editor.putBoolean("set_security", true);
                        } else {
                            editor.putBoolean("set_security", false);
                        }
                        if (object.has("pay")) {
                            editor.putString("pay", object.optString("pay"));
                        }
                        // totalCreditAmount can still be null here, and passing null to putString
                        // removes the key.
                        editor.putString("creditApply", fragment.totalCreditAmount);
                        editor.putInt("userType", object.optInt("user_type"));

                        if (object.optInt("user_type") == 2) {
                            // user_type 2 shows the agent entry; other values make it INVISIBLE,
                            // so it keeps its layout space.
                            fragment.agentSystem.setVisibility(View.VISIBLE);
                        } else {
                            fragment.agentSystem.setVisibility(View.INVISIBLE);
                        }

                        // The credit warning is shown at most once per day
                        JSONObject creditWarning = object.optJSONObject("creditWarning");
                        // The stored credit_manager_tip date limits the tip to the first
                        // qualifying reply of a day. Today's date is written into the same editor
                        // when the tip is shown.
                        if (creditWarning != null && creditWarning.optInt("show_notice") == 1 && !fragment.userManager.getCreditManagerTip().equals(DateUtils.currentDate())) {
                            CreditTipDialog creditTipDialog = new CreditTipDialog(fragment.getActivity(), creditWarning.optString("notice"));
                            creditTipDialog.show();
                            editor.putString("credit_manager_tip", DateUtils.currentDate());
                        }
                        // One apply() saves all these edits together, and only when the fragment
                        // has an activity.
                        editor.apply();
                    }

                    if (refreshToast && fragment.getActivity() != null) {
                        Toast.makeText(fragment.getActivity(), "数据已刷新", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Non-zero errcodes leave every field and view as it was and show no refresh
                    // toast.
                    ErrorHandler.getInstance().handleErrorCode(fragment.getActivity(), errcode, errmsg);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
