package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.qs.guojin.GuoJinMoreDepartmentList;
import com.evtanix.plat.android.HongtaSecurity.R;

public class GuoJinDepartmentListAdapter extends BaseAdapter {
	final GuoJinMoreDepartmentList departmentList;

	public GuoJinDepartmentListAdapter(GuoJinMoreDepartmentList guojinmoredepartmentlist) 
	{
		this.departmentList = guojinmoredepartmentlist;
    }

	public int getCount() {
		int i;
		if(GuoJinMoreDepartmentList.getBranchItems(departmentList) != null)
		{
			i = com.evtanix.android.component.qs.guojin.GuoJinMoreDepartmentList.getBranchItems(departmentList).size();
		} else
		{
			i = 0;
		}
		return i;
    }

	public Object getItem(int i) {
        Object obj;
		if(GuoJinMoreDepartmentList.getBranchItems(departmentList) != null) {
			obj = com.evtanix.android.component.qs.guojin.GuoJinMoreDepartmentList.getBranchItems(departmentList).get(i);
		} else {
			obj = null;
		}
		return obj;
    }

	public long getItemId(int i) {
        long l;
		if(GuoJinMoreDepartmentList.getBranchItems(departmentList) != null) {
			l = i;
		} else {
			l = 0L;
		}
		return l;
    }

	public View getView(int i, View view, ViewGroup viewgroup) {
		View view1;
		if(GuoJinMoreDepartmentList.getBranchItems(departmentList) != null && com.evtanix.android.component.qs.guojin.GuoJinMoreDepartmentList.getBranchItems(departmentList).size() > 0) {
			DepartmentViewHolder departmentviewholder;
			String s;
			if(view == null) {
				LayoutInflater layoutinflater = LayoutInflater.from(this.departmentList.getContext());
				int j = R.layout.view_gj_more_department_list_item;
				view1 = layoutinflater.inflate(j, null);
				departmentviewholder = new DepartmentViewHolder(this.departmentList);
				departmentviewholder.branchName = (TextView)view1.findViewById(R.id.branchname);
				departmentviewholder.servicePhone = (TextView)view1.findViewById(R.id.servicephone);
				departmentviewholder.address = (TextView)view1.findViewById(R.id.address);
				view1.setTag(departmentviewholder);
			} else {
				view1 = view;
				departmentviewholder = (DepartmentViewHolder)view1.getTag();
			}
			s = com.evtanix.android.component.qs.guojin.GuoJinMoreDepartmentList.getBranchItems(departmentList).get(i).getBranchName();
			if(s == null)
			{		
				s = "";
			}
			departmentviewholder.branchName.setText(s);
			s = com.evtanix.android.component.qs.guojin.GuoJinMoreDepartmentList.getBranchItems(departmentList).get(i).getServicePhone();
			if(s == null)
			{
				s = "";
			}
			departmentviewholder.servicePhone.setText(s);
			s = com.evtanix.android.component.qs.guojin.GuoJinMoreDepartmentList.getBranchItems(departmentList).get(i).getAddress();
			if(s == null)
			{
				s = "";
			}
			
			departmentviewholder.address.setText(s);
		} else {
			view1 = null;
		}
		return view1;
    }
}
