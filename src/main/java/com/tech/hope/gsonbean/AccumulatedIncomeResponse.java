/*
 * Two public string fields, group_time and t_amount, with no behaviour.
 */
package com.tech.hope.gsonbean;

public class AccumulatedIncomeResponse {

    public String group_time;
    public String t_amount;
}
