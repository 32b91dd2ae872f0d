/*
 * Holds one play's settings as the server sends them, all values as strings that callers parse
 * themselves. Fields keep snake_case names, while several getters give them other names: example
 * is read as getWinningExample, id as getMethodId, info as getPlayRule and min_bonus as
 * getBaseOdds. titles and nos go together by index, one title and one number string per row. The
 * class only stores and returns values; it checks and converts nothing.
 */
package com.tech.hope.bean;

import java.util.ArrayList;

/**
 * One official-mode play (时时彩): the play entry of the group_child lists. titles and nos hold
 * one entry per number row (layout title and its "|"-separated numbers); fullName is
 * "subgroup-play", set once the play is chosen.
 */
public class BetConfig {

	private String name;
	private String show_str;
	private String example;
	private String id;
	private String random;
	private String bet_count_func;
	private String info;
	private String min_bonus;
	private String per_rebate;
	private String per_set_rebate;
	private String max_count;
	private String odds_multiple;
	private String max_rebate;
	/**
	 * titles and nos must have the same count, since row i takes its title from one list and its
	 * numbers from the other.
	 */
	private ArrayList<String> titles;
	private ArrayList<String> nos;
	private String fullName;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setShowStr(String showStr) {
		this.show_str = showStr;
	}

	public void setExample(String example) {
		this.example = example;
	}

	public String getWinningExample() {
		return example;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The play's id is read back as its method id.
	 */
	public String getMethodId() {
		return id;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	public String getRandomRule() {
		return random;
	}

	public void setBetCountFun(String betCountFun) {
		this.bet_count_func = betCountFun;
	}

	public String getBetCountFun() {
		return bet_count_func;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getPlayRule() {
		return info;
	}

	public void setMinBonus(String minBonus) {
		this.min_bonus = minBonus;
	}

	/**
	 * The minimum bonus is read back as the base odds, still as text.
	 */
	public String getBaseOdds() {
		return min_bonus;
	}

	public void setPerRebate(String perRebate) {
		this.per_rebate = perRebate;
	}

	/**
	 * per_rebate and per_set_rebate are separate values, read back as the odds per rebate and the
	 * odds per user rebate.
	 */
	public String getOddsPerRebate() {
		return per_rebate;
	}

	public void setPerSetRebate(String perSetRebate) {
		this.per_set_rebate = perSetRebate;
	}

	public String getOddsPerUserRebate() {
		return per_set_rebate;
	}

	public void setMaxCount(String maxCount) {
		this.max_count = maxCount;
	}

	public void setOddsMultiple(String oddsMultiple) {
		this.odds_multiple = oddsMultiple;
	}

	public String getOddsMultiple() {
		return odds_multiple;
	}

	public void setMaxRebate(String maxRebate) {
		this.max_rebate = maxRebate;
	}

	public String getMaxRebate() {
		return max_rebate;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show here.
	 */
	public void setTitles(ArrayList<String> titles) {
		this.titles = titles;
	}

	public ArrayList<String> getTitles() {
		return titles;
	}

	public void setNos(ArrayList<String> nos) {
		this.nos = nos;
	}

	/**
	 * Each entry is the "|"-separated number string of one row, the string a row's ball grid is
	 * split from.
	 */
	public ArrayList<String> getNumberRows() {
		return nos;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	/**
	 * Null until setFullName runs, which happens once the play is chosen.
	 */
	public String getPlayName() {
		return fullName;
	}

}
