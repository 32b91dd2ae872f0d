/*
 * Ten public string fields with no behaviour; even the rate values stay strings, with no parsing.
 */
package com.tech.hope.gsonbean;

public class YubBaseInfoResponse {

    public String all_money;
    public String total_amount;
    public String day_rate;
    public String year_rate;
    public String month_rate;
    public String yuebao_ads;
    public String can_inamount;
    public String today_income;
    public String yestoday_income;
    public String total_income;

}
