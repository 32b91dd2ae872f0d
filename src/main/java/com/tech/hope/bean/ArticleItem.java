/*
 * Carries one article's text, tag list, link and bitmaps; the four public strings are read and
 * written directly, while the rest go through accessors.
 */
package com.tech.hope.bean;

import android.graphics.Bitmap;

import java.util.List;

public class ArticleItem {

	public String titleText, subtitle, author, date;

	private String caption;
	/**
	 * setTags keeps the caller's list itself, so later changes to that list show through getTags.
	 */
	private List<String> tags;
	private String link;
	/**
	 * Holds the bitmaps themselves, so they stay in memory as long as this object is reachable.
	 */
	private Bitmap thumbnail, photo, banner;

	public List<String> getTags() {
		return tags;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public Bitmap getPhoto() {
		return photo;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

	public String getLink() {
		return link;
	}

	public String getCaption() {
		return caption;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setBanner(Bitmap banner) {
		this.banner = banner;
	}

	public Bitmap getBanner() {
		return banner;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
