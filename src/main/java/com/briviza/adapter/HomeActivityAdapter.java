/*
 * Binds three parallel lists to grid cells, giving each position a title text, a time text and a
 * drawable id used as the image background. The count and getItem follow the title list only, so
 * times and ImgIds must hold at least as many entries. A view holder stored in each cell's tag
 * saves repeated view lookups when the grid passes back a recycled cell.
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

public class HomeActivityAdapter extends BaseAdapter {

	ArrayList<String> tvs;
	ArrayList<String> times;
	ArrayList<Integer> ImgIds;
	Context context;
	
	public HomeActivityAdapter(ArrayList<String> tvs,ArrayList<String> times,ArrayList<Integer> ImgIds,Context context) {
		this.tvs=tvs;
		this.times=times;
		this.ImgIds=ImgIds;
		this.context=context;
	}
	
	@Override
	public int getCount() {
	
		return tvs.size();
	}

	@Override
	public Object getItem(int position) {
	
		return tvs.get(position);
	}

	@Override
	public long getItemId(int id) {
		
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeHolder hhl=new HomeHolder();
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.home_gridviewitem, null);
			hhl.Nametv=(TextView) convertView.findViewById(R.id.home_GridViewjobNameTV);
			hhl.time=(TextView) convertView.findViewById(R.id.home_GridViewjobTimeTV);
			hhl.btn=(ImageView) convertView.findViewById(R.id.home_GridViewJobBtn);
			convertView.setTag(hhl);
		}else{
			// A recycled cell already carries its holder in the tag, and that holder replaces the
			// one created above.
			hhl=(HomeHolder) convertView.getTag();
		}
		hhl.Nametv.setText(tvs.get(position));
		hhl.btn.setBackgroundResource(ImgIds.get(position));
		hhl.time.setText(times.get(position));
		return convertView;
	}
	
		class HomeHolder {
		TextView Nametv;
		ImageView btn;
		TextView time;

    }
}
