/*
 * Demonstrates a list with pull-down refresh and pull-up load-more, using the custom RefreshLayout
 * around a ListView. Twenty placeholder strings fill an ArrayAdapter. Both gestures wait, append
 * one timestamp string to the same backing list, notify the adapter and clear their own indicator.
 * A scroll listener only prints the scroll state and counts to standard output.
 */
package com.briviza.jianyu;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.briviza.UI.RefreshLayout;
import com.briviza.Utils.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class listviewload extends BaseActivity {

	ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listviewload);

		List<String> datas = new ArrayList<String>();

		// Seeds the items "item - 0" through "item - 19".
		for (int i = 0; i < 20; i++) {
			datas.add("item - " + i);
		}

		// The adapter wraps the datas list itself, so the handlers grow the list by adding to
		// datas and calling notifyDataSetChanged.
		final BaseAdapter adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, datas);

		 listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);

		final RefreshLayout myRefreshListView = (RefreshLayout) findViewById(R.id.swipe_layout);
		//下拉刷新的线条颜色
		myRefreshListView.setColorSchemeResources(R.color.one5, R.color.one4,R.color.one3, R.color.one2,R.color.one1,R.color.red);
		//下拉刷新
		myRefreshListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						Toast.makeText(listviewload.this, "refresh",
								Toast.LENGTH_SHORT).show();

						// After one second, one timestamp row is appended and setRefreshing(false)
						// ends the pull-down indicator, so each refresh adds exactly one row.
						myRefreshListView.postDelayed(new Runnable() {

							@Override
							public void run() {
								datas.add(new Date().toGMTString());
								adapter.notifyDataSetChanged();

								myRefreshListView.setRefreshing(false);
							}
						}, 1000);
					}
				});

	
//		上拉加载更多
		myRefreshListView.setOnLoadListener(new RefreshLayout.OnLoadListener() {

					@Override
					public void onLoad() {
						Toast.makeText(listviewload.this, "load",
								Toast.LENGTH_SHORT).show();

						// Load-more waits 1.5 seconds, appends one row and calls setLoading(false)
						// on the RefreshLayout to end the load.
						myRefreshListView.postDelayed(new Runnable() {

							@Override
							public void run() {
								datas.add(new Date().toGMTString());
								adapter.notifyDataSetChanged();

								myRefreshListView.setLoading(false);
							}
						}, 1500);
					}
		});
//		主要是给listview添加滚动监听
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
//				scrollState 滚动状态
				switch (scrollState) {
				case SCROLL_STATE_IDLE://空闲状态;
					System.out.println("空闲");
					break;
				case SCROLL_STATE_TOUCH_SCROLL://触摸后滚动;
					System.out.println("触摸过后滚动");
					break;
				case SCROLL_STATE_FLING://滚动状态;
					System.out.println("滚动状态");
					break;
				default:
					break;
				}
			}
			// view 表示listview对象
            // firstVisibleItem 表示listview第一个item的position 
            // visibleItemCount  手机可见 view item的总数
            // totalItemCount 表示listview中所有item的总数,
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Runs on every scroll callback, so it prints repeatedly during a fling.
				System.out.println("onscroll===="+visibleItemCount+"===visibleItemCount"+totalItemCount+"===totalItemCount");
			}
		});
	}

	/**
	 * Left empty; all setup happens in onCreate.
	 */
	@Override
	public void init() {
		
	}

}
