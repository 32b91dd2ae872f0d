package com.tech.hope.bean;

/**
 * One apprentice of the user and when they joined.
 */
public class DiscipleInfo {

	private String disciple_name;
	private String create_time;

	public void setName(String name) {
		this.disciple_name = name;
	}

	public String getName() {
		return disciple_name;
	}

	public void setCreateTime(String createTime) {
		this.create_time = createTime;
	}

	public String getTime() {
		return create_time;
	}

}
