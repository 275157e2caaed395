/*
 * Main screen: a ViewPager of four fragments (home, part-time jobs, find, personal) switched by
 * four bottom tab views whose icons and labels mark the selected page. On creation it restores
 * login state from two PreferencesHelper stores. A stored business login sends the user to
 * BusinessActivity; a stored user JSON is parsed into the Single singleton and then refreshed from
 * the server. The personal page (index 3) is gated: a tab click or a swipe to it shows a login
 * prompt when neither store holds data. The intent extras "loginFlag" and "dd" pick the starting
 * page.
 */
package com.briviza.jianyu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briviza.Utils.AppManager;
import com.briviza.Utils.Constant;
import com.briviza.Utils.JsonHelper;
import com.briviza.Utils.PreferencesHelper;
import com.briviza.Utils.Single;
import com.briviza.adapter.MyFragmentPagerAdapter;
import com.briviza.fragment.FindFragment;
import com.briviza.fragment.HomePageFragment;
import com.briviza.fragment.Part_Time_JobFragment;
import com.briviza.fragment.PersonalFragment;
import com.briviza.model.JzUser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class HomePageActivity extends FragmentActivity {

	ViewPager mPager;

	ArrayList<Fragment> fragments;

	//切换按钮
    private ImageView home,jianzhi,find,personal;
    private LinearLayout view1,view2,view3,view4;
    TextView homepage_TabHomeTV,homepage_TabJianZhiTV,
    		 homepage_TabFindTV,homepage_TabPersonalTV;

	//当前页卡编号
	private int currIndex = 0;
	
	/**
	 * mHelper2 reads the "isLogin" store (user JSON) and mHelper the "isBusinessLogin" store; a
	 * non-null GetInfor() from either counts as logged in.
	 */
	PreferencesHelper mHelper2,mHelper;
	Single msingle;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ImageLoader is set up before any view or fragment exists. requestWindowFeature has to
		// come before setContentView, or Android throws.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.homepageactivity);
		// init runs before InitViewPager, so the singleton user from preferences is set before the
		// fragments are created.
		init();
		InitViewPager();
		InitLin();
		//处理Activity间的跳转并显示对应的Fragment的
		Intent in = getIntent();
		int i = in.getIntExtra("loginFlag", 0);
		// loginFlag 1 moves to the personal page; because the page-change listener is already
		// registered, it runs the login check and highlights that tab.
		if(i == 1){
			mPager.setCurrentItem(3);
		}
		int j = in.getIntExtra("dd", 0);
		// dd 11 asks for page 0, which is already current after InitViewPager.
		if(j == 11){
			mPager.setCurrentItem(0);
		}
	}
	public void init(){
		home = (ImageView)findViewById(R.id.homepage_TabHomeImg);
		jianzhi = (ImageView)findViewById(R.id.homepage_TabJianZhiImg);
		find = (ImageView)findViewById(R.id.homepage_TabFindImg);
		personal = (ImageView)findViewById(R.id.homepage_TabPersonalImg);
		homepage_TabHomeTV = (TextView)findViewById(R.id.homepage_TabHomeTV);
		homepage_TabJianZhiTV = (TextView)findViewById(R.id.homepage_TabJianZhiTV);
		homepage_TabFindTV = (TextView)findViewById(R.id.homepage_TabFindTV);
		homepage_TabPersonalTV = (TextView)findViewById(R.id.homepage_TabPersonalTV);
		
		mHelper2 = new PreferencesHelper(HomePageActivity.this, "isLogin");
		mHelper = new PreferencesHelper(HomePageActivity.this, "isBusinessLogin");
		// 单页面
		AppManager appManager = AppManager.getInstance();
		appManager.addActivity(this);
		appManager.finishOthersActivity(HomePageActivity.class);
		msingle = Single.getInstance();
		// A stored business login takes priority: BusinessActivity is started and this activity is
		// finished.
		if(mHelper.GetInfor() != null){
			Intent intent = new Intent(HomePageActivity.this, BusinessActivity.class);
			startActivity(intent);
			finish();
		}
		// The stored user goes into the singleton at once, so it is available before
		// UpdateUserInfor's server reply arrives.
		if(mHelper2.GetInfor() != null){
			JsonHelper jsonHelper = new JsonHelper();
			JzUser user = (JzUser)jsonHelper.getUserJson(mHelper2.GetInfor());
			msingle.setUser(user);
			UpdateUserInfor(user.getPid());
		}
	}
	public void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.homePage_view_pager);
		fragments = new ArrayList<Fragment>();
		
		HomePageFragment homef = new HomePageFragment();
		Part_Time_JobFragment partf = new Part_Time_JobFragment();
		FindFragment findf = new FindFragment();
		PersonalFragment perf = new PersonalFragment();

		
		// The add order fixes the page indexes used by LinListener and onPageSelected: 0 home, 1
		// part-time, 2 find, 3 personal.
		fragments.add(homef);
		fragments.add(partf);
		fragments.add(findf);
		fragments.add(perf);
		
		mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
		mPager.setCurrentItem(0);
		// Registered after setCurrentItem(0), so that first selection does not run onPageSelected.
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	public void InitLin(){
		view1 = (LinearLayout)findViewById(R.id.Homepage_homeLin);
		view2 = (LinearLayout)findViewById(R.id.Homepage_jianzhiLin);
		view3 = (LinearLayout)findViewById(R.id.Homepage_findLin);
		view4 = (LinearLayout)findViewById(R.id.Homepage_personalLin);
		view1.setOnClickListener(new LinListener(0));
		view2.setOnClickListener(new LinListener(1));
		view3.setOnClickListener(new LinListener(2));
		view4.setOnClickListener(new LinListener(3));
	}
	/**
	 * Click handler for one bottom tab; index is the pager page it selects, 0 to 3.
	 */
	public class LinListener implements View.OnClickListener{
		private int index = 0;
		public LinListener(int index){
			this.index = index;
		}
		@Override
		public void onClick(View v) {
			// Only the personal tab is gated. With neither store filled, a prompt appears and the
			// pager does not move: "登录" opens loginActivity with extra d=10, and "不登录" returns to
			// page 0.
			if(index == 3){
				if(mHelper2.GetInfor() == null && mHelper.GetInfor() == null){
					AlertDialog.Builder builder = new AlertDialog.Builder(HomePageActivity.this);
					builder.setTitle("提示");
					builder.setMessage("你还没有登录,请先登录吧");
					builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(HomePageActivity.this, loginActivity.class);
							intent.putExtra("d", 10);
							startActivity(intent);
						}
					});
					builder.setNegativeButton("不登录", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mPager.setCurrentItem(0);
							dialog.dismiss();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
					// While the prompt is up, the icons are set to the home tab's highlighted
					// state.
					home.setBackgroundResource(R.drawable.preehome);
					jianzhi.setBackgroundResource(R.drawable.jianzhi);
					find.setBackgroundResource(R.drawable.faxian);
					personal.setBackgroundResource(R.drawable.me);
				}else{
					mPager.setCurrentItem(index);
				}
			}else{
				mPager.setCurrentItem(index);
			}
		}
	}
	
	/**
	 * Highlights the selected tab: its icon switches to the pree-prefixed drawable and its label
	 * to tab_TextColor, while the other three get the plain icon and black text. Example: index 2
	 * gives find the preefaxian icon and the find label tab_TextColor.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		@Override
		public void onPageScrollStateChanged(int state) {
		}
		@Override
		public void onPageSelected(int index) {
			currIndex = index;
			if(index == 0){
				home.setBackgroundResource(R.drawable.preehome);
				jianzhi.setBackgroundResource(R.drawable.jianzhi);
				find.setBackgroundResource(R.drawable.faxian);
				personal.setBackgroundResource(R.drawable.me);
				homepage_TabHomeTV.setTextColor(getResources().getColor(R.color.tab_TextColor));
				homepage_TabJianZhiTV.setTextColor(getResources().getColor(R.color.black));
				homepage_TabFindTV.setTextColor(getResources().getColor(R.color.black));
				homepage_TabPersonalTV.setTextColor(getResources().getColor(R.color.black));
			}else if(index == 1){
				home.setBackgroundResource(R.drawable.home);
				jianzhi.setBackgroundResource(R.drawable.preejianzhi);
				find.setBackgroundResource(R.drawable.faxian);
				personal.setBackgroundResource(R.drawable.me);
				homepage_TabHomeTV.setTextColor(getResources().getColor(R.color.black));
				homepage_TabJianZhiTV.setTextColor(getResources().getColor(R.color.tab_TextColor));
				homepage_TabFindTV.setTextColor(getResources().getColor(R.color.black));
				homepage_TabPersonalTV.setTextColor(getResources().getColor(R.color.black));
			}else if(index == 2){
				home.setBackgroundResource(R.drawable.home);
				jianzhi.setBackgroundResource(R.drawable.jianzhi);
				find.setBackgroundResource(R.drawable.preefaxian);
				personal.setBackgroundResource(R.drawable.me);
				homepage_TabHomeTV.setTextColor(getResources().getColor(R.color.black));
				homepage_TabJianZhiTV.setTextColor(getResources().getColor(R.color.black));
				homepage_TabFindTV.setTextColor(getResources().getColor(R.color.tab_TextColor));
				homepage_TabPersonalTV.setTextColor(getResources().getColor(R.color.black));
			}else if(index == 3){
				// Reached by a swipe to page 3 or by setCurrentItem(3). A tab click without login
				// never gets here, because LinListener does not move the pager then, so only one
				// prompt is shown. Here the personal page is already showing behind the prompt.
				if(mHelper2.GetInfor() == null && mHelper.GetInfor() == null){
					AlertDialog.Builder builder = new AlertDialog.Builder(HomePageActivity.this);
					builder.setTitle("提示");
					builder.setMessage("你还没有登录,请先登录吧");
					builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(HomePageActivity.this, loginActivity.class);
							intent.putExtra("d", 10);
							startActivity(intent);
						}
					});
					builder.setNegativeButton("不登录", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mPager.setCurrentItem(0);
							dialog.dismiss();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
					home.setBackgroundResource(R.drawable.preehome);
					jianzhi.setBackgroundResource(R.drawable.jianzhi);
					find.setBackgroundResource(R.drawable.faxian);
					personal.setBackgroundResource(R.drawable.me);
				}else{
					home.setBackgroundResource(R.drawable.home);
					jianzhi.setBackgroundResource(R.drawable.jianzhi);
					find.setBackgroundResource(R.drawable.faxian);
					personal.setBackgroundResource(R.drawable.preeme);
					homepage_TabHomeTV.setTextColor(getResources().getColor(R.color.black));
					homepage_TabJianZhiTV.setTextColor(getResources().getColor(R.color.black));
					homepage_TabFindTV.setTextColor(getResources().getColor(R.color.black));
					homepage_TabPersonalTV.setTextColor(getResources().getColor(R.color.tab_TextColor));
				}
			}
		}
	}
	
	// update user info
	private void UpdateUserInfor(String pid){
		// Posts txcode Constant.adduser and the pid to servletURlS + JzUserServlet; xUtils sends
		// it in the background and calls one of the callbacks below later.
		HttpUtils mHttpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("txcode", Constant.adduser);
		params.addBodyParameter("pid", pid);
		mHttpUtils.send(HttpRequest.HttpMethod.POST, Constant.servletURlS+Constant.JzUserServlet, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String message) {
				// On a network failure only a toast appears; the user loaded from preferences
				// stays in the singleton.
				Toast.makeText(HomePageActivity.this, "更新用户信息失败", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JsonHelper jsonHelper = new JsonHelper();
				JzUser user = (JzUser)jsonHelper.getUserJson(responseInfo.result);
				// The same response body is parsed twice: once as a user and once for its retCode.
				ResultCode code = (ResultCode)jsonHelper.getResultCode(responseInfo.result);
				// Opens the same "isLogin" store as mHelper2, so the response saved here is what
				// init parses on the next start.
				PreferencesHelper mHelper = new PreferencesHelper(HomePageActivity.this, "isLogin");
				// Only SUCCESS stores the raw response and replaces the singleton user; FAIL and
				// any other code leave both unchanged.
				if(code.retCode.equals("SUCCESS")){
					mHelper.SaveLoginInfor(responseInfo.result);
					msingle.setUser(user);
				}else if(code.retCode.equals("FAIL")){
				}
			}
		});
	}
}
