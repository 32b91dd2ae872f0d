package com.tech.hope.bean;

/**
 * One bank card of the user. Fields carry the server's JSON keys; the logo and card
 * number are read back under the names the lists use.
 */
public class BankCard {

	private String icon;
	private String id;
	private String bank_name;
	private String account;
	private String card;

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIconUrl() {
		return icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setBankName(String bankName) {
		this.bank_name = bankName;
	}

	public String getBankName() {
		return bank_name;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public String getCardNumber() {
		return card;
	}

}
