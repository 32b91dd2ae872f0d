/*
 * Serializable holder for one application record with ten String fields and two int ids; its plain
 * getters and setters neither validate nor convert.
 */
package com.tech.hope.bean;

import java.io.Serializable;

public class ApplyRecordingInfo implements Serializable{

    private String amount;
    private String applyContent;
    private String createTime;
    private String groupStatus;
    /**
     * id and activityId are ints that read 0 until set, so an unset id cannot be told apart from
     * an explicit 0.
     */
    private int id;
    private String orderNum;
    private String platformType;
    /**
     * remark and serviceRemark are separate fields, and setting one leaves the other untouched.
     */
    private String remark;
    private String serviceRemark;
    /**
     * status and groupStatus are free text; this class enforces no set of allowed values.
     */
    private String status;
    private String title;
    private int activityId;

    public int getActivityId() {
        return activityId;
    }

    public String getAmount() {
        return amount;
    }

    public String getApplyContent() {
        return applyContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public int getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getRemark() {
        return remark;
    }

    public String getServiceRemark() {
        return serviceRemark;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    /**
     * setId takes an int, unlike the String id in AccountDetailsInfo, so a textual id must be
     * parsed before it is stored.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceRemark(String serviceRemark) {
        this.serviceRemark = serviceRemark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
