/*
 * Holds one plan row. The fields keep snake_case names while the accessors use camelCase, so
 * setPlanId writes plan_id and getCreateTime reads create_time.
 */
package com.tech.hope.bean;

/**
 * One buying plan in the plan lists.
 */
public class BuyPlanItem {

	private String plan_id;
	private String title;
	private String create_time;
	private String remark;
	/**
	 * Commission and multiple are held as strings, so any numeric use must parse them first.
	 */
	private String commission;
	private String multiple;
	private String status;

	public void setPlanId(String planId) {
		this.plan_id = planId;
	}

	public String getPlanId() {
		return plan_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setCreateTime(String createTime) {
		this.create_time = createTime;
	}

	public String getCreateTime() {
		return create_time;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
