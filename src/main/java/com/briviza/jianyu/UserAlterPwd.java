/*
 * Lets a signed-in user change the password. The title-bar text, made visible here, acts as the
 * submit button; onClick validates the two fields against the password cached on the Single
 * instance's user, and AlterPwd posts the change to the server. On a SUCCESS reply, the cached
 * password is replaced with the new one so the next old-password check uses it, and the screen
 * closes.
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
import com.briviza.Utils.Single;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class UserAlterPwd extends BaseActivity implements View.OnClickListener{
	LinearLayout back;
	TextView titleName,title_rightTv;
	EditText oldPwd,NewPwd;
	Single msingle;
	SpotsDialog mDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_alterpwd);
		init();
	}

	@Override
	public void init() {
	     back=(LinearLayout)findViewById(R.id.back_Lin);
	     titleName=(TextView)findViewById(R.id.title_Name);
	     titleName.setText("修改密码");
	     title_rightTv=(TextView)findViewById(R.id.title_rightTv);
	     title_rightTv.setVisibility(View.VISIBLE);
	     oldPwd=(EditText)findViewById(R.id.Business_OldPwd);
	     NewPwd=(EditText)findViewById(R.id.Business_NewPwd);
	     oldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);    
		 NewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); 
	     back.setOnClickListener(this);
	     msingle=Single.getInstance();
	     mDialog=new SpotsDialog(this);
	     title_rightTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_Lin:
			this.finish();
			break;
		case R.id.title_rightTv:
			// Checks run in order and each failure breaks out before any request: empty old field,
			// empty new field, then an old password that differs from the cached one.
			if(oldPwd.getText().toString().equals(""))
			{
				oldPwd.setError("不能为空");
				break;
			}else if(NewPwd.getText().toString().equals(""))
			{
			    NewPwd.setError("不能为空");
			    break;
			}else if(!oldPwd.getText().toString().equals(msingle.getUser().getPassword())){
			    Toast.makeText(this, "原密码错误", Toast.LENGTH_SHORT).show();
				break;
			}
			AlterPwd(NewPwd.getText().toString());
			break;
		default:
			break;
		}
	}
	public void AlterPwd(String Pwd)
	{
		HttpUtils mHttpUtils =new HttpUtils();
		RequestParams params=new RequestParams();
		params.addBodyParameter("txcode", Constant.U010002);
		params.addBodyParameter("pid", msingle.getUser().getPid());
		params.addBodyParameter("UserName", msingle.getUser().getUserName());
		// The old password is read from the field again and sent with the new one, and pid and
		// UserName come from the cached user.
		params.addBodyParameter("oldPassword", oldPwd.getText().toString());
		params.addBodyParameter("password", Pwd);
		// This local dialog, not the mDialog field, is the one shown in onStart and dismissed on
		// every outcome below.
		final SpotsDialog mDialog=new SpotsDialog(this);
		mHttpUtils.send(HttpRequest.HttpMethod.POST, Constant.servletURlS+Constant.JzUserServlet, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				mDialog.show();
				super.onStart();
			}

			@Override
			public void onFailure(HttpException exception, String message) {
				mDialog.dismiss();
				Toast.makeText(UserAlterPwd.this, "修改密码失败", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JsonHelper jsonHelper=new JsonHelper();
				ResultCode resultCode=(ResultCode)jsonHelper.getResultCode(responseInfo.result);
				if(resultCode.retCode.equals("SUCCESS"))
				{
					// Keeps the cache in line with the server, so a later change on this screen
					// accepts the new password as the old one.
					msingle.getUser().setPassword(Pwd);
					mDialog.dismiss();
					Toast.makeText(UserAlterPwd.this, "修改密码成功", Toast.LENGTH_LONG).show();
					finish();
				}else
				{
					// Any retCode other than SUCCESS is reported like a transport failure, and the
					// screen stays open for another try.
					mDialog.dismiss();
					Toast.makeText(UserAlterPwd.this, "修改密码失败", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
