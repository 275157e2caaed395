/*
 * Shows a server web page in a WebView with pull-to-refresh, loading it only when the launching
 * Intent carries today equal to 1, and appends the current user's pid as userId. A SpotsDialog is
 * shown before loading and is dismissed when the page finishes or progress reaches 100; each
 * finish also clears the refresh spinner. tel links go to the phone dialer instead of the WebView,
 * and the back key walks the page history before closing the screen.
 */
package com.briviza.jianyu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.UI.SpotsDialog;
import com.briviza.Utils.BaseActivity;
import com.briviza.Utils.Constant;
import com.briviza.Utils.Single;

public class TodayRecommedActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
	WebView todayWeb;
	LinearLayout back;
	TextView titleName;
	SwipeRefreshLayout today_RefreshLayout;
	Single msingle;
	SpotsDialog mDialog;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todayrecommend);
		init();
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void init() {
		todayWeb=(WebView)findViewById(R.id.today_webView);
		today_RefreshLayout=(SwipeRefreshLayout)findViewById(R.id.today_RefreshLayout);
		today_RefreshLayout.setOnRefreshListener(this);
		today_RefreshLayout.setColorSchemeResources(R.color.one5,R.color.one4,R.color.one3,R.color.one2,R.color.one1,R.color.red);
		today_RefreshLayout.setProgressBackgroundColor(R.color.progressBack); 
		today_RefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		back=(LinearLayout)findViewById(R.id.back_Lin);
		back.setOnClickListener(this);
		titleName=(TextView)findViewById(R.id.title_Name);
		msingle=Single.getInstance();
		titleName.setText("今日推荐");
		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing, which falls to the default branch and loads
		// nothing.
		int today = intent.getIntExtra("today", 0);
		mDialog=new SpotsDialog(this);
		mDialog.show();
		switch (today) {
		case 1:
			todayWeb.loadUrl(Constant.URL+Constant.box_jobInfo+"&userId="+msingle.getUser().getPid());
		    break;
		default:
			break;
		}
	    WebSettings webSettings = todayWeb.getSettings();
	    webSettings.setJavaScriptEnabled(true);
	    webSettings.setDomStorageEnabled(true);
	 
	    todayWeb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean b=true;
				// Compares the first three characters, so tel:123 opens the dialer with that
				// number filled in, and returning true keeps the WebView from loading it.
				if(url.substring(0, 3).equals("tel"))
				{
		    		Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
		    		startActivity(in);
				}
				else {
					// Other URLs defer to the base client, which lets the WebView load them
					// itself.
					b=super.shouldOverrideUrlLoading(view, url);
				}
				return b;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				today_RefreshLayout.setRefreshing(false);
				if(mDialog.isShowing())
				mDialog.dismiss();
				super.onPageFinished(view, url);
			}
		});
	    todayWeb.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
					if(newProgress==100)
					mDialog.dismiss();
				super.onProgressChanged(view, newProgress);
			}
	    		
	    });
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if ((keyCode == KeyEvent.KEYCODE_BACK)) {
		    // Back first steps through visited pages; with no history it finishes the screen and
		    // still passes the key to the superclass.
		    if(todayWeb.canGoBack())	
		    {
			   todayWeb.goBack();
			   return true;
		    }
		    else
		    {
		    	finish();
		    }
	     }return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRefresh() {
		// Reloading triggers onPageFinished again, which stops the refresh spinner.
		todayWeb.reload();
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
