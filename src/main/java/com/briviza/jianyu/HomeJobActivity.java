/*
 * Shows a part-time job list in a WebView, chosen by the int extra "homejob" (1 to 4). The URL is
 * built from Constant.URL, a Constant path and the logged-in user's pid. A missing user does not
 * block loading; the pid is then an empty string. The loading dialog is shown before the URL is
 * requested and is dismissed, together with the swipe indicator, in onPageFinished.
 * Pull-to-refresh reloads the same page.
 */
package com.briviza.jianyu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviza.UI.SpotsDialog;
import com.briviza.Utils.BaseActivity;
import com.briviza.Utils.Constant;
import com.briviza.Utils.Single;

/**
 * 主页面中找兼职的webview
 */
public class HomeJobActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{

	// 定义控件
	TextView titleName;
	WebView webView;
	SwipeRefreshLayout mLayout;
	LinearLayout back;
	RelativeLayout title_Rela;
	SpotsDialog mDialog;
	Single msingle;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homejobactivity);
		init();
	}

	@Override
	public void init() {
		titleName = (TextView)findViewById(R.id.title_Name);
		webView = (WebView)findViewById(R.id.homejobWebView);
		mLayout = (SwipeRefreshLayout)findViewById(R.id.HomeJob_RefreshLayout);
		back = (LinearLayout)findViewById(R.id.back_Lin);
		title_Rela = (RelativeLayout)findViewById(R.id.title_Rela);
		msingle = Single.getInstance();
		
		// 监听事件
		back.setOnClickListener(this);

		
		// 设置控件
		webView.getSettings().setJavaScriptEnabled(true);
		mDialog = new SpotsDialog(this);
		// Final so the anonymous WebViewClient below can use it to report load errors.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		mDialog.show();
		
		mLayout.setOnRefreshListener(this);
		
		// 获得参数
		int i = getIntent().getIntExtra("homejob", 0);
		// With no user the Constant path is followed by an empty string instead of an id.
		String pid;
		if(msingle.getUser() == null){
			pid = "";
		}else{
			pid = msingle.getUser().getPid();
		}
		switch (i) {
		case 1://旅游兼职
			titleName.setText("旅游兼职");
			webView.loadUrl(Constant.URL + Constant.list_travel + pid);
			break;
		case 2://最新兼职
			// Case 2 is the only one that hides title_Rela.
			title_Rela.setVisibility(View.GONE);
			titleName.setText("最新兼职");
			webView.loadUrl(Constant.URL + Constant.list_new + pid);
			break;
		case 3://附近兼职
			titleName.setText("附近兼职");
			// Fixed values are appended after the pid as the log and lat parameters, giving
			// ...pid&log=106.46419&lat=29.547176.
			webView.loadUrl(Constant.URL + Constant.list_nearby + pid + "&log=" + 106.46419 + "&lat=" + 29.547176);
			break;
		case 4://更多
			titleName.setText("更多");
			webView.loadUrl(Constant.URL + Constant.list_recommend + pid);
			break;

		// Any other value, including the default 0, loads no page.
		default:
			break;
		}

		
		webView.setWebViewClient(new WebViewClient(){
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url){
				return super.shouldOverrideUrlLoading(view, url);
			}
			//接收到错误时调用
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// The dialog's only button has an empty handler, so pressing it just closes the
				// dialog and this screen stays open.
				builder.setMessage("加载出错");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.create();
				builder.show();
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
			
			//页面下载完毕后调用
			@Override
			public void onPageFinished(WebView view, String url) {
				mLayout.setRefreshing(false);
				if(mDialog.isShowing()){
					mDialog.dismiss();
				}
				super.onPageFinished(view, url);
			}
		});
	}
	
	@Override
	public void onRefresh() {
		webView.reload();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_Lin:
			finish();
			break;
		default:
			break;
		}
	}

}
