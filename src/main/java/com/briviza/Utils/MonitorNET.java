/*
 * A broadcast receiver that, on every broadcast, checks mobile and Wi-Fi connectivity. It shows a
 * toast only when neither is connected. `pop` separately builds a transparent popup window 50 px
 * high from a layout and keeps it in `p`.
 */
package com.briviza.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.briviza.jianyu.R;

public class MonitorNET extends BroadcastReceiver {
	Context context;
	PopupWindow p;

	public MonitorNET(Context context) {
		this.context = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取手机的移动网络连接信息
		NetworkInfo mobNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// 获取手机的wifi连接信息
		NetworkInfo wifiNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// `getNetworkInfo` returns null when the device has no network of that type, so null
		// counts as disconnected.
		boolean mobConnected = mobNetInfo != null && mobNetInfo.isConnected();
		boolean wifiConnected = wifiNetInfo != null && wifiNetInfo.isConnected();
		if (!mobConnected && !wifiConnected) {
			Toast.makeText(context, "网络断开!!", 1000).show();
		}
	}

	public void pop(Context context) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.netstate_popwindow, null);
		// The popup is full width and 50 px tall, created unfocusable; the next lines then make it
		// touchable outside and focusable.
		p = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, 50, false);
		p.setOutsideTouchable(true);
		p.setFocusable(true);
		// A background drawable must be set for outside touches to dismiss a `PopupWindow`, so
		// this stays even though it is transparent.
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);

		p.setBackgroundDrawable(cd);
		p.setAnimationStyle(R.style.pop_anima);
	}
}
