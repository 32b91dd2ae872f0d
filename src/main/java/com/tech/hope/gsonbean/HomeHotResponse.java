/*
 * Holds a ChatBean list plus two HotBean groups, hot and other, each a name with a
 * FirstPageHotLotteryInfo list; ChatBean.explain is Object, so it accepts any value shape.
 */
package com.tech.hope.gsonbean;

import java.util.List;

public class HomeHotResponse {


    public List<ChatBean> chat;
    public HotBean hot;
    public HotBean other;
    public static class HotBean {

        public String name;
        public List<FirstPageHotLotteryInfo> list;
    }

    public static class ChatBean {

        public int lottery_id;
        public String name;
        public int layout;
        public String pic;
        public Object explain;
    }
}
