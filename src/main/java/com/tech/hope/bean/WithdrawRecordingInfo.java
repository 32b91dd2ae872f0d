/*
 * Holds one withdrawal record as Serializable fields, all strings except an integer icon, each
 * stored and returned exactly as given.
 */
package com.tech.hope.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, adding, removing or retyping a field changes the computed
 * one and breaks reading older serialized copies.
 */
public class WithdrawRecordingInfo implements Serializable{
	private String bankName;
	private String cardId;
	/**
	 * cardNumber is returned in full as stored; no masking or trimming happens here.
	 */
	private String cardNumber;
	private String createTime;
	private String financeRemark;
	/**
	 * fund and handCharge are returned as raw text with no formatting applied, so any rounding or
	 * arithmetic is left to the caller.
	 */
	private String fund;
	private String handCharge;
	/**
	 * Defaults to 0 when never set, while the string fields default to null.
	 */
	private int icon;
	private String orderNo;
	private String platformType;
	private String status;
	/**
	 * type and typeName are stored separately; setting one does not update the other.
	 */
	private String type;
	private String typeName;
	public String getBankName() {
		return bankName;
	}
	public String getCardId() {
		return cardId;
	}
	public String getCardNumber() {
		return cardNumber;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getFinanceRemark() {
		return financeRemark;
	}
	public String getFund() {
		return fund;
	}
	public String getHandCharge() {
		return handCharge;
	}
	public int getIcon() {
		return icon;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getPlatformType() {
		return platformType;
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return type;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setFinanceRemark(String financeRemark) {
		this.financeRemark = financeRemark;
	}
	public void setFund(String fund) {
		this.fund = fund;
	}
	public void setHandCharge(String handCharge) {
		this.handCharge = handCharge;
	}
	public void setIcon(int icon) {
		this.icon = icon;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setPlatformType(String platformType) {
		this.platformType = platformType;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
