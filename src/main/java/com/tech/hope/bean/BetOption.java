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

	public void setLotteryId(String lotteryId) {
		this.id = lotteryId;
	}

	public String getLotteryId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTitle(String title) {
		this.name = title;
	}

	public String getName() {
		return name;
	}

}
