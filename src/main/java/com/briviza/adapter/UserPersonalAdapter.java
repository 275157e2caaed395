package com.briviza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.jianyu.R;

import java.util.ArrayList;

/**
 * List adapter over two parallel lists: names gives the text and imgIDs gives the icon of the same
 * row, drawn in personal_listview_item.
 */
public class UserPersonalAdapter extends BaseAdapter {

	ArrayList<String> names;
	ArrayList<Integer> imgIDs;
	Context context;

	public UserPersonalAdapter(ArrayList<String> names,ArrayList<Integer> imgIDs,Context context) {
		this.names=names;
		this.imgIDs=imgIDs;
		this.context=context;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	UserPersonalHolder holder;
	if (convertView==null) {
		holder=new UserPersonalHolder();
		convertView=LayoutInflater.from(context).inflate(R.layout.personal_listview_item, null);
		holder.tv=(TextView) convertView.findViewById(R.id.personal_listview_TV);
		holder.im=(ImageView) convertView.findViewById(R.id.personal_listview_fristImg);
		convertView.setTag(holder);
	}else{
		holder=(UserPersonalHolder) convertView.getTag();
	}
	holder.tv.setText(names.get(position));
	holder.im.setBackgroundResource(imgIDs.get(position));
		return convertView;
	}

    private class UserPersonalHolder {
		TextView tv;
		ImageView im;
    }
}
