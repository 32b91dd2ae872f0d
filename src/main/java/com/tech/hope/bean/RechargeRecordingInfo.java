/*
 * Holds one recharge record as Serializable fields, all strings except an integer icon, each
 * stored and returned exactly as given.
 */
package com.tech.hope.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed one and older
 * serialized copies can no longer be read.
 */
public class RechargeRecordingInfo implements Serializable{
	private String createTime;
	/**
	 * Defaults to 0 when never set, unlike the string fields, which start as null.
	 */
	private int icon;
	/**
	 * money is text, so sums or comparisons need parsing by the caller, who must handle null or
	 * non-numeric values.
	 */
	private String money;
	private String name;
	private String newType;
	private String operaterRemark;
	private String orderNo;
	private String platformType;
	private String raId;
	private String raType;
	private String rrType;
	/**
	 * state and status are two separate fields; setting one does not change the other.
	 */
	private String state;
	private String status;
	public String getCreateTime() {
		return createTime;
	}
	public int getIcon() {
		return icon;
	}
	public String getMoney() {
		return money;
	}
	public String getName() {
		return name;
	}
	public String getNewType() {
		return newType;
	}
	public String getOperaterRemark() {
		return operaterRemark;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getPlatformType() {
		return platformType;
	}
	public String getRaId() {
		return raId;
	}
	public String getRaType() {
		return raType;
	}
	public String getRrType() {
		return rrType;
	}
	public String getState() {
		return state;
	}
	public String getStatus() {
		return status;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setIcon(int icon) {
		this.icon = icon;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNewType(String newType) {
		this.newType = newType;
	}
	public void setOperaterRemark(String operaterRemark) {
		this.operaterRemark = operaterRemark;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setPlatformType(String platformType) {
		this.platformType = platformType;
	}
	public void setRaId(String raId) {
		this.raId = raId;
	}
	public void setRaType(String raType) {
		this.raType = raType;
	}
	public void setRrType(String rrType) {
		this.rrType = rrType;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
