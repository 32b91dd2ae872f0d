/*
 * Holds one championship. Status is stored twice: setStatus(int) keeps the code, setStatusText
 * keeps the label, and getStatus returns the label. Because setStatus accepts only an int, a label
 * must go through setStatusText.
 */
package com.tech.hope.bean;

/**
 * One championship. getStatus gives the status text the list shows; status keeps the code.
 */
public class TournamentInfo {

	private String id;
	private String title;
	private String match_start_time;
	private String match_end_time;
	private String app_pic;
	private String allow_count;
	private String reg_count;
	private String statusText;
	/**
	 * No getter returns this int code. getStatus returns statusText instead.
	 */
	private int status;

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

	public void setStartTime(String startTime) {
		this.match_start_time = startTime;
	}

	public String getStartTime() {
		return match_start_time;
	}

	public void setEndTime(String endTime) {
		this.match_end_time = endTime;
	}

	public String getEndTime() {
		return match_end_time;
	}

	public void setAppPic(String appPic) {
		this.app_pic = appPic;
	}

	public String getImage() {
		return app_pic;
	}

	public void setAllowCount(String allowCount) {
		this.allow_count = allowCount;
	}

	/**
	 * getLimit reads allow_count and getJoinCount reads reg_count, both as text, so compare them
	 * only after parsing.
	 */
	public String getLimit() {
		return allow_count;
	}

	public void setRegCount(String regCount) {
		this.reg_count = regCount;
	}

	public String getJoinCount() {
		return reg_count;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getStatus() {
		return statusText;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
