package com.tech.hope.bean;

/**
 * One winner or ranking row: rank, user name and amount text; the first page's winners
 * give their win as the amount, and carry the lottery.
 */
public class FirstPageWinner {

	private String rank;
	private String username;
	private String amount;
	private String lottery;

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getRanking() {
		return rank;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserName() {
		return username;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmount() {
		return amount;
	}

	public void setWin(String win) {
		this.amount = win;
	}

	public void setLottery(String lottery) {
		this.lottery = lottery;
	}

}
