/*
 * Holds one invitation code. Because it is Serializable, the whole object can travel in an Intent
 * extra, so every field must stay serializable; all of them are String or int. The JSON key
 * "default" is mapped through Gson's SerializedName, since default is a Java keyword and cannot be
 * a field name.
 */
package com.tech.hope.bean;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

/**
 * One invitation code. Serializable, since the detail screen gets it through the Intent.
 */
public class GenerateCodeInfo implements Serializable {

	private String id;
	private String code;
	/**
	 * user_type and status are ints while most other fields are strings, so Gson parses these two
	 * as numbers.
	 */
	private int user_type;
	private String rebate;
	private String limit;
	private String used;
	private String create_time;
	private String update_time;
	private int status;
	private String url;
	private String qrimgurl;
	/**
	 * Gson reads and writes the JSON key "default" into def, and getDef and setDef expose it to
	 * the rest of the code.
	 */
	@SerializedName("default")
	private int def;

	public void setId(String id) {
		this.id = id;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setUserType(int userType) {
		this.user_type = userType;
	}

	public int getUserType() {
		return user_type;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getLimit() {
		return limit;
	}

	public void setUsed(String used) {
		this.used = used;
	}

	public String getUsed() {
		return used;
	}

	public void setCreateTime(String createTime) {
		this.create_time = createTime;
	}

	public String getCreateTime() {
		return create_time;
	}

	public void setUpdateTime(String updateTime) {
		this.update_time = updateTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setQrCode(String qrCode) {
		this.qrimgurl = qrCode;
	}

	public void setDef(int def) {
		this.def = def;
	}

	public int getDef() {
		return def;
	}

}
