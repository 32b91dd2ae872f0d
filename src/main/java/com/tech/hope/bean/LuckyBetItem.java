/*
 * Carries each lucky bet as text. The xingyun_ fields hold the type, number, time, bet and win,
 * and the apply_ fields hold the reward request. The accessors give them English names, for
 * example getBetNumber and getWinAmount, so screens never use the raw keys. typeName is a display
 * label kept apart from the raw xingyun_type.
 */
package com.tech.hope.bean;

/**
 * One lucky bet: the bet, its result and the state of its reward application.
 */
public class LuckyBetItem {

	private String xingyun_type;
	private String typeName;
	private String xingyun_num;
	private String xingyun_time;
	/**
	 * is_apply is a flag stored as a string, not a boolean, so compare its text. apply_text is the
	 * label shown for it.
	 */
	private String is_apply;
	private String apply_text;
	private String apply_time;
	private String activity_id;
	private String xingyun_bet;
	private String xingyun_win;
	private String apply_amount;
	/**
	 * over_amount is stored and returned as given. Nothing here links it to the other amounts.
	 */
	private String over_amount;

	public void setBetType(String betType) {
		this.xingyun_type = betType;
	}

	public String getBetType() {
		return xingyun_type;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setBetNumber(String betNumber) {
		this.xingyun_num = betNumber;
	}

	public String getBetNumber() {
		return xingyun_num;
	}

	public void setBetTime(String betTime) {
		this.xingyun_time = betTime;
	}

	public String getBetTime() {
		return xingyun_time;
	}

	public void setIsApply(String isApply) {
		this.is_apply = isApply;
	}

	public String getIsApply() {
		return is_apply;
	}

	public void setApplyText(String applyText) {
		this.apply_text = applyText;
	}

	public String getApplyText() {
		return apply_text;
	}

	public void setApplyTime(String applyTime) {
		this.apply_time = applyTime;
	}

	public String getApplyTime() {
		return apply_time;
	}

	public void setActivityId(String activityId) {
		this.activity_id = activityId;
	}

	public String getActivityId() {
		return activity_id;
	}

	public void setBetAmount(String betAmount) {
		this.xingyun_bet = betAmount;
	}

	public String getBetAmount() {
		return xingyun_bet;
	}

	public void setWinAmount(String winAmount) {
		this.xingyun_win = winAmount;
	}

	public String getWinAmount() {
		return xingyun_win;
	}

	public void setApplyAmount(String applyAmount) {
		this.apply_amount = applyAmount;
	}

	public String getApplyAmount() {
		return apply_amount;
	}

	public void setOverAmount(String overAmount) {
		this.over_amount = overAmount;
	}

	public String getOverAmount() {
		return over_amount;
	}

}
