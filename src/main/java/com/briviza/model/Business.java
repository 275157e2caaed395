/*
 * Data for a business account, read only through getters; when Gson builds it from JSON, the field
 * names such as pid and busdetail are the keys it matches.
 */
package com.briviza.model;

/**
 * 商家
 */
public class Business {
	private String pid;
	private String userName;
	private String password;
	private String reaName;
	private BusinessDetail busdetail;

	public String getPid() {
		return pid;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public String getReaName() {
		return reaName;
	}

	public BusinessDetail getBusdetail() {
		return busdetail;
	}
}
