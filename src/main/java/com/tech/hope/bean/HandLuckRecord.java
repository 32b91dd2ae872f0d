package com.tech.hope.bean;

/**
 * One lucky-money grab shown in the scrolling list: c() the user, b() the type name, a() the
 * amount.
 */
public class HandLuckRecord {

	private String username;
	private String lm_type;
	private String typeName;
	private String get_amount;

	public void setUsername(String username) {
		this.username = username;
	}

	public String c() {
		return username;
	}

	public void setType(String type) {
		this.lm_type = type;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String b() {
		return typeName;
	}

	public void setAmount(String amount) {
		this.get_amount = amount;
	}

	public String a() {
		return get_amount;
	}

}
