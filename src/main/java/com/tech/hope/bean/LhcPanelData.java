/*
 * Holds one official-panel play: its settings as text and a flat list of odds entries.
 * ClassicBettingContent, by contrast, groups its odds into rows. getOdds returns the stored list
 * itself, so changes a caller makes to it are seen by every later reader.
 */
package com.tech.hope.bean;

import java.util.ArrayList;

/**
 * One official-mode play of 六合彩/北京28 with its odds.
 */
public class LhcPanelData {

	private String name;
	private String bet_count_func;
	private String max_count;
	private String type;
	private String id;
	private String random;
	private String play_code;
	private String odds_multiple;
	private ArrayList<BuylotteryOddsInfoForLHC> odds;

	public void setName(String name) {
		this.name = name;
	}

	public String getPlayName() {
		return name;
	}

	public void setBetCountFunc(String betCountFunc) {
		this.bet_count_func = betCountFunc;
	}

	/**
	 * getBetCountFun, without a final "c", returns bet_count_func exactly as given.
	 */
	public String getBetCountFun() {
		return bet_count_func;
	}

	public void setMaxCount(String maxCount) {
		this.max_count = maxCount;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	public String getRandom() {
		return random;
	}

	public void setPlayCode(String playCode) {
		this.play_code = playCode;
	}

	public String getPlayCode() {
		return play_code;
	}

	public void setOddsMultiple(String oddsMultiple) {
		this.odds_multiple = oddsMultiple;
	}

	public String getOddsMultiple() {
		return odds_multiple;
	}

	public void setOdds(ArrayList<BuylotteryOddsInfoForLHC> odds) {
		this.odds = odds;
	}

	public ArrayList<BuylotteryOddsInfoForLHC> getOdds() {
		return odds;
	}

}
