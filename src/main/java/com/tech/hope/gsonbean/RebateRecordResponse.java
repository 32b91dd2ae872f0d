/*
 * Holds errcode and errmsg beside a DataBean with all_bet, all_amount and a reward_list of
 * RewardListBean rows, each carrying company_id, name, sum_bet and sum_amount as strings.
 */
package com.tech.hope.gsonbean;

import java.util.List;

public class RebateRecordResponse {

    public DataBean data;
    public int errcode;
    public String errmsg;

    public static class DataBean {

        public String all_bet;
        public String all_amount;
        public List<RewardListBean> reward_list;

        public static class RewardListBean {

            public String company_id;
            public String sum_bet;
            public String sum_amount;
            public String name;
        }
    }
}
