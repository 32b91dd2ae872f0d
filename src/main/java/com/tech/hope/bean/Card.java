/*
 * Holds five strings of card text; setters store them as given and getters return the same
 * references, with null for any field never set.
 */
package com.tech.hope.bean;

public class Card {

	private String title;
	private String subtitle;
	private String body;
	private String footer;
	private String caption;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public String getBody() {
		return body;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getFooter() {
		return footer;
	}

}
