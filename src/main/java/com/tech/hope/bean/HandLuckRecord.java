package com.tech.hope.bean;

/**
 * One lucky-money grab shown in the scrolling list: the user, the type name and the amount.
 */
public class HandLuckRecord {

	private String username;
	private String lm_type;
	private String typeName;
	private String get_amount;

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public void setType(String type) {
		this.lm_type = type;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setAmount(String amount) {
		this.get_amount = amount;
	}

	public String getAmount() {
		return get_amount;
	}

}
