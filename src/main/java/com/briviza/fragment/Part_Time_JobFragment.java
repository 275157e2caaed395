/*
 * Shows a web page of job listings in a WebView, with the request URL carrying the pid of the user
 * held in the shared Single instance. Links that begin with "tel" go to the phone dialer instead
 * of loading. The back key steps back through the WebView's history before the host gets it.
 */
package com.briviza.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briviza.Utils.Constant;
import com.briviza.Utils.Single;
import com.briviza.jianyu.R;

public class Part_Time_JobFragment extends Fragment{

	/**
	 * 加载页面
	 */
	WebView webview;
	/**
	 * Single工具
	 */
	Single msingle;
	@SuppressLint({ "SetJavaScriptEnabled", "ResourceAsColor" }) 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.job_fragment, container, false);
		// init has to run first, because it finds the WebView and fetches the Single instance that
		// the pid lookup below reads.
		init(view);
		
		 String pid;
		  // Without a user, pid is empty and the request goes out with no pid.
		  if(msingle.getUser() == null){ 
			  pid = "";
		  }else{ 
			  pid =   msingle.getUser().getPid();
		  }
		  
		 // The pid goes straight after Constant.indexList with no separator, followed by a status
		 // parameter fixed at 0, so a pid of "7" makes the URL end in "7&status=0".
		 webview.loadUrl(Constant.URL2 + Constant.indexList + pid + "&status=0");
		 WebSettings webSettings = webview.getSettings();
		 webSettings.setJavaScriptEnabled(true);
		 webSettings.setDomStorageEnabled(true); 
		 webview.setWebViewClient(new WebViewClient() {

			 	@Override 
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					boolean z = false; 
					// Links starting with "tel" open the dialer, where the user places the call.
					// Returning true keeps the WebView from loading them.
					if(url.substring(0 , 3).equals("tel")){
			            Intent in = new  Intent(Intent.ACTION_DIAL, Uri.parse(url));  
			        	 startActivity(in); 
			        	 z = true;
			        }else{ 
						// Any other URL is left to the default WebViewClient handling.
						z = super.shouldOverrideUrlLoading(view, url);
					}
			        return z;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					
					super.onPageFinished(view, url);
				}
				
			});
		 
		 webview.setOnKeyListener(new  View.OnKeyListener(){  
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				    boolean z = false;
				    // Only the key-down half of a back press is acted on, and the matching key-up
				    // returns false.
				    if(event.getAction() == KeyEvent.ACTION_DOWN){
			            if (keyCode == KeyEvent.KEYCODE_BACK){ 
			        	      if(webview.canGoBack()){
			        	    	webview.goBack();
			        	        // Returning true consumes the key only when there was a page to go
			        	        // back to. With no history, false lets the activity handle back as
			        	        // usual.
			        	        z = true;
			        	      } 
			        	}
				    }	
					return z;
				}});

		 webview.setWebChromeClient(new WebChromeClient(){

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			
				super.onProgressChanged(view, newProgress);
			}
		       
		 });
	
		return view;
	}
	public void init(View view){
		webview = (WebView) view.findViewById(R.id.job_webView);
		msingle=Single.getInstance();
	}

}
