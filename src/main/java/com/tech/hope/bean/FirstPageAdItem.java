package com.tech.hope.bean;

/**
 * One home-page banner ad: its id and category, title, the page it opens (showurl), stop and
 * recommend flags, when it was made and its picture.
 */
public class FirstPageAdItem {

	private String id;
	private String catId;
	private String title;
	private String showUrl;
	private String isStop;
	private String isCommend;
	private String createTime;
	private String pic;

	public void setId(String id) {
		this.id = id;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShowUrl() {
		return showUrl;
	}

	public void setShowUrl(String showUrl) {
		this.showUrl = showUrl;
	}

	public void setIsStop(String isStop) {
		this.isStop = isStop;
	}

	public void setIsCommend(String isCommend) {
		this.isCommend = isCommend;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
