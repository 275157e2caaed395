/*
 * Shows and edits the business profile and offers the account actions. init fills a list with five
 * label/value rows taken from the cached Business in Single. Saving copies the edited texts back
 * into contentArr and posts them with UpdateInfor. On success, BusinessLogin logs in again with
 * the stored credentials, so the saved login and the cached Business pick up the new data, and
 * BusinessActivity is brought back to the top. The other rows open the job history page or the
 * password screen, or log out by clearing the stored login data and returning to HomePageActivity.
 */
package com.briviza.jianyu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briviza.UI.SpotsDialog;
import com.briviza.Utils.BaseActivity;
import com.briviza.Utils.Constant;
import com.briviza.Utils.JsonHelper;
import com.briviza.Utils.PreferencesHelper;
import com.briviza.Utils.Single;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.briviza.adapter.BusinessInformationAdapter;
import com.briviza.model.Business;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class BusinessInformationActivity extends BaseActivity implements
		View.OnClickListener {
	ListView listView;
	LinearLayout back,Business_ExitLin,checkJobRecordLin,AlerBusinessPwdLin;
	TextView titleName, title_rightTv;
	BusinessInformationAdapter adapter;
	ArrayList<String> labelArr, contentArr;
	Single msingle;
	SystemBarTintManager mTintManager;
	RelativeLayout rela;
	PreferencesHelper mHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.businessinformation);
		init();
		back.setOnClickListener(this);
	}

	public void init() {
		listView = (ListView) findViewById(R.id.busiInformation_ListView);
		back = (LinearLayout) findViewById(R.id.back_Lin);
		titleName = (TextView) findViewById(R.id.title_Name);
		title_rightTv = (TextView) findViewById(R.id.title_rightTv);
		checkJobRecordLin = (LinearLayout) findViewById(R.id.checkJobRecordLin);
		AlerBusinessPwdLin = (LinearLayout) findViewById(R.id.AlerBusinessPwdLin);
		Business_ExitLin = (LinearLayout) findViewById(R.id.Business_ExitLin);
		title_rightTv.setVisibility(View.VISIBLE);
		msingle = Single.getInstance();

		title_rightTv.setText("保存修改");
		title_rightTv.setOnClickListener(this);
		checkJobRecordLin.setOnClickListener(this);
		Business_ExitLin.setOnClickListener(this);
		AlerBusinessPwdLin.setOnClickListener(this);
		titleName.setText("商家信息");
		// labelArr and contentArr are parallel lists, and index i of each forms one row. The order
		// (0 company, 1 address, 2 contact, 3 phone, 4 email) must match in both lists and in the
		// indexes read when saving.
		labelArr = new ArrayList<String>();
		contentArr = new ArrayList<String>();

		labelArr.add("公司名称");
		labelArr.add("公司地址");
		labelArr.add("联系人");
		labelArr.add("联系电话");
		labelArr.add("Email");

		contentArr.add(msingle.getBusiness().getBusdetail().getCompany());
		contentArr.add(msingle.getBusiness().getBusdetail().getAddress());
		contentArr.add(msingle.getBusiness().getReaName());
		contentArr.add(msingle.getBusiness().getBusdetail().getPhone());
		contentArr.add(msingle.getBusiness().getBusdetail().getEmail());

		adapter = new BusinessInformationAdapter(BusinessInformationActivity.this, labelArr,
				contentArr);
		listView.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.back_Lin:
				finish();
				break;
			case R.id.title_rightTv:
				// contentArr: 公司名称, 公司地址, 联系人, 联系电话, Email
				for (int i = 0; i < listView.getChildCount(); i++) {
					contentArr.set(listView.getFirstVisiblePosition() + i, ((EditText) listView.getChildAt(i).findViewById(R.id.businListViewED)).getText().toString());
				}
				// Maps the list onto UpdateInfor's parameters: address from index 1, email from 4,
				// phone from 3, business name from 0 and contact name from 2.
				UpdateInfor(contentArr.get(1), contentArr.get(4), contentArr.get(3),
						contentArr.get(0), contentArr.get(2));
				break;
			case R.id.checkJobRecordLin:
				Intent intent=new Intent(BusinessInformationActivity.this, Business_second.class);
				// Flag 4 makes Business_second load the history page for this business.
				intent.putExtra("BusinessFlag", 4);
				startActivity(intent);
				break;
			case R.id.AlerBusinessPwdLin:
				Intent intent3=new Intent(BusinessInformationActivity.this, BusinessAlterPwd.class);
				startActivity(intent3);
				break;
			case R.id.Business_ExitLin:
				// Logging out clears both the "isLogin" and the "isBusinessLogin" preference
				// stores. The screen then finishes, so going back does not return to it.
				mHelper = new PreferencesHelper(BusinessInformationActivity.this, "isLogin");
				PreferencesHelper mHelper2 = new PreferencesHelper(BusinessInformationActivity.this, "isBusinessLogin");
				mHelper.clear();
				mHelper2.clear();
				Intent intent2=new Intent(BusinessInformationActivity.this, HomePageActivity.class);
				startActivity(intent2);
				finish();
				break;
			
		}
		
	}
	// 跟新信息
		private void UpdateInfor(String address, String email, String phone,
				String businessName, String reaName) {
			// Sends the five edited values and the business pid to the business servlet. The
			// dialog opens in onStart and is closed in each outcome below.
			HttpUtils mHttpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("txcode", Constant.updateInfor);
			params.addBodyParameter("pid", msingle.getBusiness().getPid());
			params.addBodyParameter("address", address);
			params.addBodyParameter("email", email);
			params.addBodyParameter("phone", phone);
			params.addBodyParameter("businessName", businessName);
			params.addBodyParameter("reaName", reaName);
			final SpotsDialog mDialog = new SpotsDialog(this);

			mHttpUtils.send(HttpRequest.HttpMethod.POST, Constant.servletURlS
					+ Constant.BusinessServlet, params,
					new RequestCallBack<String>() {

						@Override
						public void onStart() {
							mDialog.setMessage("保存中。。。");
							mDialog.show();
							super.onStart();
						}

						@Override
						public void onFailure(HttpException exception,
								String message) {
							mDialog.dismiss();
							Toast.makeText(BusinessInformationActivity.this, "保存失败",
									Toast.LENGTH_LONG).show();

						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {

							JsonHelper jsonHelper = new JsonHelper();
							ResultCode code = (ResultCode) jsonHelper
									.getResultCode(responseInfo.result);
							// The new login uses the user name and password read from the stored
							// login, not values typed here. It runs asynchronously, and finish()
							// is called right after it is started.
							if (code.retCode.equals("SUCCESS")) {
								Toast.makeText(BusinessInformationActivity.this,
										"保存成功", Toast.LENGTH_SHORT).show();
								mHelper = new PreferencesHelper(BusinessInformationActivity.this, "isLogin");
								Business business=(Business) jsonHelper.getBusinessJson(mHelper.GetInfor());
								BusinessLogin(business.getUserName(),business.getPassword());
								mDialog.dismiss();
								finish();
							} else {
								Toast.makeText(BusinessInformationActivity.this,
										"保存失败", Toast.LENGTH_SHORT).show();
								mDialog.dismiss();

							}

						}
					});
		}
		/**
		 * Logs in again with the given credentials. Only a SUCCESS reply replaces the stored login
		 * with the raw response, updates the cached Business and reopens BusinessActivity with
		 * FLAG_ACTIVITY_CLEAR_TOP, which removes the screens above an existing instance in the
		 * task. A non-SUCCESS reply does nothing, and a transport failure only shows a toast.
		 */
		public void BusinessLogin(String BusinessName, String Pwd) {
			HttpUtils mHttpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("txcode", Constant.loginBusiness);
			params.addBodyParameter("BunsinessName", BusinessName);
			params.addBodyParameter("password", Pwd);
			final SpotsDialog mDialog = new SpotsDialog(BusinessInformationActivity.this);

			mHttpUtils.send(HttpRequest.HttpMethod.POST, Constant.servletURlS
					+ Constant.BusinessServlet, params,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException exception,
								String message) {
							Toast.makeText(BusinessInformationActivity.this, "更新商家信息失败",
									Toast.LENGTH_LONG).show();
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							JsonHelper jsonHelper = new JsonHelper();
							// The Business is parsed before the result code is checked, but it is
							// used only on SUCCESS.
							Business business = (Business) jsonHelper
									.getBusinessJson(responseInfo.result);
							ResultCode code = (ResultCode) jsonHelper
									.getResultCode(responseInfo.result);
							PreferencesHelper mHelper=new PreferencesHelper(BusinessInformationActivity.this, "isLogin");

							if (code.retCode.equals("SUCCESS")) {
								mHelper.SaveLoginInfor(responseInfo.result);
								msingle.setBusiness(business);
								mDialog.dismiss();

								Intent in = new Intent(BusinessInformationActivity.this,
										BusinessActivity.class);
								in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(in);
							}
						}
					});

		}

}
