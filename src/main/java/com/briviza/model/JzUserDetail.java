/*
 * Profile figures of a user; charm and amountMoney are doubles that read 0.0 when absent, and the
 * text fields read null.
 */
package com.briviza.model;

/**
 * 用户详情
 */
public class JzUserDetail {
	private String userNike;
	private double charm;
	private double amountMoney;
	private String userImg;
	private String phone;

	public String getUserNike() {
		return userNike;
	}

	public double getCharm() {
		return charm;
	}

	public double getAmountMoney() {
		return amountMoney;
	}

	public String getUserImg() {
		return userImg;
	}

	public String getPhone() {
		return phone;
	}
}
