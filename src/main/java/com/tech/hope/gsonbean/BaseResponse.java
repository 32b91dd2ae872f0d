/*
 * Generic wrapper: errcode and errmsg carry the status, data holds the type-T payload, and
 * PageBean holds paging numbers with total_count kept as a string.
 */
package com.tech.hope.gsonbean;

public class BaseResponse<T> {

    public int errcode;
    public String errmsg;
    public T data;
    public String month_income;
    public String total_income;
    public PageBean page;

    public static class PageBean {
        public int page_size;
        public int page_current;
        public int total_page;
        public String total_count;
    }
}
