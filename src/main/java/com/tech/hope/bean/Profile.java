/*
 * Holds one profile's name, title, level, score, rank, bonus, note, tag and icon as strings, each
 * null until set and returned as stored.
 */
package com.tech.hope.bean;

public class Profile {

	private String name;
	private String title;
	private String level;
	/**
	 * score, rank and bonus are text, so ordering by them needs parsing first; plain string
	 * comparison puts "9" after "10".
	 */
	private String score;
	private String rank;
	private String bonus;
	private String note;
	private String tag;
	private String icon;

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getScore() {
		return score;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setBonus(String bonus) {
		this.bonus = bonus;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getRank() {
		return rank;
	}

	public String getBonus() {
		return bonus;
	}

}
