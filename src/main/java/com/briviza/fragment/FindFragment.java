/*
 * Shows four buttons that each open FindSecondActivity with an integer "find" extra telling it
 * which button was pressed. The values run from 1 to 4 in the order tour, with, interest and hot.
 * The fragment itself is the click listener for all four, and it registers once when its view is
 * created.
 */
package com.briviza.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.briviza.jianyu.FindSecondActivity;
import com.briviza.jianyu.R;

public class FindFragment extends Fragment implements View.OnClickListener{

	private Button find_tourBtn, find_WithBtn, find_interestBtn, find_HotBtn;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.find_fragment, null);
		init(view);
		return view;
	}
	
	private void init(View v){
		find_tourBtn=(Button) v.findViewById(R.id.find_tourBtn);
		find_WithBtn=(Button) v.findViewById(R.id.find_WithBtn);
		find_interestBtn=(Button) v.findViewById(R.id.find_interestBtn);
		find_HotBtn=(Button) v.findViewById(R.id.find_HotBtn);
		
		find_tourBtn.setOnClickListener(this);
		find_WithBtn.setOnClickListener(this);
		find_interestBtn.setOnClickListener(this);
		find_HotBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	// The intent is built before the switch and only started in a matching case, so a click from
	// any other view does nothing.
	Intent intent = new Intent(getActivity(), FindSecondActivity.class);
		switch (v.getId()) {
		case R.id.find_tourBtn:
			
			intent.putExtra("find", 1);
			startActivity(intent);
			break;

		case R.id.find_WithBtn:
			intent.putExtra("find", 2);
			startActivity(intent);
			break;
			
		case R.id.find_interestBtn:
			intent.putExtra("find", 3);
			startActivity(intent);
			break;
			
		case R.id.find_HotBtn:
			intent.putExtra("find", 4);
			startActivity(intent);
			break;
		}
	}
}
