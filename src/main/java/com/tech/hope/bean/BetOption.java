package com.tech.hope.bean;

/**
 * One entry of a lottery or game filter: its id and the name shown.
 */
public class BetOption {

	private String id;
	private String name;

	public void setId(String id) {
		this.id = id;
	}

	public String getLotteryId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
