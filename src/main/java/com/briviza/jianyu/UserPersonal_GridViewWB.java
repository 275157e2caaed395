/*
 * Shows one of several per-user pages in a WebView, chosen by the integer "userGrid" extra, with a
 * swipe-to-refresh gesture and a back button. init finds the views, reads the current user from
 * the Single instance and loads a URL built as Constant.URL4 plus a page path plus the user's pid.
 * A spinner dialog stays up while the page loads. The WebViewClient ties loading back to the UI: a
 * finished page stops the refresh indicator and closes the spinner, while a load error asks
 * whether to reload or leave the screen.
 */
package com.briviza.jianyu;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

/**
 * 我的申请:包括申请的工作
 * 工资单
 * 我的兼友
 * 证书展示
 * 兼职故事
 * 个人信息设置
 * */
public class UserPersonal_GridViewWB extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {
	private WebView webview;
	private LinearLayout back;
	private TextView titleName;
	private SwipeRefreshLayout mRefreshLayout;
	/**
	 * Spinner shown in init and on retry; onPageFinished or the "不刷新" choice closes it.
	 */
	SpotsDialog mDialog;
	/**
	 * A single builder is kept for the activity and reused by every load error, so each error sets
	 * its message and both buttons again before showing.
	 */
	AlertDialog.Builder builder;
	Single msingle;
	/**
	 * Page selector read from the "userGrid" extra: 1, 2, 4, 5, 6 and 7 each map to a page, and
	 * any other value, including the default 0, starts no load.
	 */
	int type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userpseronal_gridviewwb);
		init();
	}

	@Override
	public void init() {
		webview=(WebView)findViewById(R.id.UserPersonal_Wb);
		back=(LinearLayout)findViewById(R.id.back_Lin);
		back.setOnClickListener(this);
		titleName=(TextView)findViewById(R.id.title_Name);
		mRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.UserPersonal_RefreshLayout);
		mRefreshLayout.setOnRefreshListener(this);
		msingle=Single.getInstance();
		type=getIntent().getIntExtra("userGrid", 0);
		WebSettings webSettings=webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
	    builder=new AlertDialog.Builder(UserPersonal_GridViewWB.this);
		mDialog=new SpotsDialog(UserPersonal_GridViewWB.this);
		// The spinner is shown before the page is chosen and stays up until onPageFinished or the
		// "不刷新" choice closes it.
		mDialog.show();
		// Example: userGrid 2 sets the title 工资单 and loads URL4 + list_waiting + pid. Every branch
		// calls getUser().getPid(), so a user must already be set in Single.
		if(type==1)
		{
			titleName.setText("我的申请");
			webview.loadUrl(Constant.URL4+Constant.list_apply+msingle.getUser().getPid());
		}else if(type==2)
		{
			titleName.setText("工资单");
			webview.loadUrl(Constant.URL4+Constant.list_waiting+msingle.getUser().getPid());
		}else if(type==4)
		{
			titleName.setText("我的兼友");
			webview.loadUrl(Constant.URL4+Constant.list_friends+msingle.getUser().getPid());
		}else if(type==5)
		{
			titleName.setText("证书展示");
			webview.loadUrl(Constant.URL4+Constant.certificateWall+msingle.getUser().getPid());
		}else if(type==6)
		{
			titleName.setText("兼职故事");
			webview.loadUrl(Constant.URL4+Constant.myStory+msingle.getUser().getPid());
		}else if(type==7)
		{
			titleName.setText("个人信息设置");
			webview.loadUrl(Constant.URL4+Constant.user_setting+msingle.getUser().getPid());
		}
	
		webview.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning the default result lets the WebView load every link itself, so
				// navigation stays inside this screen.
				return super.shouldOverrideUrlLoading(view, url);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				// Clears the swipe indicator both for the first load and for reloads started by
				// onRefresh or the retry button.
				mRefreshLayout.setRefreshing(false);
				if(mDialog.isShowing())
				{
					mDialog.dismiss();
				}
				super.onPageFinished(view, url);
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Only the swipe indicator is stopped here; the spinner stays up until the user
				// picks an option.
				mRefreshLayout.setRefreshing(false);
				builder.setMessage("加载出错,是否刷新？");
				builder.setPositiveButton("刷新",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Retry shows the spinner again and reloads the current page;
								// onPageFinished or another error handles the outcome.
								mDialog.show();
								webview.reload();
							}
						});
				builder.setNegativeButton("不刷新", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(mDialog.isShowing())
						{
							mDialog.dismiss();
						}
						dialog.dismiss();
						// Declining closes the spinner, then the dialog, and then leaves the
						// activity.
						finish();
					}
				});
				builder.create();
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
		// Swipe-down reloads the current page; onPageFinished or onReceivedError turns the
		// indicator off.
		webview.reload();
	}
}
