/*
 * Stores a date range and four measurements, all as strings that are kept exactly as given and
 * never parsed or checked.
 */
package com.tech.hope.bean;

public class Bounds {

	private String startDate;
	private String endDate;
	/**
	 * Width, height, left and right are text, so a caller doing arithmetic must parse them and
	 * handle null or non-numeric values.
	 */
	private String width;
	private String height;
	private String left;
	private String right;

	public String getLeft() {
		return left;
	}

	public String getHeight() {
		return height;
	}

	public String getRight() {
		return right;
	}

	public String getWidth() {
		return width;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setLeft(String left) {
		this.left = left;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setRight(String right) {
		this.right = right;
	}

	public void setWidth(String width) {
		this.width = width;
	}

}
