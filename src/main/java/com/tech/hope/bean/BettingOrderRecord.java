/*
 * Keeps one betting order row filled through its setters. Every field is held as the text it was
 * given, counts and money included, so any sum, comparison or formatting is left to whoever reads
 * the object. Several setters rename their field.
 */
package com.tech.hope.bean;

/**
 * One lottery bet in the betting record list: order number, lottery, period, bet count and money,
 * chase and trial flags, when it was placed and its status code (1 pending, 2 won, 3 not won,
 * 4 revoked, 6 drawn).
 */
public class BettingOrderRecord {

	private String orderNum;
	private String lotteryId;
	private String totalNum;
	private String issue;
	/**
	 * totalMoney is a string, so "10" and "10.00" stay distinct values; parse it before doing any
	 * arithmetic.
	 */
	private String totalMoney;
	private String multiple;
	private String orderSum;
	private String type;
	private String isTry;
	private String winning;
	private String isFollow;
	private String isStop;
	private String isFinish;
	private String createTime;
	private String name;
	/**
	 * status keeps the numeric code as text, for example "2", not a label, so a screen must turn
	 * it into words itself.
	 */
	private String status;

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public void setLotteryId(String lotteryId) {
		this.lotteryId = lotteryId;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public String getIssue() {
		return issue;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}

	public void setOrderSum(String orderSum) {
		this.orderSum = orderSum;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * setTry, setFollow, setStop and setFinish drop the "is" of the fields they write, so a search
	 * by setter name will not match isTry, isFollow, isStop or isFinish.
	 */
	public void setTry(String isTry) {
		this.isTry = isTry;
	}

	public String getWinning() {
		return winning;
	}

	public void setWinning(String winning) {
		this.winning = winning;
	}

	public void setFollow(String isFollow) {
		this.isFollow = isFollow;
	}

	public void setStop(String isStop) {
		this.isStop = isStop;
	}

	public void setFinish(String isFinish) {
		this.isFinish = isFinish;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
