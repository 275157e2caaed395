/*
 * A loading dialog that can't be cancelled. onCreate reads the spot count and default text from
 * the SpotsDialogDefault style and adds that many spot views to the progress frame. Each spot
 * slides endlessly from just off the left edge to the frame width. All the slides sit in one
 * AnimatorSet, started in onStart and ended in onStop, so onCreate must run before either.
 */
package com.briviza.UI;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briviza.jianyu.R;

import java.util.ArrayList;

/**
 * 加载对话框:一行圆点从左到右移动,下面显示提示文字
 */
public class SpotsDialog extends Dialog {
	private static final int DURATION = 1500;
	private CharSequence message;
	private TextView title;
	private AnimatorSet spots;

	public SpotsDialog(Context context) {
		super(context, R.style.SpotsDialogDefault);
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);
		// The TypedArray is read and then recycled before any view is touched; the count falls
		// back to 5 when the style gives none.
		TypedArray style = getContext().obtainStyledAttributes(null, R.styleable.Dialog, 0, R.style.SpotsDialogDefault);
		int count = style.getInt(R.styleable.Dialog_DialogSpotCount, 5);
		// A message set through setMessage before onCreate wins over the style's text.
		if (message == null) {
			message = style.getString(R.styleable.Dialog_DialogTitleText);
		}
		style.recycle();
		title = (TextView) findViewById(R.id.title);
		title.setText(message);
		FrameLayout progress = (FrameLayout) findViewById(R.id.progress);
		int size = getContext().getResources().getDimensionPixelSize(R.dimen.spot_size);
		int width = getContext().getResources().getDimensionPixelSize(R.dimen.progress_width);
		ArrayList<Animator> moves = new ArrayList<Animator>();
		for (int i = 0; i < count; i++) {
			View spot = new View(getContext());
			spot.setBackgroundResource(R.drawable.spot);
			progress.addView(spot, new FrameLayout.LayoutParams(size, size));
			ObjectAnimator move = ObjectAnimator.ofFloat(spot, "translationX", -size, width);
			move.setDuration(DURATION);
			// Spreads half a cycle over the spots; with 5 spots the integer delays are 0, 150,
			// 300, 450 and 600 ms.
			move.setStartDelay(i * DURATION / (2 * count));
			move.setRepeatCount(ValueAnimator.INFINITE);
			move.setInterpolator(new HesitateInterpolator());
			moves.add(move);
		}
		spots = new AnimatorSet();
		spots.playTogether(moves);
	}

	@Override
	protected void onStart() {
		super.onStart();
		spots.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		spots.end();
	}

	public void setMessage(CharSequence message) {
		this.message = message;
		// Before onCreate there is no title view yet, so the text is only stored for onCreate to
		// apply.
		if (title != null) {
			title.setText(message);
		}
	}
}
