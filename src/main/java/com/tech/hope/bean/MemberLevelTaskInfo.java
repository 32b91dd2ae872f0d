/*
 * Holds one task with full get and set pairs. Because it is Serializable, the Intent hands the
 * detail screen a deserialized copy, so changes made there do not reach the list's own instance.
 */
package com.tech.hope.bean;

import java.io.Serializable;

/**
 * One member level task. Serializable, since the detail screen gets it through the Intent.
 */
public class MemberLevelTaskInfo implements Serializable {

	private String id;
	private String title;
	private String description;
	private String condition;
	private String detail;
	private String score;
	private String handsel;
	/**
	 * state is the only int and holds a code. score and handsel are text.
	 */
	private int state;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getCondition() {
		return condition;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getScore() {
		return score;
	}

	public void setHandsel(String handsel) {
		this.handsel = handsel;
	}

	public String getHandsel() {
		return handsel;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}

}
