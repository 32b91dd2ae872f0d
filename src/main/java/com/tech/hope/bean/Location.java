/*
 * Holds a city, street, zip and region as strings, each null until set and returned unchanged.
 */
package com.tech.hope.bean;

public class Location {

	private String city;
	private String street;
	/**
	 * zip is text, so leading zeros and letters are kept as given.
	 */
	private String zip;
	private String region;

	public String getRegion() {
		return region;
	}

	public String getCity() {
		return city;
	}

	public String getZip() {
		return zip;
	}

	public String getStreet() {
		return street;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public void setStreet(String street) {
		this.street = street;
	}

}
