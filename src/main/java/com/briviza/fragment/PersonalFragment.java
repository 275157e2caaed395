/*
 * Builds a profile screen from the user held by Single: nickname, charm badge, total amount and
 * avatar, plus two four-item grids and a row of five certificate tiles that open
 * UserPersonal_GridViewWB with a "userGrid" code. Tapping the avatar starts the picture flow: a
 * dialog opens the gallery (request 1) or camera (request 2), onActivityResult passes either
 * picture to a crop screen (request 3), and the cropped bitmap is shown, compressed and posted. A
 * SUCCESS reply triggers a second request that refetches the user and stores it in preferences and
 * in Single.
 */
package com.briviza.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.briviza.UI.RoundImageView;
import com.briviza.Utils.APPUtils;
import com.briviza.Utils.Constant;
import com.briviza.Utils.JsonHelper;
import com.briviza.Utils.PreferencesHelper;
import com.briviza.Utils.Single;
import com.briviza.adapter.PersonalAdapter;
import com.briviza.jianyu.Personal_Set;
import com.briviza.jianyu.R;
import com.briviza.jianyu.ResultCode;
import com.briviza.jianyu.UserPersonal_GridViewWB;
import com.briviza.model.JzUser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class PersonalFragment extends Fragment {
	TextView nickName;// 昵称
	TextView personal_ZongMoney;// 总金额
	ImageView personal_sharmIm;// 显示魅力值
	RoundImageView personal_headImg;// 头像
	GridView personal_topGridView;
	GridView personal_centerGridView;
	ScrollView scrollView;

	/**
	 * Both grid setups replace these two lists. After init they hold the center grid's lists,
	 * because CenterinitArr runs second, but each adapter already got its own list.
	 */
	ArrayList<String> nameArr;// 文字数组
	ArrayList<Integer> imgIDArr;// 图片ID数组

	View lin;

	private LinearLayout groupView;
	/************内层循环布局数据*******************/
	ArrayList<Integer> imgIds ;
	ArrayList<String> titlestr ;

	Single msingle;

	boolean isLogin = true;

	int IMAGE_CUTNUM = 101;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.personal_fragment, null);
		lin = view.findViewById(R.id.personal_tranLin);
		// An alpha of 80 out of 255 makes the background about 31% opaque.
		lin.getBackground().setAlpha(80);// 0~255透明度值
		init(view);
		return view;
	}

	private void init(View view) {
		personal_topGridView = (GridView) view
				.findViewById(R.id.personal_topGridView);
		personal_centerGridView = (GridView) view
				.findViewById(R.id.personal_centerGridView);
		scrollView = (ScrollView) view.findViewById(R.id.personal_scrollView);
		nickName = (TextView) view.findViewById(R.id.personal_nickName);
		personal_sharmIm = (ImageView) view.findViewById(R.id.personal_sharmIm);
		personal_ZongMoney = (TextView) view
				.findViewById(R.id.personal_ZongMoney);
		personal_headImg = (RoundImageView) view
				.findViewById(R.id.personal_headImg);

		msingle = Single.getInstance();

		// The avatar listener, grids and certificate row are set up only when Single holds a user;
		// without one the views keep their layout defaults.
		if (msingle.getUser() != null) {
				// A nickname of "0" is shown as empty text; getUserNike must not return null here,
				// since equals is called on it.
				if(msingle.getUser().getUserdetail().getUserNike().equals("0")){
					nickName.setText("");
				}else
			nickName.setText(msingle.getUser().getUserdetail().getUserNike());
			
			// The badge is applied only when charm is exactly 0.5; any other value leaves the
			// layout's default image.
			if (msingle.getUser().getUserdetail().getCharm() ==0.5) {
				personal_sharmIm.setBackgroundResource(R.drawable.bange);
			}
			// Appending "" turns the numeric amount into its string form.
			personal_ZongMoney.setText(msingle.getUser().getUserdetail()
					.getAmountMoney() + "");

			personal_headImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ShowPickDialog();
				}
			});

			// The stored image path is appended to Constant.URL_IMG and loaded asynchronously by
			// ImageLoader; a null path falls back to the bundled default picture.
			if (msingle.getUser().getUserdetail().getUserImg() != null) {
				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.displayImage(Constant.URL_IMG
						+ msingle.getUser().getUserdetail().getUserImg(),
						personal_headImg);

			} else {
				personal_headImg.setBackgroundResource(R.drawable.touxiang);
			}
			TopinitArr();
			CenterinitArr();
			initView(view);
		}

	}

	private void TopinitArr() {
		nameArr = new ArrayList<String>();
		imgIDArr = new ArrayList<Integer>();
		nameArr.add("我的收藏");
		nameArr.add("我的申请");
		nameArr.add("工资单");
		nameArr.add("工作验收");
		imgIDArr.add(R.drawable.collect);
		imgIDArr.add(R.drawable.gzd);
		imgIDArr.add(R.drawable.salary);
		imgIDArr.add(R.drawable.apply);
		PersonalAdapter adapter = new PersonalAdapter(nameArr, imgIDArr,
				getActivity());
		personal_topGridView.setAdapter(adapter);
		personal_topGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent in = new Intent(getActivity(),
						UserPersonal_GridViewWB.class);
				// Top grid: positions 1 and 2 open the detail screen with codes 1 and 2; positions
				// 0 and 3 build the Intent but start nothing.
				switch (position) {
				case 0:
					break;
				case 1:
					in.putExtra("userGrid", 1);
					startActivity(in);
					break;
				case 2:
					in.putExtra("userGrid", 2);
					startActivity(in);
					break;
				case 3:
					break;
				default:
					break;
				}
			}
		});
	}

	private void CenterinitArr() {
		nameArr = new ArrayList<String>();
		imgIDArr = new ArrayList<Integer>();
		nameArr.add("我的兼友");
		nameArr.add("证书展示");
		nameArr.add("兼职故事");
		nameArr.add("设置");
		imgIDArr.add(R.drawable.school_friend);
		imgIDArr.add(R.drawable.certificate);
		imgIDArr.add(R.drawable.job_story);
		imgIDArr.add(R.drawable.setting);
		PersonalAdapter adapter = new PersonalAdapter(nameArr, imgIDArr,
				getActivity());
		personal_centerGridView.setAdapter(adapter);
		personal_centerGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						Intent in = new Intent(getActivity(),
								UserPersonal_GridViewWB.class);
						// Center grid: positions 0 to 2 map to codes 4, 5 and 6; position 3 opens
						// Personal_Set instead of the shared detail screen.
						switch (position) {
						case 0:
							in.putExtra("userGrid", 4);
							startActivity(in);
							break;
						case 1:
							in.putExtra("userGrid", 5);
							startActivity(in);
							break;
						case 2:
							in.putExtra("userGrid", 6);
							startActivity(in);
							break;
						case 3:
							/***************去设置页面*************/
							Intent intent = new Intent(getActivity(),
									Personal_Set.class);
							startActivity(intent);// 不需要返回响应的数据，不需要使用startActivityForResult()
							break;
						default:
							break;
						}

					}
				});
	}
	private void initView(View view) {
		groupView = (LinearLayout) view.findViewById(R.id.middle_layout);

		imgIds = new ArrayList<Integer>();
		titlestr = new ArrayList<String>();

		imgIds.add(R.drawable.coffee);
		imgIds.add(R.drawable.cake);
		imgIds.add(R.drawable.chahua);
		imgIds.add(R.drawable.lihuo);
		imgIds.add(R.drawable.paidan);


		titlestr.add("咖啡证书");
		titlestr.add("蛋糕证书");
		titlestr.add("插画证书");
		titlestr.add("理货证书");
		titlestr.add("派单证书");

		// The bound 5 matches the five entries in imgIds and titlestr; adding a certificate means
		// changing both lists and this bound, or get(i) runs past the end.
		for (int i = 0; i < 5; i++) {
			// Inflating with a null parent drops the child root's layout params, so groupView
			// applies its own defaults to each tile.
			View childView = LayoutInflater.from(getActivity()).inflate(R.layout.child_layout,null);
			ImageView childImg = (ImageView) childView.findViewById(R.id.child_img);
			TextView childName = (TextView) childView.findViewById(R.id.child_name);

			childImg.setBackgroundResource(imgIds.get(i));
			childName.setText(titlestr.get(i));
			groupView.addView(childView);
		}

		// One listener sits on the whole row and opens the certificate screen with code 5, the
		// same target as the center grid's second item.
		groupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent certifiIn = new Intent(getActivity(),
						UserPersonal_GridViewWB.class);
				certifiIn.putExtra("userGrid", 5);
				startActivity(certifiIn);// 证书展示
			}
		});

	}


	/************ 设置头像 ************/

	private Bitmap bitmap;
	private String picturePath;
	/**
	 * Asks the gallery for a 1:1 crop at 80×80, with return-data false, launches it under
	 * IMAGE_CUTNUM and returns the same Intent.
	 */
	private Intent getImageClipIntent() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);// 打开相册
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 80);// 输出图片大小
		intent.putExtra("outputY", 80);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, IMAGE_CUTNUM);
		return intent;
	}

	/**
	 * 保存裁剪之后的图片数据
	 * 
	 * @param picdata
	 * 
	 */
	private void setPicToView(Intent picdata) {
		// Reads the bitmap from the "data" extra, which exists because startPhotoZoom sets
		// return-data to true; with no extras or no bitmap, nothing is shown or uploaded.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (photo == null) {
				return;
			}

			//头像显示为选择的图片
			personal_headImg.setImageBitmap(photo);
			//将bitmap转成byte[]
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// Quality 60 on a 0 to 100 scale; the resulting bytes are what imageHead sends.
			photo.compress(Bitmap.CompressFormat.JPEG, 60, stream);
			byte[] b = stream.toByteArray();

			imageHead(b);
		}
	}
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void ShowPickDialog() {
		// The negative button is the gallery and the positive button is the camera; their request
		// codes 1 and 2 must match the cases in onActivityResult.
		new AlertDialog.Builder(getActivity())
				.setTitle("设置头像...")
				.setNegativeButton("相册",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								Intent intent = new Intent(Intent.ACTION_PICK,null);
								intent.setDataAndType(
														MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
														"image/*");
								startActivityForResult(intent, 1);
							}
						})
				.setPositiveButton("拍照",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
								// The camera writes the full image to a fixed superspace.jpg in
								// the external storage root, overwriting it on each capture; case
								// 2 of onActivityResult reads that same path.
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								intent.putExtra(
										MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(Environment
												.getExternalStorageDirectory(),
												"superspace"+".jpg")));
								startActivityForResult(intent, 2);
							}
						}).show();
	}

	String ImageUrl = null;
	String ImageName= null;

	// 上传头像图片
	long headImageName;
	String tp;
	public void imageHead(byte[] b) {
		Calendar c = Calendar.getInstance();
		// The current time in milliseconds becomes the upload name, so a value N is sent as
		// "N.png".
		headImageName = c.getTimeInMillis();
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("txcode", Constant.U010003);// 编号
		// getUser() is non-null here only because the avatar listener that leads to this call is
		// registered only when a user exists.
		String id = msingle.getUser().getPid();
		params.addBodyParameter("userId", id);
		params.addBodyParameter("ImageName", headImageName + ".png");
		// The image bytes travel as a text field built by APPUtils.byte2HexStr, not as a file
		// part.
		params.addBodyParameter("newImage", APPUtils.byte2HexStr(b));
		httpUtils.send(HttpRequest.HttpMethod.POST, Constant.servletURlS+ Constant.JzUserServlet, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String message) {
						Toast.makeText(getActivity(),"修改头像失败", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JsonHelper mHelper = new JsonHelper();
						ResultCode code = (ResultCode) mHelper
								.getResultCode(responseInfo.result);
						// Only an exact "SUCCESS" shows the toast and refreshes the user; any
						// other code is ignored without feedback.
						if (code.getRetCode().equals("SUCCESS")) {
							Toast.makeText(getActivity(), "修改头像成功", 1000).show();
							// Refetching by pid lets Single and the stored login data pick up the
							// new avatar name.
							UpdateUserInfor(msingle.getUser().getPid());
						}
					}
			});

	}

	// 接收回调信息
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each picture passes through two steps: gallery (1) or camera (2) goes to the crop
		// screen, and the crop returns here as 3. A cancelled camera goes no further.
		switch (requestCode) {
		case 2:
			if (resultCode != Activity.RESULT_OK) {
				break;
			}
			// This path must name the same file the camera Intent wrote, built there as
			// File(externalStorageDirectory, "superspace.jpg").
			File temp = new File(Environment.getExternalStorageDirectory()
					+ "/superspace" + ".jpg");
			startPhotoZoom(Uri.fromFile(temp));
			break;
		case 1:

			// A cancelled gallery pick returns null data; the early return also skips the super
			// call at the end.
			if (data == null) {
				return;
			}
			startPhotoZoom(data.getData());
			break;
		case 3:
			// The crop result is checked only for null data, not for resultCode; setPicToView
			// returns quietly when no bitmap came back.
			if (data != null) {
				setPicToView(data);// 显示并保存头像
			}
			break;
		default:
			break;
		}
		// Passes every result on to the Fragment base class once the cases are handled.
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void startPhotoZoom(Uri uri) {

		// Relies on an installed app that handles this crop action; the picked or captured Uri is
		// its input.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}
	
	private void UpdateUserInfor(String pid){
		final HttpUtils mHttpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// Asks the server for the full user record by pid, reusing the same servlet URL as the
		// upload.
		params.addBodyParameter("txcode", Constant.adduser);
		params.addBodyParameter("pid", pid);
		mHttpUtils.send(HttpRequest.HttpMethod.POST, Constant.servletURlS	+ Constant.JzUserServlet, params,
		new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException exception, String message) {
						Toast.makeText(getActivity(), "更新用户信息失败", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JsonHelper jsonHelper = new JsonHelper();
						// The user and the result code are both parsed from the same response
						// body.
						JzUser user = (JzUser) jsonHelper.getUserJson(responseInfo.result);
						ResultCode code = (ResultCode) jsonHelper.getResultCode(responseInfo.result);
						PreferencesHelper mHelper = new PreferencesHelper(getActivity(),"isLogin");
						// On SUCCESS the raw JSON is saved to the "isLogin" preferences and the
						// parsed user replaces the one in Single; any other code leaves both
						// unchanged.
						if(code.retCode.equals("SUCCESS")){
							
							mHelper.SaveLoginInfor(responseInfo.result);
							msingle.setUser(user);
							System.out.println(responseInfo.result);
						}else{
							if(code.retCode.equals("FAIL"))
								;
						}
					}
			});
	}
}
