/*
 * Shows the logged-in business's home screen. It rebuilds the cached Business from the stored
 * login JSON, shows the company name in the header and fills a grid with four image tiles. The
 * first three tiles open Business_second with a BusinessFlag of 1 to 3, which picks the web page
 * it loads. The fourth tile opens BusinessInformationActivity. Business_second,
 * BusinessInformationActivity and BusinessAlterPwd later read the Business cached here in Single.
 */
package com.briviza.jianyu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviza.Utils.BaseActivity;
import com.briviza.Utils.JsonHelper;
import com.briviza.Utils.PreferencesHelper;
import com.briviza.Utils.Single;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.briviza.adapter.BusinessAdapter;
import com.briviza.model.Business;

import java.util.ArrayList;

public class BusinessActivity extends BaseActivity implements
		View.OnClickListener {
	GridView mGridView;
	LinearLayout back;
	TextView titleName, businessName;
	ArrayList<Integer> imgIDs;
	RelativeLayout relativeLayout1;
	SystemBarTintManager mTintManager;
	BusinessAdapter adapter;
	Single msingle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.businessactivity);
		init();
		setBar(relativeLayout1, mTintManager, R.color.businessTop_Color);
	}

	public void init() {

		
		mGridView = (GridView) findViewById(R.id.businessGridView);
		mGridView.setSelection(0);
		back = (LinearLayout) findViewById(R.id.back_Lin);
		back.setVisibility(View.GONE);
		titleName = (TextView) findViewById(R.id.title_Name);
		titleName.setVisibility(View.GONE);
		businessName = (TextView) findViewById(R.id.businessName);

		// The order of imgIDs fixes the grid positions that onItemClick checks, so reordering
		// these drawables changes which screen each tile opens.
		imgIDs = new ArrayList<Integer>();
		imgIDs.add(R.drawable.business_publis);
		imgIDs.add(R.drawable.business_apply);
		imgIDs.add(R.drawable.business_check);
		imgIDs.add(R.drawable.business_evaluate);

		msingle = Single.getInstance();
		PreferencesHelper mHelper = new PreferencesHelper(BusinessActivity.this, "isLogin");
		JsonHelper jsonHelper = new JsonHelper();
		// Parses the string saved under the "isLogin" preferences into a Business and stores it in
		// the shared Single, replacing any Business held there before.
		msingle.setBusiness((Business) jsonHelper.getBusinessJson(mHelper.GetInfor()));
		if (msingle != null) {
			// The header shows the company from the business detail of the Business just cached.
			businessName.setText(msingle.getBusiness().getBusdetail()
					.getCompany());
			adapter = new BusinessAdapter(imgIDs, BusinessActivity.this);
			mGridView.setAdapter(adapter);
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long Id) {
					Intent in = new Intent(BusinessActivity.this,
							Business_second.class);

					// Positions 0 to 2 open the same web screen and differ only in the
					// BusinessFlag extra (1, 2, 3). Position 3 opens the information screen
					// instead, and any other position does nothing.
					if (position == 0) {
						// 发布兼职
						in.putExtra("BusinessFlag", 1);
						startActivity(in);
					} else if (position == 1) {
						// 申核申请
						in.putExtra("BusinessFlag", 2);
						startActivity(in);
					} else if (position == 2) {
						// 验收
						in.putExtra("BusinessFlag", 3);
						startActivity(in);
					} else if (position == 3) {
						// 商家信息
						Intent setIntent = new Intent(BusinessActivity.this,
								BusinessInformationActivity.class);
						startActivity(setIntent);
					}

				}
			});
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_Lin:
			finish();
			break;
		}
	}

}
