/*
 * Shows a web page in a WebView, picked by the integer "pai" extra of the starting intent. A value
 * of 1 loads the list URL with status=2 and a value of 2 loads it with status=1; both hide the
 * title bar. The URL joins Constant.URL2, Constant.indexList and the pid of the user held by
 * Single. init shows a loading dialog, and the WebViewClient closes it and stops the swipe-refresh
 * spinner when a page finishes. Pulling to refresh and confirming the error dialog both reload the
 * current page.
 */
package com.briviza.jianyu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviza.UI.SpotsDialog;
import com.briviza.Utils.BaseActivity;
import com.briviza.Utils.Constant;
import com.briviza.Utils.Single;

public class PaiLiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
	WebView webView;
	TextView titleName;
	LinearLayout back;
	SpotsDialog mDialog;
	SwipeRefreshLayout mLayout;
	RelativeLayout title_Rela;
	Single msingle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pailiactivity);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled") @Override
	public void init() {
		titleName = (TextView) findViewById(R.id.title_Name);
		back = (LinearLayout) findViewById(R.id.back_Lin);
		back.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.PaiLibWebView);
		mLayout = (SwipeRefreshLayout) findViewById(R.id.PaiLi_RefreshLayout);
		mLayout.setOnRefreshListener(this);
		title_Rela = (RelativeLayout) findViewById(R.id.title_Rela);
		final WebSettings webSettings =  webView.getSettings();
		mDialog = new SpotsDialog(PaiLiActivity.this);
		msingle = Single.getInstance();
		msingle.getUser().getPid();
		mDialog.show();
		webSettings.setJavaScriptEnabled(true);
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				PaiLiActivity.this);
		// Any value other than 1 or 2 loads no page, including the default 0 when the extra is
		// missing. For example, pai=2 builds URL2 + indexList + pid + "&status=1".
		int i = this.getIntent().getIntExtra("pai",0);
		switch (i) {
		case 1:
			webView.loadUrl(Constant.URL2+Constant.indexList+msingle.getUser().getPid()+"&status=2");
			title_Rela.setVisibility(View.GONE);
			break;
		case 2:
			webView.loadUrl(Constant.URL2+Constant.indexList+msingle.getUser().getPid()+"&status=1");
			title_Rela.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		// The error dialog, the loading dialog and the refresh layout used in these callbacks are
		// all set up earlier in init.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Passes the call on to the default WebViewClient, so the WebView itself loads any
				// link that is clicked.
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// A finished load ends both indicators: the pull-to-refresh spinner and the
				// first-load dialog. The isShowing check skips dismiss after the first page.
				mLayout.setRefreshing(false);
				if (mDialog.isShowing()) {
					mDialog.dismiss();
				}
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// The same builder is reused on every error. Each call resets the message and
				// buttons before a new dialog is shown.
				builder.setMessage("加载出错,是否重新刷新!");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								webView.reload();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create();
				builder.show();
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
	}

	@Override
	public void onRefresh() {
		// Reloads the current URL, so the status chosen from the intent stays the same after a
		// refresh.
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
