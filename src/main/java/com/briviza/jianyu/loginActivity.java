/*
 * Login screen that switches between a personal-user mode and a business mode and posts the typed
 * name and password to the server. Tapping either tab recolors both tabs, plays the shadow
 * animation and stores the mode in flag, which the login button reads to choose Login or
 * BusinessLogin. Each login shows a spinner while the request runs and parses the JSON reply into
 * a user or business plus a result code. On SUCCESS it saves the raw reply in preferences, puts
 * the parsed object into the Single instance and opens the matching home screen. The d extra
 * controls where back navigation leads.
 */
package com.briviza.jianyu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briviza.UI.Custom_user;
import com.briviza.UI.SpotsDialog;
import com.briviza.Utils.BaseActivity;
import com.briviza.Utils.Constant;
import com.briviza.Utils.JsonHelper;
import com.briviza.Utils.PreferencesHelper;
import com.briviza.Utils.Single;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.briviza.model.Business;
import com.briviza.model.JzUser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class loginActivity extends BaseActivity implements View.OnClickListener {
	Button loginOK;
	LinearLayout userLin, BusinessLin, back;
	TextView tv1, tv2, login_register;
	TextView titleName;
	RelativeLayout rela;
	SystemBarTintManager barTintManager;
	Custom_user userNum, userPwd;
	/**
	 * Login mode: 1 for a personal user (the default, matching the initial hint) and 2 for a
	 * business. The tab handlers set it, and the login button branches on it.
	 */
	int flag = 1;
	Animation animation;
	Single msingle;
	// 为10时按返回键跳回首页
	int d;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginactivity);
		setBar(rela, barTintManager, R.color.white);
		init();
		// The animation is loaded after init but before any click listener is attached, so it
		// exists whenever a tab handler starts it.
		animation = AnimationUtils.loadAnimation(this, R.anim.color_shadow);
		loginOK.setOnClickListener(this);
		userLin.setOnClickListener(this);
		BusinessLin.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	@Override
	public void init() {
		loginOK = (Button) findViewById(R.id.login_btnOK);
		userLin = (LinearLayout) findViewById(R.id.Login_UserLin);
		BusinessLin = (LinearLayout) findViewById(R.id.Login_BusinessLin);
		titleName = (TextView) findViewById(R.id.title_Name);
		titleName.setText("登录");
		tv1 = (TextView) findViewById(R.id.loginTv1);
		tv2 = (TextView) findViewById(R.id.loginTv2);
		back = (LinearLayout) findViewById(R.id.back_Lin);
		userNum = (Custom_user) findViewById(R.id.loginUser);
		userPwd = (Custom_user) findViewById(R.id.loginPwd);
		// A missing extra reads as 0, so only callers that pass d = 10 get the return to the home
		// page.
		d = getIntent().getIntExtra("d", 0);
		msingle = Single.getInstance();
		userNum.setHint("请输入用户名");
		userPwd.setHint("请输入密码");
		login_register = (TextView) findViewById(R.id.login_register);
		login_register.setOnClickListener(this);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_Lin:
			// With d = 10, the back button opens HomePageActivity with extra dd = 11 before
			// finishing; otherwise it just closes this screen.
			if (d == 10) {
				Intent intent = new Intent(this, HomePageActivity.class);
				intent.putExtra("dd", 11);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
			break;
		case R.id.Login_UserLin:
			BusinessLin.setBackgroundColor(getResources().getColor(
					R.color.white));
			userLin.setBackgroundColor(getResources().getColor(R.color.orange));
			userLin.startAnimation(animation);
			tv1.setTextColor(getResources().getColor(R.color.white));
			tv2.setTextColor(getResources().getColor(R.color.orange));
			// Personal mode shows the register link. Business mode hides it with INVISIBLE, which
			// keeps its layout space.
			flag = 1;
			userNum.setHint("请输入用户名");
			login_register.setVisibility(View.VISIBLE);
			break;
		case R.id.Login_BusinessLin:
			BusinessLin
					.setBackgroundColor(getResources().getColor(R.color.orange));
			userLin.setBackgroundColor(getResources().getColor(R.color.white));
			BusinessLin.startAnimation(animation);
			tv1.setTextColor(getResources().getColor(R.color.orange));
			tv2.setTextColor(getResources().getColor(R.color.white));
			flag = 2;
			userNum.setHint("请输入商家用户名");
			login_register.setVisibility(View.INVISIBLE);
			break;
		case R.id.login_btnOK:
			// The text fields are sent as typed; only the values 1 and 2 are ever assigned to
			// flag.
			if (flag == 1) {
				Login(userNum.getText(), userPwd.getText());
			} else if (flag == 2) {
				BusinessLogin(userNum.getText(), userPwd.getText());
			}
			break;
		case R.id.login_register:
			Intent in = new Intent(this, RegisterActivity.class);
			startActivity(in);
			break;
		}
	}

	// 用户登录
	private void Login(String userName, String Pwd) {
		// Posts txcode, tel and userPwd as form fields to servletURlS + UserRegister; the
		// callbacks below drive the spinner, the toasts and navigation.
		HttpUtils mHttpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("txcode", Constant.loginCode);
		params.addBodyParameter("tel", userName);
		params.addBodyParameter("userPwd", Pwd);
		// A fresh spinner is made for each request and captured by the callback: onStart shows it,
		// and the failure, SUCCESS and FAIL paths dismiss it.
		final SpotsDialog mDialog = new SpotsDialog(loginActivity.this);
		mHttpUtils.send(HttpRequest.HttpMethod.POST, Constant.servletURlS
				+ Constant.UserRegister, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						mDialog.setMessage("登录中。。。");
						mDialog.show();
						super.onStart();
					}
					@Override
					public void onFailure(HttpException exception,
							String message) {
						mDialog.dismiss();
						Toast.makeText(loginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
					}
					@Override
					public void onSuccess(ResponseInfo<String> response) {
						JsonHelper jsonHelper = new JsonHelper();
						// The reply is parsed twice, once into a JzUser and once for its result
						// code; only retCode decides what happens next.
						JzUser user = (JzUser) jsonHelper.getUserJson(response.result);
						ResultCode code = (ResultCode) jsonHelper.getResultCode(response.result);
						PreferencesHelper mHelper = new PreferencesHelper(
								loginActivity.this, "isLogin");// 登录状态
						// On SUCCESS the raw JSON reply is saved in the isLogin preferences, and
						// the parsed user becomes the current user in Single before
						// HomePageActivity opens and this screen finishes. FAIL keeps the screen
						// open so the user can retry.
						if (code.retCode.equals("SUCCESS")) {
							mHelper.SaveLoginInfor(response.result);
							msingle.setUser(user);
							System.out.println(response.result);
							Toast.makeText(loginActivity.this, "登录成功",
									Toast.LENGTH_SHORT).show();
							mDialog.dismiss();
							Intent intent = new Intent(loginActivity.this,
									HomePageActivity.class);
							startActivity(intent);
							finish();
						} else if (code.retCode.equals("FAIL")) {
							Toast.makeText(loginActivity.this, "登录失败,用户名或密码错误",
									Toast.LENGTH_SHORT).show();
							mDialog.dismiss();
						}
					}
				});
	}

	// 商户登录
	public void BusinessLogin(String BusinessName, String Pwd) {
		HttpUtils mHttpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// Business login uses txcode loginBusiness and the field names BunsinessName and password,
		// posted to BusinessServlet.
		params.addBodyParameter("txcode", Constant.loginBusiness);
		params.addBodyParameter("BunsinessName", BusinessName);
		params.addBodyParameter("password", Pwd);
		final SpotsDialog mDialog = new SpotsDialog(loginActivity.this);
		mHttpUtils.send(HttpRequest.HttpMethod.POST, Constant.servletURlS
				+ Constant.BusinessServlet, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						mDialog.setMessage("登录中。。。");
						mDialog.show();
						super.onStart();
					}

					@Override
					public void onFailure(HttpException exception,
							String message) {
						mDialog.dismiss();
						Toast.makeText(loginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						JsonHelper jsonHelper = new JsonHelper();
						Business business = (Business) jsonHelper
								.getBusinessJson(response.result);
						ResultCode code = (ResultCode) jsonHelper
								.getResultCode(response.result);
						PreferencesHelper mHelper = new PreferencesHelper(
								loginActivity.this, "isLogin");
						// A second preferences store, isBusinessLogin, marks the stored login as a
						// business login; it is written only on SUCCESS.
						PreferencesHelper mHelper2 = new PreferencesHelper(
								loginActivity.this, "isBusinessLogin");
						if (code.retCode.equals("SUCCESS")) {
							mHelper.SaveLoginInfor(response.result);
							// Stores the literal string isBusinessLogin as its value, while the
							// full reply goes into the isLogin store, just as for a user login.
							mHelper2.SaveLoginInfor("isBusinessLogin");
							System.out.println(response.result);
							Toast.makeText(loginActivity.this, "登录成功",
									Toast.LENGTH_SHORT).show();
							// The parsed Business goes into Single, and BusinessActivity opens
							// instead of HomePageActivity.
							msingle.setBusiness(business);
							mDialog.dismiss();
							Intent in = new Intent(loginActivity.this,
									BusinessActivity.class);
							startActivity(in);
							finish();
						} else if (code.retCode.equals("FAIL")) {
							Toast.makeText(loginActivity.this, "登录失败,用户名或密码错误",
									Toast.LENGTH_SHORT).show();
							mDialog.dismiss();
						}
					}
				});

	}

	// 返回键的点击事件
	@Override
	public void onBackPressed() {
		// With d = 10, HomePageActivity starts with dd = 11 and this activity is finished;
		// super.onBackPressed still runs afterwards in both cases.
		if (d == 10) {
			Intent intent = new Intent(this, HomePageActivity.class);
			intent.putExtra("dd", 11);
			startActivity(intent);
			finish();
		}
		super.onBackPressed();
	}
}
