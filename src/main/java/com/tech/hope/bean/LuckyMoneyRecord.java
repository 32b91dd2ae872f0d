/*
 * Holds one received lucky money. lm_type is the raw type, typeName its label and iconRes a
 * drawable id. getTime reads create_time and getAmount reads get_amount.
 */
package com.tech.hope.bean;

/**
 * One lucky money the user received; iconRes is the drawable chosen for its type.
 */
public class LuckyMoneyRecord {

	private String id;
	private String create_time;
	private String get_amount;
	private String lm_type;
	private String typeName;
	/**
	 * iconRes stays 0 until setIconRes is called, and 0 is never a valid Android resource id.
	 */
	private int iconRes;

	public void setId(String id) {
		this.id = id;
	}

	public void setCreateTime(String createTime) {
		this.create_time = createTime;
	}

	public String getTime() {
		return create_time;
	}

	public void setAmount(String amount) {
		this.get_amount = amount;
	}

	public String getAmount() {
		return get_amount;
	}

	public void setType(String type) {
		this.lm_type = type;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public int getIconRes() {
		return iconRes;
	}

}
