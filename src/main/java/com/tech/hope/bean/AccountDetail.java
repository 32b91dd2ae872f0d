/*
 * Holds one record of text values plus an integer count, filled through setters and read through
 * getters with no checks or conversion between them.
 */
package com.tech.hope.bean;

public class AccountDetail {

	private String title;
	private String code;
	private String url;
	private String remark;
	private String note;
	private String label;
	private String memo;
	private String summary;
	/**
	 * Starts at 0 rather than null when never set, so a zero count cannot be told apart from a
	 * missing one.
	 */
	private int count;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCode() {
		return code;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getSummary() {
		return summary;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
