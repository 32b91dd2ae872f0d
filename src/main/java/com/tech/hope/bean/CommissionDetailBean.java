/*
 * Holds one detail row per source user. getUsername reads base_name, getPlatform returns the raw
 * platform_type code, getType returns reward_text and getTime returns create_time. create_time and
 * get_time are separate values, and only create_time has a getter.
 */
package com.tech.hope.bean;

/**
 * One row of a commission's detail: the user it came from, its type text and amount.
 */
public class CommissionDetailBean {

	private String platform_type;
	private String order_no;
	private String base_name;
	private String reward_type;
	private String amount;
	private String valid_amount;
	private String create_time;
	private String get_time;
	private String user_type;
	private String reward_text;

	public void setPlatformType(String platformType) {
		this.platform_type = platformType;
	}

	/**
	 * This gives the platform code as stored. CommissionBean.getMode instead returns a name text
	 * that was set separately.
	 */
	public String getPlatform() {
		return platform_type;
	}

	public void setOrderNo(String orderNo) {
		this.order_no = orderNo;
	}

	public void setBaseName(String baseName) {
		this.base_name = baseName;
	}

	public String getUsername() {
		return base_name;
	}

	public void setRewardType(String rewardType) {
		this.reward_type = rewardType;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmount() {
		return amount;
	}

	public void setValidAmount(String validAmount) {
		this.valid_amount = validAmount;
	}

	public void setCreateTime(String createTime) {
		this.create_time = createTime;
	}

	public String getTime() {
		return create_time;
	}

	public void setGetTime(String getTime) {
		this.get_time = getTime;
	}

	public void setUserType(String userType) {
		this.user_type = userType;
	}

	public void setRewardText(String rewardText) {
		this.reward_text = rewardText;
	}

	public String getType() {
		return reward_text;
	}

}
