/*
 * Holds one commission row as strings. platform_type is the raw code and platformName is a
 * separate text, and getMode returns the text, not the code. The reward also exists twice:
 * getRewardType gives reward_type, while getType gives reward_text. Callers choose the code or the
 * label by which accessor they call.
 */
package com.tech.hope.bean;

/**
 * One commission row. platformName ("现金网"/"信用网") is worked out from platform_type by the
 * list callback; "agnecy_user" is the key as the server spells it.
 */
public class CommissionBean {

	private String platform_type;
	private String platformName;
	private String agnecy_user;
	private String reward_type;
	private String amount;
	private String award_valid;
	private String create_time;
	private String bet_valid;
	private String generalize_valid;
	private String reward_text;
	private String valid_money;
	private String recharge_valid;

	public void setPlatformType(String platformType) {
		this.platform_type = platformType;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	/**
	 * This returns null until setPlatformName has been called, even if platform_type is set,
	 * because nothing here derives one field from the other.
	 */
	public String getMode() {
		return platformName;
	}

	public void setAgencyUser(String agencyUser) {
		this.agnecy_user = agencyUser;
	}

	public void setRewardType(String rewardType) {
		this.reward_type = rewardType;
	}

	public String getRewardType() {
		return reward_type;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmount() {
		return amount;
	}

	public void setAwardValid(String awardValid) {
		this.award_valid = awardValid;
	}

	public void setCreateTime(String createTime) {
		this.create_time = createTime;
	}

	/**
	 * getTime returns create_time unchanged. The accessor name differs from the field, so search
	 * by field when tracing where the time is used.
	 */
	public String getTime() {
		return create_time;
	}

	public void setBetValid(String betValid) {
		this.bet_valid = betValid;
	}

	public void setGeneralizeValid(String generalizeValid) {
		this.generalize_valid = generalizeValid;
	}

	public void setRewardText(String rewardText) {
		this.reward_text = rewardText;
	}

	public String getType() {
		return reward_text;
	}

	public void setValidMoney(String validMoney) {
		this.valid_money = validMoney;
	}

	public void setRechargeValid(String rechargeValid) {
		this.recharge_valid = rechargeValid;
	}

}
