package com.briviza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.briviza.jianyu.R;

import java.util.ArrayList;

/**
 * List adapter that pairs a label from labels with an editable value from contentArr at the same
 * index.
 */
public class BusinessInformationAdapter extends BaseAdapter {

	ArrayList<String> labels;
	ArrayList<String> contentArr;
	Context context;
	
	public BusinessInformationAdapter(Context context,ArrayList<String> labels,ArrayList<String> contentArr) {
		this.context=context;
		this.labels=labels;
		this.contentArr=contentArr;
	}
	@Override
	public int getCount() {
		// The count follows labels only, so contentArr must hold at least as many entries or
		// getView throws at the higher positions.
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
	
		return labels.get(position);
	}

	@Override
	public long getItemId(int id) {
	
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		informationHolder h;
		// A recycled row keeps its holder in its tag, so findViewById runs only once per inflated
		// row.
		if (convertView==null) {
			h=new informationHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.businessinformationlistviewitem, null);
			h.tv1=(TextView) convertView.findViewById(R.id.businListViewTV1);
			h.tv2=(EditText) convertView.findViewById(R.id.businListViewED);
			convertView.setTag(h);
		}else{
			h=(informationHolder) convertView.getTag();
		}
		h.tv1.setText(labels.get(position));
		h.tv2.setText(contentArr.get(position));
		return convertView;
	}
	
	 private class informationHolder {
		TextView tv1;
		EditText tv2;

    }
}
