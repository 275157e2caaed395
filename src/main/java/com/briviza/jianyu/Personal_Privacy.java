/*
 * Screen for privacy and security settings. It shows the phone number from the user details held
 * by the Single instance, and the back button closes it.
 */
package com.briviza.jianyu;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.Utils.BaseActivity;
import com.briviza.Utils.Single;

/*
 * 隐私与安全Activity
 */
public class Personal_Privacy extends BaseActivity implements View.OnClickListener{
	LinearLayout back;
	TextView titleName;
	Single msingle;
	TextView personal_privacy_Phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_privacy);
		init();
	}

	@Override
	public void init() {
		back = (LinearLayout) findViewById(R.id.back_Lin);
		back.setOnClickListener(this);
		titleName = (TextView) findViewById(R.id.title_Name);
		titleName.setText("隐私与安全" );
		personal_privacy_Phone = (TextView) findViewById(R.id.personal_privacy_Phone);
		msingle = Single.getInstance();
		// Needs Single to hold a user with user details set before this screen opens, since the
		// phone number is read through both.
		personal_privacy_Phone.setText(msingle.getUser().getUserdetail().getPhone());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_Lin:
			finish();
			break;

		default:
			break;
		}

	}

}
