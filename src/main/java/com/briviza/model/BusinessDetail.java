/*
 * Contact details of a business, nested in Business as busdetail; fields left unset stay null.
 */
package com.briviza.model;

/**
 * 商家详情
 */
public class BusinessDetail {
	private String company;
	private String address;
	private String phone;
	private String email;

	public String getCompany() {
		return company;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}
}
