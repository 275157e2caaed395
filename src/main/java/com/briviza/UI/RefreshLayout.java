/*
 * A SwipeRefreshLayout that also loads more on an upward swipe. dispatchTouchEvent records where a
 * touch starts and ends, and on release canLoad checks whether the drag was an upward swipe at the
 * list's last row. If so, setLoading(true) adds the single shared footer and onLoad runs. The
 * caller must later call setLoading(false) to remove the footer before another load can start.
 */
package com.briviza.UI;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.briviza.jianyu.R;

/**
 * 下拉刷新并且上拉加载更多:在ListView的最后一行上拉时调用OnLoadListener,加载时显示listview_footer
 */
public class RefreshLayout extends SwipeRefreshLayout {
	private final int touchSlop;
	private final View footer;
	private OnLoadListener onLoadListener;
	private boolean loading;
	private float downY;
	private float lastY;

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		footer = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
	}

	public interface OnLoadListener {
		void onLoad();
	}

	public void setOnLoadListener(OnLoadListener listener) {
		onLoadListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			lastY = event.getRawY();
			if (event.getActionMasked() == MotionEvent.ACTION_UP && canLoad()) {
				setLoading(true);
				onLoadListener.onLoad();
			}
			break;
		}
		// Every event still reaches the superclass, so the pull-down refresh gesture keeps working
		// next to the load check.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * All conditions must hold: a listener is set, no load is running, a ListView child with an
	 * adapter exists, the finger rose by at least the touch slop, and the adapter's last row is
	 * visible. Example: down at 900, up at 860 and a slop of 16 give 40 ≥ 16.
	 */
	private boolean canLoad() {
		ListView listView = getListView();
		return onLoadListener != null && !loading && listView != null
				&& downY - lastY >= touchSlop && listView.getAdapter() != null
				&& listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;
	}

	private ListView getListView() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof ListView) {
				return (ListView) getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * Needs a ListView child. true adds the footer; false removes it and zeroes both recorded
	 * positions.
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;
		if (loading) {
			getListView().addFooterView(footer);
		} else {
			getListView().removeFooterView(footer);
			downY = lastY = 0;
		}
	}
}
