package com.tech.hope.bean;

/**
 * One growth-value record of the member level details: the finished job, its amount, the score
 * and bonus it gave, and when it was finished.
 */
public class ScoreRecordInfo {

	private String job;
	private String amount;
	private String score;
	private String handsel;
	private String finishTime;

	public void setJob(String job) {
		this.job = job;
	}

	public String getJob() {
		return job;
	}

	public void setAmount(String amount) {
		this.amount = amount;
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

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public String getFinishTime() {
		return finishTime;
	}
}
