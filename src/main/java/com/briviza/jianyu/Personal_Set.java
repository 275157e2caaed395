/*
 * Settings screen with a three-row list, an exit row and a back button. Tapping the first row
 * opens the personal info editor, and tapping the second opens the privacy screen. The exit row
 * asks for confirmation, then clears the "isLogin" preferences, opens HomePageActivity and closes
 * this screen.
 */
package com.briviza.jianyu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviza.Utils.BaseActivity;
import com.briviza.Utils.PreferencesHelper;
import com.briviza.adapter.UserPersonalAdapter;

import java.util.ArrayList;

/*
 * 个人设置Activity
 */
public class Personal_Set extends BaseActivity implements View.OnClickListener{
	LinearLayout back;
	TextView titleName;
	private ListView listView;
	ArrayList<String> tvarr;
	ArrayList<Integer> imgIDs;
	RelativeLayout exit;
	RelativeLayout about;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_setavtivity);
		init();
	}

	@Override
	public void init() {
		back = (LinearLayout) findViewById(R.id.back_Lin);
		back.setOnClickListener(this);
		titleName = (TextView) findViewById(R.id.title_Name);
		listView = (ListView) findViewById(R.id.personal_set_listView);
		exit = (RelativeLayout) findViewById(R.id.personal_listview_fristRelaexit);
		about = (RelativeLayout) findViewById(R.id.personal_listview_fristaboutexit);
		exit.setOnClickListener(this);
		titleName.setText("设置");
		// Must run after listView is assigned, because initArr attaches the adapter to it.
		initArr();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow the order of rows built in initArr. Position 2, "账户与余额", falls
				// to default and does nothing.
				switch (position) {
				case 0:
					//点击个人信息，edit
					Intent userIntent = new Intent(Personal_Set.this, UserPersonal_GridViewWB.class);
					// Value 7 for the "userGrid" extra tells UserPersonal_GridViewWB to open its
					// personal info editing view.
					userIntent.putExtra("userGrid", 7);
					startActivity(userIntent);
					break;
				case 1:
					//点击隐私与安全
					Intent intent = new Intent(Personal_Set.this, Personal_Privacy.class);
					startActivity(intent);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * tvarr and imgIDs are parallel lists: index i holds the label and icon for row i. They must
	 * stay the same length and order for the adapter.
	 */
	private void initArr() {
		tvarr = new ArrayList<String>();
		imgIDs = new ArrayList<Integer>();
		tvarr.add("个人信息设置");
		tvarr.add("隐私与安全");
		tvarr.add("账户与余额");
		imgIDs.add(R.drawable.user);
		imgIDs.add(R.drawable.privacy);
		imgIDs.add(R.drawable.account);
		UserPersonalAdapter adapter = new UserPersonalAdapter(tvarr, imgIDs, this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_Lin:
			finish();
			break;
		case R.id.personal_listview_fristRelaexit:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("是否退出吗？");
			builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Clears the preferences stored under "isLogin", which removes the saved login
					// state before going back to the home page.
					PreferencesHelper mHelper = new PreferencesHelper(Personal_Set.this, "isLogin");
					mHelper.clear();
					Intent intent=new Intent(Personal_Set.this,HomePageActivity.class);
					startActivity(intent);
					// Closes the settings screen after starting the home page, so pressing back
					// does not return to it.
					finish();
				}
			});
			builder.setNegativeButton("不退出", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create();
			builder.show();
			break;

		default:
			break;
		}
	}

}
