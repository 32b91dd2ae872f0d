package com.tech.hope.bean;

import java.util.ArrayList;

/**
 * One first-level play group of the official mode and its sub-groups.
 */
public class OddsItem {

	private String id;
	private String name;
	private ArrayList<PlaySubGroup> group_child;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setSubGroups(ArrayList<PlaySubGroup> subGroups) {
		this.group_child = subGroups;
	}

	public ArrayList<PlaySubGroup> getSubGroups() {
		return group_child;
	}

}
