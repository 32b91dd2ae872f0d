/*
 * Holds one loan record as Serializable string fields, each stored and returned exactly as given,
 * with no parsing, trimming or checks.
 */
package com.tech.hope.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID the computed one changes whenever the fields change, so
 * serialized copies from before such a change can no longer be read.
 */
public class LoanRecordingInfo implements Serializable{
	/**
	 * backAmount and borrowAmount are text; a caller doing arithmetic must parse them and deal
	 * with null or non-numeric input itself.
	 */
	private String backAmount;
	private String backText;
	private String borrowAmount;
	private String createTime;
	private String finishTxt;
	private String id;
	/**
	 * lastTime and newLastTime are separate values; setting one never updates the other.
	 */
	private String lastTime;
	private String memberId;
	private String newLastTime;
	private String overdueTxt;
	private String platformType;
	private String remark;
	private String returnId;
	private String status;
	private String type;
	private String userName;
	public String getBackAmount() {
		return backAmount;
	}
	/**
	 * The accessor pair is spelled Backtext while the field is backText, so under JavaBeans naming
	 * the property is backtext; a getter-based mapper and a field-based one see different names,
	 * and renaming either side changes which one matches.
	 */
	public String getBacktext() {
		return backText;
	}
	public String getBorrowAmount() {
		return borrowAmount;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getFinishTxt() {
		return finishTxt;
	}
	public String getId() {
		return id;
	}
	public String getLastTime() {
		return lastTime;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getNewLastTime() {
		return newLastTime;
	}
	public String getOverdueTxt() {
		return overdueTxt;
	}
	public String getPlatformType() {
		return platformType;
	}
	public String getRemark() {
		return remark;
	}
	public String getReturnId() {
		return returnId;
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return type;
	}
	public String getUserName() {
		return userName;
	}
	public void setBackAmount(String backAmount) {
		this.backAmount = backAmount;
	}
	public void setBacktext(String backText) {
		this.backText = backText;
	}
	public void setBorrowAmount(String borrowAmount) {
		this.borrowAmount = borrowAmount;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setFinishTxt(String finishTxt) {
		this.finishTxt = finishTxt;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setNewLastTime(String newLastTime) {
		this.newLastTime = newLastTime;
	}
	public void setOverdueTxt(String overdueTxt) {
		this.overdueTxt = overdueTxt;
	}
	public void setPlatformType(String platformType) {
		this.platformType = platformType;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setReturnId(String returnId) {
		this.returnId = returnId;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
}
