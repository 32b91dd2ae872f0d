/*
 * Holds one member level's name, score bounds and rewards as Serializable strings, stored and
 * returned as given.
 */
package com.tech.hope.bean;

import java.io.Serializable;

public class MemberLevelInfo implements Serializable{
	/**
	 * downScore and upScore are text, so comparing a score against them needs parsing first;
	 * string comparison would order "9" after "10".
	 */
	private String downScore;
	private String levelGift;
	private String levelName;
	/**
	 * monthSalary and weekSalary are independent values; neither is derived from the other here.
	 */
	private String monthSalary;
	private String upScore;
	private String userLevel;
	private String weekSalary;
	public String getDownScore() {
		return downScore;
	}
	public String getLevelGift() {
		return levelGift;
	}
	public String getLevelName() {
		return levelName;
	}
	public String getMonthSalary() {
		return monthSalary;
	}
	public String getUpScore() {
		return upScore;
	}
	public String getUserLevel() {
		return userLevel;
	}
	public String getWeekSalary() {
		return weekSalary;
	}
	public void setDownScore(String downScore) {
		this.downScore = downScore;
	}
	public void setLevelGift(String levelGift) {
		this.levelGift = levelGift;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	public void setMonthSalary(String monthSalary) {
		this.monthSalary = monthSalary;
	}
	public void setUpScore(String upScore) {
		this.upScore = upScore;
	}
	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}
	public void setWeekSalary(String weekSalary) {
		this.weekSalary = weekSalary;
	}
	
}
