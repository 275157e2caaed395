/*
 * A lazily created singleton keeps a stack of registered activities. finishOthersActivity finishes
 * and drops every activity whose exact class differs from cls, so subclasses of cls are closed
 * too.
 */
package com.briviza.Utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity管理:记录打开的Activity,可关闭其他类的Activity
 */
public class AppManager {
	private static AppManager instance;
	private Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 关闭除cls以外的所有Activity
	 */
	public void finishOthersActivity(Class<?> cls) {
		Iterator<Activity> it = activityStack.iterator();
		while (it.hasNext()) {
			Activity activity = it.next();
			if (!activity.getClass().equals(cls)) {
				activity.finish();
				// Removing through the iterator avoids a ConcurrentModificationException while the
				// stack is being walked.
				it.remove();
			}
		}
	}
}
