/*
 * Holds server base addresses and the page names, servlet names and request codes joined to them.
 * `WEB` and `SERVICE` are read from system properties once, when the class initialises, with
 * built-in defaults as a fallback. Every URL field is concatenated from them at that moment, so
 * setting the properties later changes nothing. Names ending in "?id=" expect an id appended.
 */
package com.briviza.Utils;

public class Constant {
	//服务器地址,可由系统属性 jianyu.web(网页和图片) 与 jianyu.service(jz_service) 指定
	static String WEB = System.getProperty("jianyu.web", "http://203.0.113.10:60");
	static String SERVICE = System.getProperty("jianyu.service", "http://203.0.113.10:1234");

	public static String URL_IMG = WEB;
	public static String URL_Business = WEB + "/jy/e1/";
	
	public static String BusinessIssue = "publishForm.html";
	public static String BusinessCheck = "e_checkedList.html";//审核列表
	public static String BusinessAccept = "e_orderList.html";//已接收列表
	public static String BusinessEvaluate = "e_orderList_history.html";//评价列表
	//用户端接口
	public static String URL = WEB + "/jy/1/";
	public static String list_travel ="list_travel.html?id=";
	public static String list_new = "list_new.html?id=";
	public static String list_nearby = "list_nearby.html?id=";
	public static String indexList = "indexList.html?id=";
	public static String list_recommend = "list_recommend.html?id=";
	public static String box_jobInfo= "box_jobInfo.html?id=";
	public static String list_findFriends = "list_findFriends.html?id=";
	public static String list_interested = "list_interested.html?id=";
	
	public static String list_hot = "list_hot.html?id=";
	public static String list_apply = "list_apply.html?id=";
	public static String list_waiting = "list_waiting.html?id=";
	public static String list_friends = "list_friends.html?id=";
	public static String certificateWall = "certificateWall.html?id=";
	public static String myStory = "myStory.html?id=";
	
	public static String URL2 = WEB + "/jy/2/";
	public static String user_setting = "2/user_setting.html?id=";
	
	//登录注册
	public static String servletURlS = SERVICE + "/jz_service/";
	public static String UserRegister = "UserRegisterServlet" ;
	
	//接口码
	public static String BusinessServlet = "BusinessServlet";
	/**
	 * The B-prefixed codes are grouped under `BusinessServlet`.
	 */
	public static String loginBusiness = "B010001";
	public static String updateInfor = "B010002";
	public static String AlterPwd = "B010003";
	
	/**
	 * Holds the same value as `U010003`.
	 */
	public static String CheckPhone = "U010003";
	public static String adduser = "U010001";
	
	public static String JzUserServlet = "JzUserServlet" ;
	public static String U010002 = "U010002";
	public static String U010003 = "U010003";
	
	public static String URL3 = WEB + "/jy/3/";
	public static String URL4 = WEB + "/jy/4/";
	//test id
	public static String TestUserId = "558a11fa0370000";
	public static String testBusinessId = "";
	//登录code
	public static String loginCode = "U010002";
	
	//商户接口
	public static String e_publishForm ="e_publishForm.html?id=";
	public static String e_checkedList = "e_checkedList.html?id=";
	public static String e_orderList = "e_orderList.html?id=";
	public static String e_list_history = "e_list_history.html?id=";
}
