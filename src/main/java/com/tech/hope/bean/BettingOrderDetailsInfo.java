/*
 * Serializable holder for one betting-order record made of twenty-five String fields, each with a
 * plain getter and setter; no field is parsed, checked or derived from another, so values come
 * back exactly as set.
 */
package com.tech.hope.bean;

import java.io.Serializable;

public class BettingOrderDetailsInfo implements Serializable {

    /**
     * Amounts such as betAmount, drawAmount and unitPrice are text, so equals treats "10.00" and
     * "10" as different values, and nothing here rounds them.
     */
    private String betAmount;
    private String betContent;
    private String betCount;
    /**
     * betNum and betCount are separate fields and are not kept in step.
     */
    private String betNum;
    private String createTime;
    private String drawAmount;
    private String drawNum;
    /**
     * isFollow and isTry hold flag values as String, so a check must compare text rather than read
     * a boolean, and an unset flag is null rather than false.
     */
    private String isFollow;
    private String isTry;
    private String issue;
    /**
     * logoUrl is only stored; nothing here loads or validates the address.
     */
    private String logoUrl;
    private String lotteryId;
    private String lotteryName;
    /**
     * multiple, odds and rateUser are numeric-looking text with no relation to betAmount enforced,
     * so changing one never updates another.
     */
    private String multiple;
    private String odds;
    private String orderNum;
    private String platformType;
    private String playName;
    private String rateUser;
    /**
     * showColor is an opaque String; this class does no colour parsing.
     */
    private String showColor;
    private String status;
    private String type;
    private String unit;
    private String unitPrice;
    private String winning;

    /**
     * Every getter returns the stored reference, or null for a field that was never set.
     */
    public String getBetAmount() {
        return betAmount;
    }

    public String getBetContent() {
        return betContent;
    }

    public String getBetCount() {
        return betCount;
    }

    public String getBetNum() {
        return betNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDrawAmount() {
        return drawAmount;
    }

    public String getDrawNum() {
        return drawNum;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getIsTry() {
        return isTry;
    }

    public String getIssue() {
        return issue;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getMultiple() {
        return multiple;
    }

    public String getOdds() {
        return odds;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getPlayName() {
        return playName;
    }

    public String getRateUser() {
        return rateUser;
    }

    public String getShowColor() {
        return showColor;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getWinning() {
        return winning;
    }

    /**
     * Every setter overwrites unconditionally and accepts null or empty strings.
     */
    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public void setBetContent(String betContent) {
        this.betContent = betContent;
    }

    public void setBetCount(String betCount) {
        this.betCount = betCount;
    }

    public void setBetNum(String betNum) {
        this.betNum = betNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDrawAmount(String drawAmount) {
        this.drawAmount = drawAmount;
    }

    public void setDrawNum(String drawNum) {
        this.drawNum = drawNum;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsTry(String isTry) {
        this.isTry = isTry;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setRateUser(String rateUser) {
        this.rateUser = rateUser;
    }

    public void setShowColor(String showColor) {
        this.showColor = showColor;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * winning is set independently of drawAmount and status, so a caller that sets one must also
     * set the others to keep the record consistent.
     */
    public void setWinning(String winning) {
        this.winning = winning;
    }

}
