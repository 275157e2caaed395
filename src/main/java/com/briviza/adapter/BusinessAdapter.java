/*
 * Supplies a grid with one image cell per drawable resource id in the list given to the
 * constructor, showing that id as the cell's background.
 */
package com.briviza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.briviza.jianyu.R;

import java.util.ArrayList;

public class BusinessAdapter extends BaseAdapter {

	ArrayList<Integer> imgIDs;
	Context context;
	
	public BusinessAdapter(ArrayList<Integer> ids,Context context) {
		this.imgIDs=ids;
		this.context=context;
	}
	
	@Override
	public int getCount() {
	
		// The cell count equals the number of image ids, so an empty list gives an empty grid.
		return imgIDs.size();
	}

	@Override
	public Object getItem(int position) {
		
		return imgIDs.get(position);
	}

	@Override
	public long getItemId(int id) {
	
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Each call inflates a new cell and ignores convertView, so no cell is reused while
		// scrolling.
		View view = LayoutInflater.from(context).inflate(R.layout.business_gridviewitem, null);
		ImageView im=(ImageView) view.findViewById(R.id.businessGridViewImg);
		im.setBackgroundResource(imgIDs.get(position));
		return view;
	}

}
