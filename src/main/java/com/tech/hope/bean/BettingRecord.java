/*
 * Holds one display row for a buying-plan bet. The texts are stored as given. color is an int kept
 * next to statusText, so a row can draw the label in its colour without working the colour out
 * again.
 */
package com.tech.hope.bean;

/**
 * One bet of a buying plan: the lottery, period, play, draw number, amount and win, when it was
 * placed, and the status label with its text colour.
 */
public class BettingRecord {

	private String lotteryName;
	private String issue;
	private String playName;
	private String drawNum;
	private String betAmount;
	private String winning;
	private String createTime;
	/**
	 * color is the only int field and holds whatever colour value the caller passes to setColor.
	 * It is meant to be read together with statusText.
	 */
	private int color;
	private String statusText;

	public String getLotteryName() {
		return lotteryName;
	}

	public void setLotteryName(String lotteryName) {
		this.lotteryName = lotteryName;
	}

	public String getIssue() {
		return issue;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public void setPlayName(String playName) {
		this.playName = playName;
	}

	public void setDrawNum(String drawNum) {
		this.drawNum = drawNum;
	}

	public String getBetAmount() {
		return betAmount;
	}

	public void setBetAmount(String betAmount) {
		this.betAmount = betAmount;
	}

	public String getWinning() {
		return winning;
	}

	public void setWinning(String winning) {
		this.winning = winning;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
}
