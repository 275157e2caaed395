/*
 * Fills one personal_listview_item row per position from the names, imgIDs and context inherited
 * from PersonalAdapter.
 */
package com.briviza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briviza.jianyu.R;

import java.util.ArrayList;

/**
 * PersonalAdapter's lists drawn as rows of personal_listview_item: the text and the icon of the same
 * index.
 */
public class UserPersonalAdapter extends PersonalAdapter {

	public UserPersonalAdapter(ArrayList<String> names,ArrayList<Integer> imgIDs,Context context) {
		super(names, imgIDs, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only a missing one is inflated; text and icon are set again
		// every time, so nothing from an earlier row remains.
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.personal_listview_item, null);
		}
		((TextView) convertView.findViewById(R.id.personal_listview_TV)).setText(names.get(position));
		// The icon is the background resource at the same index, so both lists need an entry for
		// every position.
		convertView.findViewById(R.id.personal_listview_fristImg).setBackgroundResource(imgIDs.get(position));
		return convertView;
	}
}
