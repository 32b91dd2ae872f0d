/*
 * Serializable holder of four String fields, betAmount, betContent, betCount and playName, with
 * plain accessors and no checks; all of them start as null.
 */
package com.tech.hope.bean;

import java.io.Serializable;

public class AppendFollowbetsInfo implements Serializable {

    private String betAmount;
    private String betContent;
    /**
     * betCount is text rather than a number, so a value like "3" is stored and returned verbatim.
     */
    private String betCount;
    private String playName;

    public String getBetAmount() {
        return betAmount;
    }

    public String getBetContent() {
        return betContent;
    }

    public String getBetCount() {
        return betCount;
    }

    public String getPlayName() {
        return playName;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public void setBetContent(String betContent) {
        this.betContent = betContent;
    }

    public void setBetCount(String betCount) {
        this.betCount = betCount;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

}
