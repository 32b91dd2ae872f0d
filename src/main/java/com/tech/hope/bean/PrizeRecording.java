/*
 * Holds one prize record as Serializable fields; the amount is the only value converted on the way
 * in, while every other setter stores its argument as given.
 */
package com.tech.hope.bean;

import app.util.NumberUtils;

import java.io.Serializable;

public class PrizeRecording implements Serializable{
	/**
	 * Integer fields default to 0 when never set, so an id or groupId of 0 may mean missing.
	 */
	private int activityId;
	private String amount;
	private String createTime;
	/**
	 * getTime is a field name, so its accessor reads getGetTime.
	 */
	private String getTime;
	private int groupId;
	private int groupStatus;
	private int icon;
	private int id;
	private String orderNum;
	private String remark;
	private String require;
	private int salaryType;
	private String status;
	private String title;
	private String type;
	public int getActivityId() {
		return activityId;
	}
	public String getAmount() {
		return amount;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getGetTime() {
		return getTime;
	}
	public int getGroupId() {
		return groupId;
	}
	public int getGroupStatus() {
		return groupStatus;
	}
	public int getIcon() {
		return icon;
	}
	public int getId() {
		return id;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public String getRemark() {
		return remark;
	}
	public String getRequire() {
		return require;
	}
	public int getSalaryType() {
		return salaryType;
	}
	public String getStatus() {
		return status;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}
	/**
	 * Parses value with Double.parseDouble and stores NumberUtils.formatThreeDecimals of the
	 * result, so getAmount returns that formatted text, not the input; for value "12.5" the double
	 * 12.5 is what gets formatted.
	 */
	public void setAmount(String value) {
		// A null value throws NullPointerException and non-numeric text throws
		// NumberFormatException here, leaving amount unchanged; surrounding whitespace is ignored
		// by parseDouble.
		this.amount = NumberUtils.formatThreeDecimals(Double.parseDouble(value));
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setGetTime(String getTime) {
		this.getTime = getTime;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public void setGroupStatus(int groupStatus) {
		this.groupStatus = groupStatus;
	}
	public void setIcon(int icon) {
		this.icon = icon;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setRequire(String require) {
		this.require = require;
	}
	public void setSalaryType(int salaryType) {
		this.salaryType = salaryType;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
