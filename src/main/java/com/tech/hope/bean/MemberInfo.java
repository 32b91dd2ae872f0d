/*
 * Holds one member row: money as text, counts and codes as ints. The four balance getters return
 * strings, so a total must parse each one. For example, "10.5", "2", "0" and "1" add up to 13.5. A
 * value that is not a number will fail that parse.
 */
package com.tech.hope.bean;

/**
 * One member under the agent. The list adds up the four amounts recharge, bonus, commission
 * and handsel (first to fourth balance) as the member's balance.
 */
public class MemberInfo {

	private String id;
	private String username;
	/**
	 * mq_id, user_type, status, under and all_bets are ints, while every other field is a string.
	 */
	private int mq_id;
	private int user_type;
	private String rebate;
	private String recharge;
	private int status;
	private String bonus;
	private String commission;
	private String handsel;
	private String create_time;
	private int under;
	/**
	 * all_childs and all_boss are strings while all_bets is an int, so these related counts need
	 * different handling.
	 */
	private String all_childs;
	private int all_bets;
	private String all_boss;

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * getUserId returns the field id unchanged.
	 */
	public String getUserId() {
		return id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public void setMqId(int mqId) {
		this.mq_id = mqId;
	}

	public void setUserType(int userType) {
		this.user_type = userType;
	}

	public int getUserType() {
		return user_type;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	public void setRecharge(String recharge) {
		this.recharge = recharge;
	}

	public String getFirstBalance() {
		return recharge;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setBonus(String bonus) {
		this.bonus = bonus;
	}

	public String getSecondBalance() {
		return bonus;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getThirdBalance() {
		return commission;
	}

	public void setHandsel(String handsel) {
		this.handsel = handsel;
	}

	public String getFourthBalance() {
		return handsel;
	}

	public void setCreateTime(String createTime) {
		this.create_time = createTime;
	}

	public void setUnder(int under) {
		this.under = under;
	}

	public void setAllChilds(String allChilds) {
		this.all_childs = allChilds;
	}

	public void setAllBets(int allBets) {
		this.all_bets = allBets;
	}

	public void setAllBoss(String allBoss) {
		this.all_boss = allBoss;
	}

}
