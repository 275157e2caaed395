/*
 * A lazily created, synchronized singleton that holds the logged-in user and business; both start
 * null, and passing null to a setter clears it.
 */
package com.briviza.Utils;

import com.briviza.model.Business;
import com.briviza.model.JzUser;

/**
 * 单例:保存当前登录的用户或商家
 */
public class Single {
	private static Single single;
	private JzUser user;
	private Business business;

	private Single() {
	}

	public static synchronized Single getInstance() {
		if (single == null) {
			single = new Single();
		}
		return single;
	}

	public JzUser getUser() {
		return user;
	}

	public void setUser(JzUser user) {
		this.user = user;
	}

	public Business getBusiness() {
		return business;
	}

	public void setBusiness(Business business) {
		this.business = business;
	}
}
