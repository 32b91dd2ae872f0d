package com.tech.hope.bean;

import java.util.ArrayList;

/**
 * One second-level play group of the official mode: its name and its plays, BetConfig entries for
 * 时时彩-like lotteries or LhcPanelData entries for 六合彩/北京28.
 */
public class PlaySubGroup {

	private String name;
	private ArrayList<BetConfig> plays;
	private ArrayList<LhcPanelData> lhcPlays;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlays(ArrayList<BetConfig> plays) {
		this.plays = plays;
	}

	public ArrayList<BetConfig> getBetConfigs() {
		return plays;
	}

	public void setLhcPlays(ArrayList<LhcPanelData> lhcPlays) {
		this.lhcPlays = lhcPlays;
	}

	public ArrayList<LhcPanelData> getLhcPanels() {
		return lhcPlays;
	}

}
