/*
 * A base for activities that removes the title bar and registers a network receiver on create. It
 * shares helpers: a toast, a one-button dialog, translucent status bar tinting for the title area,
 * and hiding the keyboard on touches that reach the activity. Subclasses supply `init`.
 */
package com.briviza.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.briviza.jianyu.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public abstract class BaseActivity extends Activity {

	
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, or Android throws. Placing
		// it first keeps subclasses safe as long as they set content after this runs.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		//注册网络监听广播
		APPUtils.registerBroadReceiver(this);
	}
	/**
	 * 提示工具
	 */
	public void BToast(String content,int ShowTime){
		Toast.makeText(getBaseContext(), content, ShowTime).show();
	}
	/**
	 * 初始化
	 */
	public abstract void init();
	@SuppressLint("InlinedApi")
	protected void setTranslucentStatus(boolean on) {
	        Window win = getWindow();
	        WindowManager.LayoutParams winParams = win.getAttributes();
	        // Only the translucent-status bit is set or cleared; the other flags are kept. Nothing
	        // changes until `setAttributes` is called.
	        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
	        if (on) {
	            winParams.flags |= bits;
	        } else {
	            winParams.flags &= ~bits;
	        }
	        win.setAttributes(winParams);
	    
	}
	/**
	 * `color` is a colour resource id, used both for the title background and for the status bar
	 * tint. The layout must contain `title_Rela`.
	 */
	protected void setBar(RelativeLayout relativeLayout,SystemBarTintManager mTintManager,int color){
	  //UI颜色设置
	    @SuppressWarnings("deprecation")
		RelativeLayout titleLayout = (RelativeLayout)findViewById(R.id.title_Rela);
	    titleLayout.setBackgroundColor(getResources().getColor(color));
		// From KitKat on, the status bar becomes translucent. The title is then given a 200 px
		// height and a 20 px top margin, and the bar is tinted with the same colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		    setTranslucentStatus(true);
		   
		    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		    		 LinearLayout.LayoutParams.MATCH_PARENT,200);
		    params.topMargin = 20;
		    titleLayout.setLayoutParams(params);
		    
		    mTintManager = new SystemBarTintManager(this);
		    mTintManager.setStatusBarTintEnabled(true);
		    mTintManager. setStatusBarTintResource(color);
		  
		}
	}
	//点击其他地方隐藏键盘
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// An activity's `onTouchEvent` only sees touches that no view consumed. Taps on blank
			// areas hide the keyboard and are still passed on to super.
			InputMethodManager immManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
			View focusView = this.getCurrentFocus();
			if(immManager.isActive() && focusView != null){
				immManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			return super.onTouchEvent(event);
		}
		//弹窗
		public void MyDialog(String title,String message,String BtnText){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title);
			builder.setMessage(message);
			// The single button only dismisses the dialog.
			builder.setPositiveButton(BtnText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					
				}
			});
			builder.create().show();
			
		}
}
