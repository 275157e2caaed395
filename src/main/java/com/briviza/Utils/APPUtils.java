/*
 * Two static helpers: one registers a new MonitorNET receiver for connectivity changes on each
 * call, the other hex-encodes bytes.
 */
package com.briviza.Utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class APPUtils {

	/**
	 * 注册网络监听广播
	 */
	public static void registerBroadReceiver(Context context) {
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(new MonitorNET(context), filter);
	}

	/**
	 * byte[]转十六进制字符串
	 */
	public static String byte2HexStr(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			// Masking with 0xff maps negative bytes to 0–255; each byte adds exactly two uppercase
			// digits, and an empty array gives "".
			sb.append(String.format("%02X", x & 0xff));
		}
		return sb.toString();
	}
}
