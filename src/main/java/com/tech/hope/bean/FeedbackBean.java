package com.tech.hope.bean;

/**
 * One feedback entry. status is the adoption text, status_id its code; hasReward is set by
 * the list callback from reward.
 */
public class FeedbackBean {

	private String id;
	private String type;
	private String content;
	private String username;
	private String create_time;
	private String status;
	private int status_id;
	private String reward;
	private boolean hasReward;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getName() {
		return username;
	}

	public void setCreateTime(String createTime) {
		this.create_time = createTime;
	}

	public String getTime() {
		return create_time;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAdoptedText() {
		return status;
	}

	public void setStatusId(int statusId) {
		this.status_id = statusId;
	}

	public int getAdoptedStatus() {
		return status_id;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public void setHasReward(boolean hasReward) {
		this.hasReward = hasReward;
	}

	public boolean hasPrize() {
		return hasReward;
	}

	/**
	 * The reward as a number; reward must hold a numeric string.
	 */
	public Double getPrize() {
		return Double.valueOf(reward);
	}

}
