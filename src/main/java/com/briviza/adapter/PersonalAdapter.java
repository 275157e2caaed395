/*
 * Fills a list or grid with cells that each pair a name with an image whose background is the
 * drawable id at the same index. The cell count follows names, so imgIDs needs at least as many
 * entries or getView throws at the higher positions.
 */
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

public class PersonalAdapter extends BaseAdapter {

	ArrayList<String> names;
	ArrayList<Integer> imgIDs;
	Context context;
	
	public PersonalAdapter(ArrayList<String> names,ArrayList<Integer> imgIDs,Context context) {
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
	PersonalHolder plh ;
	
	// The first use of a cell inflates the layout and caches its two views in a holder on the tag,
	// so later reuses of that cell skip the lookups.
	if (convertView==null) {
		plh=new PersonalHolder();
		convertView=LayoutInflater.from(context).inflate(R.layout.custom_linimg, null);
		plh.tv=(TextView) convertView.findViewById(R.id.CtextView1);
		plh.im=(ImageView) convertView.findViewById(R.id.CimageView1);
		convertView.setTag(plh);
	}else{
		plh=(PersonalHolder) convertView.getTag();
	}
	plh.tv.setText(names.get(position));
	plh.im.setBackgroundResource(imgIDs.get(position));
		return convertView;
	}
	
	
    private class PersonalHolder {
		TextView tv;
		ImageView im;
    }

}
