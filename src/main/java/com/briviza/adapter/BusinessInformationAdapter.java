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
 * List adapter that pairs a label from local with an editable value from contentArr at the same
 * index.
 */
public class BusinessInformationAdapter extends BaseAdapter {

	ArrayList<String> local;
	ArrayList<String> contentArr;
	Context context;
	
	public BusinessInformationAdapter(Context context,ArrayList<String> local,ArrayList<String> contentArr) {
		this.context=context;
		this.local=local;
		this.contentArr=contentArr;
	}
	@Override
	public int getCount() {
		// The count follows local only, so contentArr must hold at least as many entries or
		// getView throws at the higher positions.
		return local.size();
	}

	@Override
	public Object getItem(int position) {
	
		return local.get(position);
	}

	@Override
	public long getItemId(int id) {
	
		return id;
	}

	@Override
	public View getView(int position, View conviewtView, ViewGroup parent) {
		informationHolder h;
		// A recycled row keeps its holder in its tag, so findViewById runs only once per inflated
		// row.
		if (conviewtView==null) {
			h=new informationHolder();
			conviewtView=LayoutInflater.from(context).inflate(R.layout.businessinformationlistviewitem, null);
			h.tv1=(TextView) conviewtView.findViewById(R.id.businListViewTV1);
			h.tv2=(EditText) conviewtView.findViewById(R.id.businListViewED);
			conviewtView.setTag(h);
		}else{
			h=(informationHolder) conviewtView.getTag();
		}
		h.tv1.setText(local.get(position));
		h.tv2.setText(contentArr.get(position));
		return conviewtView;
	}
	
	 private class informationHolder {
		TextView tv1;
		EditText tv2;

    }
}
