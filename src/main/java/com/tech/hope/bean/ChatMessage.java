package com.tech.hope.bean;

/**
 * One chat room message: its content type ("text"), whom it is from as its reader sees it (sendto:
 * "other", "myself" or "system"), the sender's nickname, the time and the text (data).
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

	/** The kind of row that the chat list draws it as: whom it is from, "other", "myself" or "system". */
	public String getType() {
		return sendto;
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
