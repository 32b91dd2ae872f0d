/*
 * Holds one bank transfer's details as Serializable fields; the charge is the only value
 * reformatted, and that happens each time it is read.
 */
package com.tech.hope.bean;

import android.annotation.SuppressLint;

import java.io.Serializable;

public class TransferBankInfo implements Serializable{
	private String account;
	/**
	 * accountType and type are ints defaulting to 0 when unset.
	 */
	private int accountType;
	private String address;
	private String bank;
	private String icon;
	private String name;
	private String namedCharge;
	private String orderNo;
	private String raId;
	private int type;
	private String url;
	private String verifyNo;
	public String getAccount() {
		return account;
	}
	public int getAccountType() {
		return accountType;
	}
	public String getAddress() {
		return address;
	}
	public String getBank() {
		return bank;
	}
	public String getIcon() {
		return icon;
	}
	public String getName() {
		return name;
	}
	@SuppressLint("DefaultLocale")
	public String getNamedCharge() {
		// Parses the stored text and formats it to three decimals with the default locale,
		// rounding half up: "1.5" gives 1.500 and "2.34567" gives 2.346, while a comma-decimal
		// locale prints 1,500.
		return String.format("%.3f", Double.parseDouble(namedCharge));
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getRaId() {
		return raId;
	}
	public int getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public String getVerifyNo() {
		return verifyNo;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBank(String bank) {
		this.bank = bank;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Stores the raw text without checking it, so a null or non-numeric charge only fails later,
	 * when getNamedCharge throws NullPointerException or NumberFormatException.
	 */
	public void setNamedCharge(String namedCharge) {
		this.namedCharge = namedCharge;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setRaId(String raId) {
		this.raId = raId;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setVerifyNo(String verifyNo) {
		this.verifyNo = verifyNo;
	}
	
}
