/*
 * Holds one product's descriptive fields as strings and its quantity as an int, with setters
 * storing values as given.
 */
package com.tech.hope.bean;

public class ProductInfo {

	private String name;
	private String desc;
	/**
	 * start and end are separate strings; nothing checks that end comes after start.
	 */
	private String start;
	private String end;
	/**
	 * price and weight are text, so any arithmetic needs parsing by the caller, who must handle
	 * null or non-numeric values.
	 */
	private String price;
	/**
	 * stock is text while quantity is an int; the two are separate and neither is updated from the
	 * other.
	 */
	private String stock;
	private String weight;
	private String color;
	private String size;
	private String brand;
	private String model;
	private String sku;
	private String category;
	private String tag;
	private String note;
	/**
	 * Defaults to 0 when never set.
	 */
	private int quantity;

	public String getColor() {
		return color;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getBrand() {
		return brand;
	}

	public String getNote() {
		return note;
	}

	public String getCategory() {
		return category;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

}
