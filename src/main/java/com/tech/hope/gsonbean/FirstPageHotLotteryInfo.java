/*
 * Data holder for one entry; type and company_id are ints, the rest strings.
 */
package com.tech.hope.gsonbean;

public class FirstPageHotLotteryInfo {

    public String app_resume;
    public String logo;
    public int type;
    public int company_id;
    public String name;
    public String code;
    public String id;
}
