/*
 * Serializable record holding nine String fields and a list of AppendFollowbetsInfo entries;
 * ArrayList and that element type are both Serializable, so serializing an instance writes the
 * nested entries too.
 */
package com.tech.hope.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AppendRecordingInfo implements Serializable {

    private String createTime;
    private String followMoney;
    private String issue;
    private String lotteryId;
    private String lotteryName;
    /**
     * multiple is stored as text, so a value like "2" is never multiplied or checked here.
     */
    private String multiple;
    private String orderNum;
    private String platformType;
    private String status;
    /**
     * The list starts null, so callers must handle a missing list as well as an empty one.
     */
    private ArrayList<AppendFollowbetsInfo> followBetsList;

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing entries through it changes
     * this record.
     */
    public ArrayList<AppendFollowbetsInfo> getFollowBetsList() {
        return followBetsList;
    }

    public String getFollowMoney() {
        return followMoney;
    }

    public String getIssue() {
        return issue;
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

    public String getOrderNum() {
        return orderNum;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getStatus() {
        return status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through
     * getFollowBetsList.
     */
    public void setFollowBetsList(ArrayList<AppendFollowbetsInfo> followBetsList) {
        this.followBetsList = followBetsList;
    }

    public void setFollowMoney(String followMoney) {
        this.followMoney = followMoney;
    }

    public void setIssue(String issue) {
        this.issue = issue;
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

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
