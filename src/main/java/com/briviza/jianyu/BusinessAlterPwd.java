/*
 * Lets a logged-in business change its password. The confirm button in the title bar first checks
 * that both fields are filled and that the old password matches the one cached in Single, and only
 * then is anything sent. AlterPwd posts the change to the business servlet while a progress dialog
 * shows. On a SUCCESS reply the new password is written into both the stored login JSON and the
 * cached Business, so later screens and logins use it, and the screen closes. Any other outcome
 * only shows a toast.
 */
package com.briviza.jianyu;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briviza.UI.SpotsDialog;
import com.briviza.Utils.BaseActivity;
import com.briviza.Utils.Constant;
import com.briviza.Utils.JsonHelper;
import com.briviza.Utils.PreferencesHelper;
import com.briviza.Utils.Single;
import com.briviza.model.Business;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class BusinessAlterPwd extends BaseActivity implements
		View.OnClickListener {
	EditText oldPwd, NewPwd;
	LinearLayout back;
	Single msingle;
	TextView titleName, title_rightTv;
	SpotsDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_alterpwd);
		init();
	}

	public void init() {

		back = (LinearLayout) findViewById(R.id.back_Lin);
		titleName = (TextView) findViewById(R.id.title_Name);
		titleName.setText("修改密码");
		title_rightTv = (TextView) findViewById(R.id.title_rightTv);
		title_rightTv.setVisibility(View.VISIBLE);
		title_rightTv.setText("确认修改");
		oldPwd = (EditText) findViewById(R.id.Business_OldPwd);
		NewPwd = (EditText) findViewById(R.id.Business_NewPwd);
		// Both inputs are masked as passwords.
		oldPwd.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		NewPwd.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		msingle = Single.getInstance();
		mDialog = new SpotsDialog(BusinessAlterPwd.this);
		back.setOnClickListener(this);
		title_rightTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_Lin:
			finish();
			break;
		case R.id.title_rightTv:
			// The checks run in order: old field empty, new field empty, old password mismatch.
			// Only the first failing check is reported, and the mismatch case never reaches the
			// network.
			if (!oldPwd.getText().toString().equals("")) {
				if (!NewPwd.getText().toString().equals("")) {
					if (oldPwd.getText().toString()
							.equals(msingle.getBusiness().getPassword())) {
						AlterPwd(NewPwd.getText().toString());
					} else {
						Toast.makeText(BusinessAlterPwd.this, "原密码错误",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					NewPwd.setError("不能为空");
				}
			} else {
				oldPwd.setError("不能为空");
			}
			break;
		}
	}

	// 用户密码
	public void AlterPwd(String Pwd) {
		HttpUtils mHttpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The form carries the transaction code, the business pid, the typed old password and the
		// new password.
		params.addBodyParameter("txcode", Constant.AlterPwd);
		params.addBodyParameter("businessID", msingle.getBusiness().getPid());
		params.addBodyParameter("oldPassword", oldPwd.getText().toString());
		params.addBodyParameter("password", Pwd);
		// The callbacks below use this local dialog, not the mDialog field created in init.
		final SpotsDialog mDialog = new SpotsDialog(BusinessAlterPwd.this);
		mHttpUtils.send(HttpRequest.HttpMethod.POST, Constant.servletURlS
				+ Constant.BusinessServlet, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						mDialog.show();
						super.onStart();
					}

					@Override
					public void onFailure(HttpException exception,
							String message) {
						mDialog.dismiss();
						Toast.makeText(BusinessAlterPwd.this, "修改密码失败",
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						JsonHelper jsonHelper = new JsonHelper();
						ResultCode code = (ResultCode) jsonHelper
								.getResultCode(responseInfo.result);
						// Any retCode other than SUCCESS is handled like a failed request, and
						// nothing is saved.
						if (code.retCode.equals("SUCCESS")) {
							// The stored login and the cached business take the new password.
							PreferencesHelper mHelper = new PreferencesHelper(BusinessAlterPwd.this, "isLogin");
							// The stored login is a JSON array whose first element holds
							// State.data, as in [{"State":{"data":{"password":"old",...}}}]. Only
							// that password property is replaced; every other stored field is kept
							// unchanged.
							JsonArray stored = JsonParser.parseString(mHelper.GetInfor()).getAsJsonArray();
							stored.get(0).getAsJsonObject().getAsJsonObject("State").getAsJsonObject("data").addProperty("password", Pwd);
							mHelper.SaveLoginInfor(stored.toString());
							// The cached Business is rebuilt from the same edited string, so
							// Single and the preferences hold the same data.
							msingle.setBusiness((Business) jsonHelper.getBusinessJson(stored.toString()));
							mDialog.dismiss();
							Toast.makeText(BusinessAlterPwd.this, "修改密码成功",
									Toast.LENGTH_LONG).show();
							finish();
						} else {
							mDialog.dismiss();
							Toast.makeText(BusinessAlterPwd.this, "修改密码失败",
									Toast.LENGTH_LONG).show();
						}

					}
				});
	}
}
