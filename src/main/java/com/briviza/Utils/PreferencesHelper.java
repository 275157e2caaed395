/*
 * Wraps one private SharedPreferences file whose name is also the only key used, holding one login
 * string. Saving and clearing commit synchronously through a single shared editor. `GetInfor`
 * returns null until something is saved.
 */
package com.briviza.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {
	String preName;
	SharedPreferences sp;
	Context context;
	SharedPreferences.Editor editor;
	
	/**
	 * 
	 * @param context
	 * @param preName 存储名称
	 */
	public PreferencesHelper(Context context,String preName) {
		this.context = context;
		this.preName = preName;
		sp = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * 用户登录信息储存
	 * @param LoginInfo
	 */
	public void SaveLoginInfor(String LoginInfo){
		editor.putString(preName, LoginInfo);
		 editor.commit();
	}
	/**
	 * 获取用户登录信息
	 * @return
	 */
	public String GetInfor(){
		String strName = sp.getString(preName, null);
		return strName;
	}
	public void clear(){
		// Removes every key in the file, not only the login entry.
		editor.clear();
		editor.commit();
	}
}
