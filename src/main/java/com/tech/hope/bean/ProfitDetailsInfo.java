/*
 * Holds one name with its bet, win, pal and fan values as Serializable strings, stored and
 * returned as given.
 */
package com.tech.hope.bean;

import java.io.Serializable;

public class ProfitDetailsInfo implements Serializable{
	/**
	 * The values are not parsed or summed here; any totals are the caller's work.
	 */
	private String bet;
	private String fan;
	private String name;
	private String pal;
	private String win;
	public String getBet() {
		return bet;
	}
	public String getFan() {
		return fan;
	}
	public String getName() {
		return name;
	}
	public String getPal() {
		return pal;
	}
	public String getWin() {
		return win;
	}
	public void setBet(String bet) {
		this.bet = bet;
	}
	public void setFan(String fan) {
		this.fan = fan;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPal(String pal) {
		this.pal = pal;
	}
	public void setWin(String win) {
		this.win = win;
	}
	
}
