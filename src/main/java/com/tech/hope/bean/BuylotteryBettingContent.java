/*
 * Serializable holder for one bet entry with three int fields and seven String fields, exposed
 * through plain accessors without checks or computation.
 */
package com.tech.hope.bean;

import java.io.Serializable;

public class BuylotteryBettingContent implements Serializable{

    private String playName;
    /**
     * methodId, betCount and rateUser are ints that read 0 until set, unlike the String betCount
     * and rateUser in BettingOrderDetailsInfo.
     */
    private int methodId;
    private int betCount;
    private String unit;
    /**
     * The field and its accessors use the spelling uintPrice, so getUintPrice and setUintPrice are
     * the names to call.
     */
    private String uintPrice;
    private String betContent;
    private int rateUser;
    private String odds;
    private String oddsMultiple;
    /**
     * betAmount is stored separately and is not computed from betCount, uintPrice or oddsMultiple,
     * so callers must keep these values consistent.
     */
    private String betAmount;

    public String getBetAmount() {
        return betAmount;
    }

    public String getBetContent() {
        return betContent;
    }

    public int getBetCount() {
        return betCount;
    }

    public int getMethodId() {
        return methodId;
    }

    public String getOdds() {
        return odds;
    }

    public String getOddsMultiple() {
        return oddsMultiple;
    }

    public String getPlayName() {
        return playName;
    }

    public int getRateUser() {
        return rateUser;
    }

    public String getUintPrice() {
        return uintPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public void setBetContent(String betContent) {
        this.betContent = betContent;
    }

    public void setBetCount(int betCount) {
        this.betCount = betCount;
    }

    public void setMethodId(int methodId) {
        this.methodId = methodId;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public void setOddsMultiple(String oddsMultiple) {
        this.oddsMultiple = oddsMultiple;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setRateUser(int rateUser) {
        this.rateUser = rateUser;
    }

    public void setUintPrice(String uintPrice) {
        this.uintPrice = uintPrice;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
