/*
 * Plain mutable holder of recharge request values, all public strings, with nothing checked on
 * assignment.
 */
package com.tech.hope.recharge;

/**
 * 充值请求参数
 */
public class RechargeParams {

    public String accountId;
    public String amount;
    public String supportId;
    public String userAccountName;
    public String userRechargeTime;
    public String remark;
    public String bankType;
    public String rangeType;
    public String accountHint;
    public String showType;
    public String url;

    @Override
    public String toString() {
        // Labels several fields in snake_case (account_id, support_id and others) and prints them
        // under the name RechargeRequest, with amount first.
        return "RechargeRequest{" +
                "amount=" + amount +
                ", account_id=" + accountId +
                ", support_id=" + supportId +
                ", user_account_name=" + userAccountName +
                ", user_recharge_time=" + userRechargeTime +
                ", remark=" + remark +
                ", bankType=" + bankType +
                ", rangeType=" + rangeType +
                ", accountHint=" + accountHint +
                ", showType=" + showType +
                ", url=" + url +
                "}";
    }
}
