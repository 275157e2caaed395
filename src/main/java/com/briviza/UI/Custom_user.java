/*
 * A compound view made of an icon and an edit field, inflated from a layout. The two-argument
 * constructor reads `isPwd` and the icon, sets the text size and masks input when `isPwd` is true.
 * `getText` and `setHint` delegate to the edit field, so they rely on the two-argument
 * constructor; the other constructors leave `ed` null.
 */
package com.briviza.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briviza.jianyu.R;

public class Custom_user extends LinearLayout {
	LinearLayout mLayout;
	ImageView img;
	EditText ed;
	Drawable drawable;
	boolean isPwd;
	String text;
	
	@SuppressLint("NewApi")
	public Custom_user(Context context, AttributeSet attrs, int defStyle) {
	
		super(context, attrs, defStyle);
	}
	public Custom_user(Context context) {
		super(context);
		
	}

	@SuppressLint("NewApi")
	public Custom_user(Context context,AttributeSet attrs) {
		super(context, attrs);
		
		 TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Custom_user);
		
		 // Field initialisers run before this body, so the default is false.
		 isPwd = typedArray.getBoolean(R.styleable.Custom_user_isPwd, isPwd);
		 drawable = typedArray.getDrawable(R.styleable.Custom_user_setsrc);
		 typedArray.recycle();
		 
		 mLayout = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.pwd_user_edittext, this, true);
		 img = (ImageView)mLayout.findViewById(R.id.custom_user_textView);
		 ed = (EditText)mLayout.findViewById(R.id.custom_user_editext);
		 // A bare float size is taken in sp.
		 ed.setTextSize(16f);
		 img.setBackground(drawable);
		 if(isPwd){
			 // 密码输入框
			 ed.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		 }
	}
	
	/**
	 * Returns the current contents as a new String, empty rather than null when nothing is typed.
	 */
	public String getText() {
		return ed.getText().toString();
	}

	public void setHint(String detail){
		ed.setHint(detail);
	}
}
