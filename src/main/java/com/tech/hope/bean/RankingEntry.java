package com.tech.hope.bean;

/**
 * One row of a draw ranking: the position name, its big/small/odd/even label (dxds) and the count
 * text.
 */
public class RankingEntry {

    private String name;
    private String dxds;
    private String count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDxds() {
        return dxds;
    }

    public void setDxds(String dxds) {
        this.dxds = dxds;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
