/*
 * Runs a sign-up screen in three server round trips to one endpoint. CheckPhone asks for an SMS
 * code for the typed number and stores the returned code in phoneCode; register compares the typed
 * code with it and posts the new account; on a SUCCESS reply, Login signs in with the same
 * credentials. A successful login saves the raw reply through PreferencesHelper, hands the parsed
 * JzUser to the Single instance and opens HomePageActivity. Once a code arrives, the Countdown
 * runnable keeps the code button disabled and counts down on a background thread, posting each
 * text change to the UI thread through mHandler.
 */
package com.briviza.jianyu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briviza.Utils.BaseActivity;
import com.briviza.Utils.Constant;
import com.briviza.Utils.JsonHelper;
import com.briviza.Utils.PreferencesHelper;
import com.briviza.Utils.Single;
import com.briviza.model.JzUser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{
	Button Register_Btn;
	EditText userName;
	EditText inviter;
	EditText phone_code;
	EditText userPwd;
	EditText userPwdRept;
	/**
	 * Code returned by CheckPhone. It stays null until one arrives, so register rejects every
	 * attempt before then because String.equals(null) is false.
	 */
	String phoneCode;
	TextView phone_Btn;
	private LinearLayout back;
	TextView titleName;
	Single msingle;
	/**
	 * Seconds left before the code button is re-enabled. Countdown decrements it and resets it to
	 * 60 when it finishes, so the next request again waits 60 seconds.
	 */
	private int countdown = 60;//倒计时
	/**
	 * Built while the activity is constructed on the main thread, so it binds to the main looper
	 * and the runnables posted to it may touch views.
	 */
	private Handler mHandler = new Handler();//切换到主线程，用来设置button文本
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_acitivity);
		init();
	}

	@Override
	public void init() {
		back=(LinearLayout)findViewById(R.id.back_Lin);
		back.setOnClickListener(this);
		titleName=(TextView)findViewById(R.id.title_Name);
		titleName.setText("新用户注册");
		userName=(EditText)findViewById(R.id.Register_UserNameED);
		inviter=(EditText)findViewById(R.id.Register_inviter);
		phone_code=(EditText)findViewById(R.id.phone_code);
		userPwd=(EditText)findViewById(R.id.Register_UserPwdED);
		userPwdRept=(EditText)findViewById(R.id.Register_UserPwdED_Rept);
		Register_Btn=(Button)findViewById(R.id.Register_Btn);
		userPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);    
		userPwdRept.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); 
		msingle=Single.getInstance();
	    // The register button has its own listener, so onClick only handles the back bar and the
	    // code button.
	    Register_Btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
	    });
		phone_Btn=(TextView)findViewById(R.id.phone_Btn);
		phone_Btn.setOnClickListener(this);
		}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_Lin://后退
			finish();
			break;
		case R.id.phone_Btn://电话验证
			CheckPhone();
			break;
		default:
			break;
		}
	}
	//注册
   private void register() {
	   String pc=phone_code.getText().toString();
	   // The typed code must match exactly, with no trimming, so a trailing space makes the check
	   // fail and shows the wrong-code toast.
	   if(pc.equals(phoneCode))
	   {
		   // An empty password, or one that differs from the repeat field, stops here with a toast
		   // and no request is sent.
		   if("".equals(userPwd.getText().toString())||!userPwd.getText().toString().equals(userPwdRept.getText().toString()))
		   {
			   Toast.makeText(this, "密码为空或不一致，请重新输入", Toast.LENGTH_SHORT).show();
		   }else
		   {
			   HttpUtils mHttpUtils=new HttpUtils();
			   RequestParams params=new RequestParams();
			   // The number typed in the user-name field is sent as the account's tel, and the
			   // inviter field is sent as typed, possibly empty.
			   params.addBodyParameter("txcode", Constant.adduser);
			   params.addBodyParameter("tel",userName.getText().toString());
			   params.addBodyParameter("userPwd",userPwd.getText().toString());
			   params.addBodyParameter("inviter",inviter.getText().toString());
			   mHttpUtils.send(HttpRequest.HttpMethod.POST, Constant.servletURlS+Constant.UserRegister, params, new RequestCallBack<String>() {
				@Override
				public void onFailure(HttpException exception, String message) {
					Toast.makeText(RegisterActivity.this, "注册失败"+message, Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					System.out.println(responseInfo.result);
					JsonHelper jsonHelper=new JsonHelper();
					ResultCode resultCode=(ResultCode)jsonHelper.getResultCode(responseInfo.result);
					// Only a parsed reply whose retCode is SUCCESS leads on to Login; a null parse
					// or any other code shows the busy toast.
					if(resultCode!=null&&resultCode.getRetCode().equals("SUCCESS"))
					{
						// The fields are read again when the reply arrives, so edits made while
						// the request was in flight are what Login sends.
						Login(userName.getText().toString(),userPwd.getText().toString());
						Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
					}else 
					{
						Toast.makeText(RegisterActivity.this, "系统繁忙", Toast.LENGTH_SHORT).show();					
					}	
				}
			});
		   }
	   }else
	   {
		   Toast.makeText(this, "短信验证码错误，请重新输入", Toast.LENGTH_SHORT).show();
	   }
   }
   //用户登陆
   private void Login(String userName, String Pwd) {
		HttpUtils mHttpUtils=new HttpUtils();
		RequestParams params=new RequestParams();
		// Same URL as registration; only the txcode parameter selects login.
		params.addBodyParameter("txcode", Constant.loginCode);
		params.addBodyParameter("tel",userName);
		params.addBodyParameter("userPwd",Pwd);
		mHttpUtils.send(HttpRequest.HttpMethod.POST, Constant.servletURlS+Constant.UserRegister, params, new RequestCallBack<String>() {		
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JsonHelper jsonHelper=new JsonHelper();
				JzUser jzUser=(JzUser) jsonHelper.getUserJson(responseInfo.result);
				ResultCode resultCode=(ResultCode) jsonHelper.getResultCode(responseInfo.result);
		    	// The preferences named isLogin receive the whole reply string on success, not
		    	// just the user.
		    	PreferencesHelper mHelper = new PreferencesHelper(RegisterActivity.this, "isLogin");//保存用户登陆信息
		    	// Any retCode other than SUCCESS leaves the user on this screen with no message;
		    	// only a transport failure shows the login-failed toast.
		    	if(resultCode.retCode.equals("SUCCESS"))//登陆成功跳转到主页面
		    	{
		    		mHelper.SaveLoginInfor(responseInfo.result);
		    		msingle.setUser(jzUser);
		    		Intent in=new Intent(RegisterActivity.this,HomePageActivity.class);
		    		startActivity(in);
		    		// finish removes the sign-up screen, so pressing back on the home page does
		    		// not return to it.
		    		finish();
		    	}
			}
			@Override
			public void onFailure(HttpException exception, String message) {
				Toast.makeText(RegisterActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
   /**
    * 电话验证码模块
    */
   private void CheckPhone() {
	   // Requires more than 10 characters: an 11-digit number passes, while a 10-digit one gets
	   // the invalid-number toast. The characters are not checked for being digits.
	   if(userName.getText().toString().length()>10)
	   {
		   HttpUtils mHttpUtils=new HttpUtils();
		   RequestParams params=new RequestParams();
		   params.addBodyParameter("txcode", Constant.CheckPhone);
		   params.addBodyParameter("tel", userName.getText().toString());
		   params.addBodyParameter("type", "0");
		   mHttpUtils.send(HttpRequest.HttpMethod.POST, Constant.servletURlS+Constant.UserRegister, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String message) {
				Toast.makeText(RegisterActivity.this, "电话号码验证失败", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JsonHelper jsonHelper=new JsonHelper();
				ResultCode resultCode=(ResultCode)jsonHelper.getResultCode(responseInfo.result);
				if(resultCode.getRetCode().equals("SUCCESS"))
				{
					try {		
						// The reply is a JSON array whose first object holds State as a string.
						// Wrapping that string in brackets lets JSONArray parse it as an object,
						// whose data field carries the code.
						String s=new JSONArray(responseInfo.result).getJSONObject(0).getString("State");
						JSONArray js=new JSONArray("["+s+"]");
						JSONObject o=js.getJSONObject(0);
						phoneCode=o.getString("data");
						new Thread(new Countdown()).start();
						// The button stays unclickable until Countdown's final post re-enables it,
						// which blocks repeated SMS requests during the 60 seconds.
						phone_Btn.setClickable(false);
					} catch (JSONException e) {
						Toast.makeText(RegisterActivity.this, "返回收据出错", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}else
				{
					try {
						String s=new JSONArray(responseInfo.result).getJSONObject(0).getString("State");
						JSONArray js=new JSONArray("["+s+"]");
						JSONObject o=js.getJSONObject(0);
						// On a non-SUCCESS reply, data equal to -1 means the number is already
						// registered. Any other value, or a reply that cannot be parsed, is
						// reported as an SMS send failure.
						if("-1".equals(o.getString("data")))
						{
							Toast.makeText(RegisterActivity.this, "手机号已存在", Toast.LENGTH_SHORT).show();
						}else
						{
							Toast.makeText(RegisterActivity.this, "服务器发送短信失败", Toast.LENGTH_SHORT).show();
						}				
					} catch (JSONException e) {
						Toast.makeText(RegisterActivity.this, "服务器发送短信失败", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}
			}
		});
	   }else
	   {
		   Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
	   }
	}
   /**
    * Runs on its own thread and only sleeps there. Every view change is posted through mHandler
    * because views may only be touched on the UI thread.
    */
   class Countdown implements Runnable {  
	      
       @Override  
       public void run() {  
           // Starting at 60, the loop runs 60 times about one second apart, so the text normally
           // steps from 59秒 down to 0秒.
           while (countdown > 0) {//countdown初始为60  
               countdown--;  
               //mHandler的post方法，作用是将一些代码切换到UI线程中去运行  
               mHandler.post(new Runnable() {  
                   @Override  
                   public void run() {//每循环一次，countdown就减一，并发送给button文本内容  
                       phone_Btn.setText(countdown + "秒");                 
                   }  
               });  
               //每循环一次线程休眠一秒钟  
               try {  
                   // An interrupt only cuts the current wait short; the loop continues with the
                   // next second.
                   Thread.sleep(1000);  
               } catch (InterruptedException e) {  
                   e.printStackTrace();  
               }  
           }  
           //倒计时结束后，按钮可用并重新设置文本  
           mHandler.post(new Runnable() {  
               @Override  
               public void run() {  
                   phone_Btn.setText("重发验证码");  
                   phone_Btn.setClickable(true);  
               }  
           });  
           // Reset after the last post so a later CheckPhone starts a fresh 60-second count.
           countdown =60;//初始化时间  
       }   
    
	}  
}
