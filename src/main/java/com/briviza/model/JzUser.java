/*
 * Account data of a user with its nested detail; password is the only field with a setter, and
 * fields left unset stay null.
 */
package com.briviza.model;

/**
 * 用户
 */
public class JzUser {
	private String pid;
	private String userName;
	private String password;
	private JzUserDetail userdetail;

	public String getPid() {
		return pid;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public JzUserDetail getUserdetail() {
		return userdetail;
	}
}
