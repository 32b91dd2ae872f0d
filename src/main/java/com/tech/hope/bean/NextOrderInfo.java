/*
 * Holds one order record as seventeen Serializable string fields, each stored by its setter and
 * returned by its getter exactly as given, with null for any field never set.
 */
package com.tech.hope.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field list changes the computed one and older
 * serialized copies stop loading.
 */
public class NextOrderInfo implements Serializable{
	/**
	 * Numeric-looking values such as betAmount, betCount, multiple, odds, unitPrice and winning
	 * are text; nothing here relates them, so any total is computed by the caller after parsing.
	 */
	private String betAmount;
	private String betContent;
	private String betCount;
	private String createTime;
	/**
	 * drawNum and issue are kept apart as separate strings, with no link between them checked
	 * here.
	 */
	private String drawNum;
	private String issue;
	/**
	 * logoUrl is stored as text and not validated, so an empty or malformed address passes through
	 * unchanged.
	 */
	private String logoUrl;
	private String multiple;
	private String odds;
	private String orderNum;
	private String playName;
	private String rateUser;
	/**
	 * status and type are free text here; no set of allowed values is enforced.
	 */
	private String status;
	private String type;
	private String unit;
	private String unitPrice;
	private String winning;
	public String getBetAmount() {
		return betAmount;
	}
	public String getBetContent() {
		return betContent;
	}
	public String getBetCount() {
		return betCount;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getDrawNum() {
		return drawNum;
	}
	public String getIssue() {
		return issue;
	}
	public String getLogoUrl() {
		return logoUrl;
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
	public String getPlayName() {
		return playName;
	}
	public String getRateUser() {
		return rateUser;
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
	public void setBetAmount(String betAmount) {
		this.betAmount = betAmount;
	}
	public void setBetContent(String betContent) {
		this.betContent = betContent;
	}
	public void setBetCount(String betCount) {
		this.betCount = betCount;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setDrawNum(String drawNum) {
		this.drawNum = drawNum;
	}
	public void setIssue(String issue) {
		this.issue = issue;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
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
	public void setPlayName(String playName) {
		this.playName = playName;
	}
	public void setRateUser(String rateUser) {
		this.rateUser = rateUser;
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
	public void setWinning(String winning) {
		this.winning = winning;
	}
	
}
