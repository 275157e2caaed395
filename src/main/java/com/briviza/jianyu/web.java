/*
 * Shows a fixed list page, Constant.URL_IMG plus /jy/indexList.html, in a WebView whose links open
 * in the same view. The Back key steps back through the page history.
 */
package com.briviza.jianyu;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briviza.Utils.Constant;

public class web extends Activity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.job_fragment);
		webView = (WebView) findViewById(R.id.job_webView);
		webView.loadUrl(Constant.URL_IMG + "/jy/indexList.html");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the previous page while history exists. At the first page it ends the
		// whole process through System.exit rather than finishing the activity.
		if (keyCode==KeyEvent.KEYCODE_BACK){
			if(webView.canGoBack()){
				webView.goBack();
				return true;
			}
			else{
				System.exit(0);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
