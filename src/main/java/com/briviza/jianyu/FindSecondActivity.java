/*
 * Shows one of four web list pages in a WebView, picked by the int extra "find" (1 to 4), but only
 * when the Single singleton holds a logged-in user. init wires the views and then either prompts
 * for login or shows the SpotsDialog and loads a URL. That URL is joined from a Constant base, a
 * Constant path and the user's pid. The WebViewClient closes the dialog and the swipe indicator
 * when a page finishes, and on a load error offers to reload or leave. Pull-to-refresh and that
 * reload both go through webview.reload().
 */
package com.briviza.jianyu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.UI.SpotsDialog;
import com.briviza.Utils.BaseActivity;
import com.briviza.Utils.Constant;
import com.briviza.Utils.Single;

public class FindSecondActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{

	// 定义控件
	private LinearLayout back;
	private TextView titleName;
	private WebView webview;
	private SwipeRefreshLayout mRefreshLayout;
	SpotsDialog mDialog;
	Single msingle;
	/**
	 * One builder serves both the login prompt and the load-error dialog; each use sets its own
	 * message and positive button before show().
	 */
	AlertDialog.Builder builder;

	/**
	 * Page kind from the "find" extra, 0 when the extra is absent; 0 or any value outside 1 to 4
	 * matches no branch below, so no URL is loaded and the title is left as it is.
	 */
	int type = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findsecondactivity);
		init();
	}

	@Override
	public void init() {
		// 初始化控件
		back = (LinearLayout) findViewById(R.id.back_Lin);
		back.setOnClickListener(this);
		titleName = (TextView) findViewById(R.id.title_Name);
		webview = (WebView)findViewById(R.id.find_secondWebView);
		mRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.find_RefreshLayout);
		// 设置监听
		mRefreshLayout.setOnRefreshListener(this);
		mDialog = new SpotsDialog(this);
		builder = new AlertDialog.Builder(this);
		// 获取单例对象
		msingle = Single.getInstance();
		// 获取传入的页面类型
		type = getIntent().getIntExtra("find", 0);
		
		// 设置webview的websetting
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Without a user there is no pid to build the URL with, so the login prompt replaces
		// loading; confirming it opens loginActivity and finishes this screen.
		if(msingle.getUser() == null){
			builder.setMessage("请先登录");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(FindSecondActivity.this,loginActivity.class);
					startActivity(intent);
					finish();
				}
			});
			builder.create();
			builder.show();
		}else{
			// Shown before loadUrl and dismissed in onPageFinished. Example: type 2 sets the title
			// "臭味相同" and loads URL3 + list_findFriends + pid.
			mDialog.show();
			if(type == 1){//旅游兼职
				titleName.setText("旅游兼职");
				webview.loadUrl(Constant.URL + Constant.list_travel + msingle.getUser().getPid());
			}else if(type == 2){//臭味相同
				titleName.setText("臭味相同");
				webview.loadUrl(Constant.URL3 + Constant.list_findFriends + msingle.getUser().getPid());
			}else if(type == 3){//感兴趣
				titleName.setText("感兴趣");
				webview.loadUrl(Constant.URL3 + Constant.list_interested + msingle.getUser().getPid());
			}else if(type == 4){//热门兼职
				titleName.setText("热门兼职");
				webview.loadUrl(Constant.URL3 + Constant.list_hot + msingle.getUser().getPid());
			}
		}
		// 设置webviewClient
		webview.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading (WebView view, final String url){
				
				return super.shouldOverrideUrlLoading(view, url);
			}
			
			//页面下载完毕
			@Override
			public void onPageFinished(WebView view, String url) {
				// Both a pull-to-refresh and the first load end here, so both the swipe indicator
				// and the dialog are cleared.
				mRefreshLayout.setRefreshing(false);
				if(mDialog.isShowing()){
					mDialog.dismiss();
				}
				super.onPageFinished(view, url);
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				mRefreshLayout.setRefreshing(false);
				// The positive button ("不刷新") closes this screen; the negative one ("刷新") shows
				// the dialog again and reloads the page.
				builder.setMessage("加载出错,是否刷新页面");
				builder.setPositiveButton("不刷新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
				builder.setNegativeButton("刷新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mDialog.show();
						webview.reload();
					}
				});
				builder.show();
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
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

	@Override
	public void onRefresh() {
		// The indicator started by the swipe is turned off again by onPageFinished or
		// onReceivedError.
		webview.reload();
	}
}
