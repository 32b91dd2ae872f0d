/*
 * Serializable holder of five String fields, txt, group, number, oddsView and perRebate, with
 * plain accessors that store and return values unchanged.
 */
package com.tech.hope.bean;

import java.io.Serializable;

public class BuylotteryOddsInfoForLHC  implements Serializable {
    private String txt;
    private String group;
    private String number;
    /**
     * oddsView and perRebate are text, so a value such as "1.98" is returned exactly as set and
     * never computed here.
     */
    private String oddsView;
    private String perRebate;

    public String getGroup() {
        return group;
    }

    public String getNumber() {
        return number;
    }

    public String getOddsView() {
        return oddsView;
    }

    public String getPerRebate() {
        return perRebate;
    }

    public String getTxt() {
        return txt;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOddsView(String oddsView) {
        this.oddsView = oddsView;
    }

    public void setPerRebate(String perRebate) {
        this.perRebate = perRebate;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
