/*
 * Builds the home screen with a grid of two job entries, shortcut tiles that open HomeJobActivity
 * or TodayRecommedActivity, and a login button. Login state comes from a PreferencesHelper opened
 * with "isLogin", and a non-null GetInfor means the user is logged in. In that case the login
 * button is hidden and the stored JSON is parsed into a JzUser and given to the shared Single
 * instance, where Part_Time_JobFragment reads its pid. Grid taps check login again and show a
 * login dialog when it is absent.
 */
package com.briviza.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviza.UI.Custom_GridView;
import com.briviza.UI.Custom_LinImg;
import com.briviza.Utils.JsonHelper;
import com.briviza.Utils.PreferencesHelper;
import com.briviza.Utils.Single;
import com.briviza.adapter.HomeActivityAdapter;
import com.briviza.jianyu.HomeJobActivity;
import com.briviza.jianyu.PaiLiActivity;
import com.briviza.jianyu.R;
import com.briviza.jianyu.TodayRecommedActivity;
import com.briviza.jianyu.loginActivity;
import com.briviza.model.JzUser;

import java.util.ArrayList;

public class HomePageFragment extends Fragment implements View.OnClickListener {
	/**
	 * 今日推荐
	 */
	RelativeLayout homepage_Relarecommed;
	/**
	 * GridView
	 */
	Custom_GridView Home_GridView;
	/**
	 * 登录按钮
	 */
	Button loginBtn;
	/**
	 * 旅游兼职
	 */
	Custom_LinImg Home_tourJob;
	/**
	 * 查看更多
	 */
	TextView Home_More;
	/**
	 * 最新兼职
	 */
	Custom_LinImg Home_NewJob;
	/**
	 * 附近兼职
	 */
	Custom_LinImg Home_nearbyJob;
	/**
	 * Backed by tvs, times and imgIds, which initArr fills in step and passes to the adapter.
	 */
	HomeActivityAdapter adapter;

	ArrayList<String> tvs;
	ArrayList<String> times;
	ArrayList<Integer> imgIds;

	PreferencesHelper mHelper;
	/**
	 * 工具类
	 */
	Single mSingle;
	JzUser user;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.home_fragment, null);
		init(view);

		return view;
	}

	/**
	 * The view lookups come first because the listeners and the adapter set further down need
	 * these widgets to be non-null.
	 */
	private void init(View v) {
		Home_GridView = (Custom_GridView) v.findViewById(R.id.Home_GridView);
		Home_GridView.setSelector(android.R.color.transparent);
		Home_tourJob = (Custom_LinImg) v.findViewById(R.id.Home_tourJob);
		Home_NewJob = (Custom_LinImg) v.findViewById(R.id.Home_NewJob);
		Home_nearbyJob = (Custom_LinImg) v.findViewById(R.id.Home_nearbyJob);
		homepage_Relarecommed = (RelativeLayout) v
				.findViewById(R.id.homepage_Relarecommed);
		loginBtn = (Button) v.findViewById(R.id.Home_LoginBtn);
		Home_More = (TextView) v.findViewById(R.id.Home_more);

		// Registered here for the logged-out case, and the block below removes it again when a
		// login is stored.
		loginBtn.setOnClickListener(this);
		/**
		 * 登录检查
		 */
		mHelper = new PreferencesHelper(getActivity(), "isLogin");

		Home_tourJob.setOnClickListener(this);
		Home_NewJob.setOnClickListener(this);
		Home_nearbyJob.setOnClickListener(this);
		homepage_Relarecommed.setOnClickListener(this);
		Home_More.setOnClickListener(this);

		// Must run after Home_GridView is found, since it sets the grid's adapter.
		initArr();

		/**
		 * 获得Json
		 */
		PreferencesHelper preferencesHelper = new PreferencesHelper(getActivity(),
		"isLogin");
		/** 有登录 */
		if (preferencesHelper.GetInfor() != null) {
		// The button is hidden and detached from its click listener together, so a logged-in user
		// can neither see nor trigger it.
		loginBtn.setVisibility(View.GONE);
		loginBtn.setOnClickListener(null);
		
		JsonHelper mJsonHelper=new JsonHelper();
		mSingle=Single.getInstance();
		// Parses the same stored string that the null check just tested. A logged-out user leaves
		// user null, and this fragment sets no user on Single.
		user=(JzUser) mJsonHelper.getUserJson(preferencesHelper.GetInfor());
		mSingle.setUser(user);
		}
		
		Home_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent in;
				// Checked on every tap through mHelper, instead of reusing the result from init.
				if (mHelper.GetInfor() == null) {
					// 没有登录
					dialog();
				} else {
					// 有登录
					switch (position) {
					// Only the first two positions start an activity, matching the two entries
					// initArr adds, so a tap on any later position does nothing.
					case 0:
						in = new Intent(getActivity(), PaiLiActivity.class);
						in.putExtra("pai", 1);
						startActivity(in);
						break;

					case 1:
						in = new Intent(getActivity(), PaiLiActivity.class);
						in.putExtra("pai", 2);
						startActivity(in);
						break;
					}
				}
			}
		});
	}

	/**
	 * 填充数组
	 */
	public void initArr() {
		// Fresh lists are made on each call, so calling again replaces the data rather than
		// appending to it, and a new adapter is set on the grid.
		tvs = new ArrayList<String>();
		times = new ArrayList<String>();
		imgIds = new ArrayList<Integer>();

		tvs.add("渝北嘉州路发传单");
		tvs.add("保利皇冠假日酒店兼职");

		times.add("2015.4.28");
		times.add("2015.4.29");

		imgIds.add(R.drawable.meili);
		imgIds.add(R.drawable.new_job);

		adapter = new HomeActivityAdapter(tvs, times, imgIds, getActivity());
		Home_GridView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only reachable while logged out, because this button's listener is cleared when a login
		// is stored.
		case R.id.Home_LoginBtn:

			Intent loginIn = new Intent(getActivity(), loginActivity.class);
			startActivity(loginIn);
			break;

		// 旅游兼职
		case R.id.Home_tourJob:
			// The four job entries share HomeJobActivity and differ only by the "homejob" extra,
			// which runs from 1 to 4 in the order of these cases.
			Intent tourJob = new Intent(getActivity(), HomeJobActivity.class);
			tourJob.putExtra("homejob", 1);
			startActivity(tourJob);
			break;
		// 最新兼职
		case R.id.Home_NewJob:
			Intent NewJob = new Intent(getActivity(), HomeJobActivity.class);
			NewJob.putExtra("homejob", 2);
			startActivity(NewJob);
			break;
		// 附近兼职
		case R.id.Home_nearbyJob:
			Intent nearbyJob = new Intent(getActivity(), HomeJobActivity.class);
			nearbyJob.putExtra("homejob", 3);
			startActivity(nearbyJob);
			break;
		// 查看更多
		case R.id.Home_more:
			Intent moreJob = new Intent(getActivity(), HomeJobActivity.class);
			moreJob.putExtra("homejob", 4);
			startActivity(moreJob);
			break;
		case R.id.homepage_Relarecommed:
			Intent recommed = new Intent(getActivity(),
					TodayRecommedActivity.class);
			recommed.putExtra("today", 1);
			startActivity(recommed);
			break;
		}

	}

	/**
	 * 登录dialog
	 */
	private void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("请先登录");
		builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(getActivity(), loginActivity.class);
				startActivity(intent);
			}
		});

		builder.setNegativeButton("不登录",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create();
		builder.show();
	}
}
