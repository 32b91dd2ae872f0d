package com.tech.hope.bean;

/**
 * One chat room message. type is "other", "myself" or "system"; data is the text.
 */
public class ChatMessage {

	private String type;
	private String nickname;
	private String sendto;
	private String time;
	private String data;

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getName() {
		return nickname;
	}

	public void setSendTo(String sendTo) {
		this.sendto = sendTo;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getContent() {
		return data;
	}

}
