/*
 * Shows one of four business web pages in a WebView, chosen by the BusinessFlag intent extra, with
 * each URL ending in the cached business pid. A progress dialog shows until a page finishes
 * loading, and pulling to refresh reloads the current page. A load error shows an alert whose OK
 * button only closes it.
 */
package com.briviza.jianyu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.UI.SpotsDialog;
import com.briviza.Utils.BaseActivity;
import com.briviza.Utils.Constant;
import com.briviza.Utils.Single;

public class Business_second extends BaseActivity implements View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener {
	private LinearLayout back;
	private TextView titleName;
	private WebView businessSecondWebView;
	private ProgressDialog mProgressBar;
	SpotsDialog mDialog;
	Single mSingle;
	private int BusinessFlag;
	SwipeRefreshLayout mLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_second);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void init() {
		businessSecondWebView = (WebView) findViewById(R.id.business_secondWebView);
		mLayout = (SwipeRefreshLayout) findViewById(R.id.business_secondeRefreshLayout);

		back = (LinearLayout) findViewById(R.id.back_Lin);
		mSingle = Single.getInstance();
		back.setOnClickListener(this);
		titleName = (TextView) findViewById(R.id.title_Name);

		// A missing extra reads as 0, which falls to the default case, so no URL is loaded here.
		BusinessFlag = getIntent().getIntExtra("BusinessFlag", 0);
		mDialog = new SpotsDialog(Business_second.this);
		switch (BusinessFlag) {
		case 1:
			// 发布兼职
			titleName.setText("发布兼职");
			// For example, flag 1 loads URL_Business + e_publishForm + pid. Between cases only the
			// middle constant changes, and each case also sets its own title.
			businessSecondWebView
					.loadUrl(Constant.URL_Business + Constant.e_publishForm
							+ mSingle.getBusiness().getPid());
			break;
		case 2:
			// 申核申请
			titleName.setText("审核申请");
			businessSecondWebView
					.loadUrl(Constant.URL_Business + Constant.e_checkedList
							+ mSingle.getBusiness().getPid());
			break;
		case 3:
			// 验收
			titleName.setText("验收");
			businessSecondWebView
					.loadUrl(Constant.URL_Business + Constant.e_orderList
							+ mSingle.getBusiness().getPid());
			break;
		case 4:
			// 查看记录
			titleName.setText("查看记录");
			businessSecondWebView
					.loadUrl(Constant.URL_Business + Constant.e_list_history
							+ mSingle.getBusiness().getPid());
			break;
		default:
			break;
		}
		businessSecondWebView.getSettings().setJavaScriptEnabled(true);
		businessSecondWebView
				.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// One builder is created here and reused by every load error, so each error shows a new
		// dialog with the same message.
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				Business_second.this);
		mDialog.show();
		mLayout.setOnRefreshListener(this);
		businessSecondWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Stops the pull-to-refresh spinner and, after the first load, closes the progress
				// dialog. Later reloads find the dialog already dismissed.
				mLayout.setRefreshing(false);
				if (mDialog.isShowing()) {
					mDialog.dismiss();
				}

				super.onPageFinished(view, url);

			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

				alertDialog.setMessage("加载出错");
				alertDialog.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				alertDialog.create();
				alertDialog.show();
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
		}

	}

	@Override
	public void onRefresh() {
		// Reloads the current page. onPageFinished then stops the refresh spinner.
		businessSecondWebView.reload();

	}

}
