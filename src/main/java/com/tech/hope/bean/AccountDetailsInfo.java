/*
 * Serializable holder for one account-details record with sixteen String fields and one int, each
 * with a plain getter and setter and no validation, parsing or derived values.
 */
package com.tech.hope.bean;

import java.io.Serializable;

/**
 * Java serialization derives this class's serialVersionUID from its shape, so adding, removing or
 * retyping a field changes it, and copies serialized earlier then fail to deserialize.
 */
public class AccountDetailsInfo implements Serializable {

    /**
     * Balances and amounts are kept as text exactly as set; nothing here parses or rounds them, so
     * any arithmetic must convert them first.
     */
    private String allBalance;
    private String amount;
    private String amountBalance;
    private String billTypeId;
    private String createTime;
    private String currencyId;
    private String groupId;
    private String groupType;
    /**
     * This is the only primitive field: it reads 0 until set, whereas every String field reads
     * null.
     */
    private int icon;
    private String id;
    private String member_id;
    private String name;
    private String operateName;
    private String operateReason;
    private String orderNo;
    private String platformType;
    private String username;

    /**
     * Getters return the stored reference unchanged, including null for a field that was never
     * set.
     */
    public String getAllBalance() {
        return allBalance;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountBalance() {
        return amountBalance;
    }

    public String getBillTypeId() {
        return billTypeId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public int getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getName() {
        return name;
    }

    public String getOperateName() {
        return operateName;
    }

    public String getOperateReason() {
        return operateReason;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Setters overwrite without checks, so null or empty strings are stored as given.
     */
    public void setAllBalance(String allBalance) {
        this.allBalance = allBalance;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountBalance(String amountBalance) {
        this.amountBalance = amountBalance;
    }

    public void setBillTypeId(String billTypeId) {
        this.billTypeId = billTypeId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public void setOperateReason(String operateReason) {
        this.operateReason = operateReason;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
