package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.qs.guojin.GuoJinMoreDepartmentList;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.HashMap;

public class GuoJinDepartmentSpinnerAdapter extends BaseAdapter {
final GuoJinMoreDepartmentList departmentList;
    
    
    
    public GuoJinDepartmentSpinnerAdapter(GuoJinMoreDepartmentList guojindepartmentlist) {
		this.departmentList = guojindepartmentlist;
    }

    @SuppressWarnings("rawtypes")
	public int getCount() {
		int i;
		if(GuoJinMoreDepartmentList.getSpinnerItems(this.departmentList) != null)
		{
			i = com.evtanix.android.component.qs.guojin.GuoJinMoreDepartmentList.getSpinnerItems(this.departmentList).size();
		} else
		{
			i = 0;
		}
		return i;
    }

    public Object getItem(int i) {
        Object obj;
		if(GuoJinMoreDepartmentList.getSpinnerItems(this.departmentList) != null) {
			obj = com.evtanix.android.component.qs.guojin.GuoJinMoreDepartmentList.getSpinnerItems(this.departmentList).get(i);
		} else {
			obj = null;
		}
		return obj;
    }

    public long getItemId(int i) {
        long l;
		if(GuoJinMoreDepartmentList.getSpinnerItems(this.departmentList) != null) {
			l = i;
		} else {
			l = 0L;
		}
		return l;
    }

    @SuppressWarnings("rawtypes")
	public View getView(int i, View view, ViewGroup viewgroup) {
		Object obj = null;
		if(GuoJinMoreDepartmentList.getSpinnerItems(this.departmentList) != null && com.evtanix.android.component.qs.guojin.GuoJinMoreDepartmentList.getSpinnerItems(this.departmentList).size() > 0) {
			TextView textview;
			if(view == null) {
				LayoutInflater layoutinflater = LayoutInflater.from(this.departmentList.getContext());
				int resourceId = R.layout.simple_spinner_item;
				obj = layoutinflater.inflate(resourceId, viewgroup, false);
				textview = (TextView)((View) (obj)).findViewById(android.R.id.text1);
				((View) (obj)).setTag(textview);
			} else {
				obj = view;
				textview = (TextView)((View) (obj)).getTag();
			}
			java.util.Map.Entry entry = (java.util.Map.Entry)((HashMap)GuoJinMoreDepartmentList.getSpinnerItems(departmentList).get(i)).entrySet().iterator().next();
			String s = (String)entry.getValue();
			if(s != null && !"".equals(s)) {
				textview.setText(s);
				textview.setTextColor(departmentList.getResources().getColor(R.color.black));
			}
		} else {
			obj = null;
		}
		return ((View) (obj));
    }

    @SuppressWarnings("rawtypes")
	public View getDropDownView(int i, View view, ViewGroup viewgroup) {
		View view1 = null;
		View view2 = null;
		if(GuoJinMoreDepartmentList.getSpinnerItems(this.departmentList) != null && com.evtanix.android.component.qs.guojin.GuoJinMoreDepartmentList.getSpinnerItems(this.departmentList).size() > 0) {
			if(view == null) {
				LayoutInflater layoutinflater = LayoutInflater.from(departmentList.getContext());
				int resourceId = R.layout.simple_spinner_dropdown_item;
				view2 = layoutinflater.inflate(resourceId, viewgroup, false);
				view1 = view2.findViewById(android.R.id.text1);
				view2.setTag(view1);
			} else {
				view2 = view;
				view1 = (View)view2.getTag();
			}
			java.util.Map.Entry entry = (java.util.Map.Entry)((HashMap)GuoJinMoreDepartmentList.getSpinnerItems(departmentList).get(i)).entrySet().iterator().next();
			String s = (String)entry.getValue();
			if(s != null && !"".equals(s)) {
				((TextView) (view1)).setText(s);
			}
		}
		return view2;
	}
}
