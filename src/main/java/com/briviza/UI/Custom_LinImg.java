/*
 * A compound view that inflates an image view and a text view into itself and styles both from XML
 * attributes. The two-argument constructor reads the text, drawable, sizes, margin and colour,
 * recycles the array, then inflates the layout and configures both children. The one-argument
 * constructor does none of this, so `im` and `tv` stay null there.
 */
package com.briviza.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.jianyu.R;

public class Custom_LinImg extends LinearLayout{
		LinearLayout mLayout;
		TextView tv;
		ImageView im;
		Drawable drawable;
		int color;
		String textSize;
		float margin;
		float width;
		float height;
		String text;
		
		public Custom_LinImg(Context context) {
			super(context);
		}

		@SuppressLint("NewApi")
		public Custom_LinImg(Context context,AttributeSet attrs) {
			super(context, attrs);
			//获取xml中属性
			 TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Custom_LinImg);
			 text   = typedArray.getString(R.styleable.Custom_LinImg_Text);
			 drawable  = typedArray.getDrawable(R.styleable.Custom_LinImg_src);
			 // `getDimension` returns pixels, and the width and height fall back to 50 px when the
			 // attribute is absent.
			 width = typedArray.getDimension(R.styleable.Custom_LinImg_width, 50f);
			 height = typedArray.getDimension(R.styleable.Custom_LinImg_height, 50f);
			 textSize = typedArray.getString(R.styleable.Custom_LinImg_textsize);
			 margin = typedArray.getDimension(R.styleable.Custom_LinImg_margin, 5f);
			 // The colour is read as a plain int and defaults to black.
			 color = typedArray.getInt(R.styleable.Custom_LinImg_Textcolor, Color.BLACK);
			 typedArray.recycle();
			//引入布局
			mLayout = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.custom_linimg, this, true);
			 im = (ImageView)mLayout.findViewById(R.id.CimageView1);
			 tv = (TextView)mLayout.findViewById(R.id.CtextView1);
			 // These params are built from this view's own XML attributes, so layout_width and
			 // layout_height come from there; only the top margin is then replaced.
			 LayoutParams lltv = new LayoutParams(context, attrs); 
			 lltv.setMargins(0,(int)margin,0,0);
			 tv.setLayoutParams(lltv);
			tv.setText(text);
			// `String.valueOf` turns a missing attribute into "null", so this never throws. Only
			// the exact string "15" shrinks the text, to 12sp.
			if (String.valueOf(textSize).equals("15")) {
				tv.setTextSize(12);
			}
			tv.setTextColor(color);
			
			//为控件设置属性
			LayoutParams ll = new LayoutParams(context, attrs); 
			// Dimensions are truncated to int, so 50.7 px becomes 50.
			ll.width = (int)width;
			ll.height = (int)height;
			 im.setLayoutParams(ll);
			 im.setBackground(drawable);
		}
	
}
