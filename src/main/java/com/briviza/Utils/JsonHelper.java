/*
 * Parses server replies shaped as a JSON array whose first object has a "State" value, read as a
 * string. That string is itself a JSON object with a "data" field. User and business parsing turn
 * "data" into `JzUser` or `Business` with Gson. Result-code parsing turns "State" itself into
 * `ResultCode`. The user and result-code methods first strip replies that start with "null". A
 * JSON error gives null from the first two methods and a FAIL code from the last; callers must
 * cast the Object results.
 */
package com.briviza.Utils;

import com.google.gson.Gson;
import com.briviza.jianyu.ResultCode;
import com.briviza.model.Business;
import com.briviza.model.JzUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

	public JsonHelper() {
	}

	/**
	 * 用户登录信息解析
	 * @param json
	 * @return
	 */
	public Object getUserJson(String json){
		JzUser jzUser = null;
		String State = null;
		try {
			if (json.startsWith("null")) {
				// This drops five leading characters and the last one; for example "null([{}])"
				// (length 10) becomes substring(5, 9), which is "[{}]".
				json = json.substring(5, json.length()-1);
				JSONArray jsonArray1 = new JSONArray(json);
				State = jsonArray1.getJSONObject(0).getString("State");
				
				// Wrapping "State" in brackets lets it parse as a one-element array, so its "data"
				// field can be read.
				JSONArray jsonArray2 = new JSONArray("["+State+"]");
				String data = jsonArray2.getJSONObject(0).getString("data");
				JSONObject jsonObject = new JSONObject(data);
				
				Gson gson = new Gson();
				// Gson maps fields by name; a Gson syntax error is not a `JSONException`, so it
				// propagates out of this method.
				jzUser = gson.fromJson(data, JzUser.class);
			}else {
				JSONArray jsonArray1 = new JSONArray(json);
				State = jsonArray1.getJSONObject(0).getString("State");
				
				JSONArray jsonArray2 = new JSONArray("["+State+"]");
				String data = jsonArray2.getJSONObject(0).getString("data");
				JSONObject jsonObject = new JSONObject(data);
				
				Gson gson = new Gson();
				jzUser = gson.fromJson(data, JzUser.class);
			}
			
		} catch (JSONException e) {
			System.out.println("解析异常");
			e.printStackTrace();
		}
		// Stays null when any `JSONException` was caught.
		return jzUser;
	}
	//商家注册解析
	public Object getBusinessJson(String json){
		Business business = null;
		String State = null;
		try {

			JSONArray jsonArray1 = new JSONArray(json);
			State = jsonArray1.getJSONObject(0).getString("State");
			
			JSONArray jsonArray2 = new JSONArray("["+State+"]");
			String data = jsonArray2.getJSONObject(0).getString("data");
			JSONObject jsonObject = new JSONObject(data);
			
			Gson gson = new Gson();
			business = gson.fromJson(data, Business.class);
		
			
		} catch (JSONException e) {
			System.out.println("解析异常");
			e.printStackTrace();
		}
		return business;
	}
	
	/**
	 * 获取结果码
	 * @param json
	 * @return
	 */
	public Object getResultCode(String json){
		ResultCode resultCode = null;
		String State = null;
		try {
			if (json.startsWith("null")) {
				json = json.substring(5, json.length()-1);
				JSONArray jsonArray1 = new JSONArray(json);
				State = jsonArray1.getJSONObject(0).getString("State");
				
				JSONArray jsonArray2 = new JSONArray("["+State+"]");
				// "data" is not used for the result, but a missing "data" still throws
				// `JSONException` and lands in the catch, giving FAIL.
				String data = jsonArray2.getJSONObject(0).getString("data");
				
				Gson gson = new Gson();
				// The code is built from the whole "State" object, not from "data".
				resultCode =  gson.fromJson(State, ResultCode.class);
			}else {
				JSONArray jsonArray1 = new JSONArray(json);
				State = jsonArray1.getJSONObject(0).getString("State");
				
				JSONArray jsonArray2 = new JSONArray("["+State+"]");
				String data = jsonArray2.getJSONObject(0).getString("data");
				
				Gson gson = new Gson();
				resultCode =  gson.fromJson(State, ResultCode.class);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			// An answer that can't be read counts as a failed request.
			resultCode = new ResultCode();
			resultCode.setRetCode("FAIL");
		}
		return resultCode;
	}
}
