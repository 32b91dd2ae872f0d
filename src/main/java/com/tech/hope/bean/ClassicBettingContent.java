/*
 * Carries one classic play as text settings plus its odds laid out as rows. Entry i of getTitles
 * names row i of getOddsList, so the two lists must keep the same order and length. The getters
 * return the very list objects that were set, not copies.
 */
package com.tech.hope.bean;

import java.util.ArrayList;

/**
 * One classic-mode play: its odds rows (odds_group, one list per row) and the row titles
 * (groupNames, from the first entry of each row).
 */
public class ClassicBettingContent {

	private String id;
	private String group_id;
	private String play_code;
	private String name;
	private String random;
	private String max_count;
	private String bet_count_func;
	private String per_rebate;
	private String type;
	private String odds_multiple;
	/**
	 * The outer index is the row and the inner index is the odds cell within that row. It stays
	 * null until setOddsGroups is called.
	 */
	private ArrayList<ArrayList<BuylotteryOddsInfoForLHC>> odds_group;
	private ArrayList<String> groupNames;

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * getMethodId and getPlayName read id and name. Their names differ from the setters', so trace
	 * them by field.
	 */
	public String getMethodId() {
		return id;
	}

	public void setGroupId(String groupId) {
		this.group_id = groupId;
	}

	public void setPlayCode(String playCode) {
		this.play_code = playCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlayName() {
		return name;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	public void setMaxCount(String maxCount) {
		this.max_count = maxCount;
	}

	public void setBetCountFunc(String betCountFunc) {
		this.bet_count_func = betCountFunc;
	}

	public void setPerRebate(String perRebate) {
		this.per_rebate = perRebate;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setOddsMultiple(String oddsMultiple) {
		this.odds_multiple = oddsMultiple;
	}

	/**
	 * The multiple is returned as text, so it must be parsed before it can be used in any
	 * calculation.
	 */
	public String getOddsMultiple() {
		return odds_multiple;
	}

	public void setOddsGroups(ArrayList<ArrayList<BuylotteryOddsInfoForLHC>> oddsGroups) {
		this.odds_group = oddsGroups;
	}

	public ArrayList<ArrayList<BuylotteryOddsInfoForLHC>> getOddsList() {
		return odds_group;
	}

	public void setGroupNames(ArrayList<String> groupNames) {
		this.groupNames = groupNames;
	}

	public ArrayList<String> getTitles() {
		return groupNames;
	}

}
