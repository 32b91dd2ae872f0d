/*
 * Holds a name, phone and address as strings.
 */
package com.tech.hope.bean;

import app.util.DateUtils;

public class ContactInfo {

	private String name;
	private String phone;
	private String address;

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		// Returns DateUtils.formatDateTimeSeconds applied to the stored value, so the result
		// differs from what setAddress received.
		return DateUtils.formatDateTimeSeconds(address);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
