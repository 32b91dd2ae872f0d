package com.tech.hope.bean;

/**
 * One cell of a trend chart: the number shown and whether it was drawn ("1").
 */
public class TrendCell {

	private String num;
	private String value;

	public void setNum(String num) {
		this.num = num;
	}

	public String getNum() {
		return num;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
