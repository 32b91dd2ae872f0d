/*
 * Holds one game record as plain fields, mostly strings with one integer, and is Serializable so
 * the whole object can be written and read back by Java serialization.
 */
package com.tech.hope.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it and older serialized copies fail to load.
 */
public class GameRecordingInfo implements Serializable{
	/**
	 * Bet, breakeven and win amounts are strings, so any sum or comparison needs parsing by the
	 * caller, where null or non-numeric text will fail.
	 */
	private String bet;
	private String breakeven;
	private String companyId;
	private String companyName;
	private String companyPic;
	private String createTime;
	private String gameName;
	private String orderNo;
	private String rewardName;
	/**
	 * Defaults to 0 when unset, unlike the string fields, which default to null.
	 */
	private int rewardType;
	private String win;
	public String getBet() {
		return bet;
	}
	public String getBreakeven() {
		return breakeven;
	}
	public String getCompanyId() {
		return companyId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getCompanyPic() {
		return companyPic;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getGameName() {
		return gameName;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getRewardName() {
		return rewardName;
	}
	public int getRewardType() {
		return rewardType;
	}
	public String getWin() {
		return win;
	}
	public void setBet(String bet) {
		this.bet = bet;
	}
	public void setBreakeven(String breakeven) {
		this.breakeven = breakeven;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCompanyPic(String companyPic) {
		this.companyPic = companyPic;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setRewardName(String rewardName) {
		this.rewardName = rewardName;
	}
	public void setRewardType(int rewardType) {
		this.rewardType = rewardType;
	}
	public void setWin(String win) {
		this.win = win;
	}

}
