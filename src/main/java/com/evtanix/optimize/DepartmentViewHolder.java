package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.component.qs.guojin.GuoJinMoreDepartmentList;

public class DepartmentViewHolder {
    
    
    TextView address;
    TextView branchName;
    TextView servicePhone;
	final GuoJinMoreDepartmentList departmentList;

    DepartmentViewHolder(GuoJinMoreDepartmentList guojinmoredepartmentlist) {
        this.departmentList = guojinmoredepartmentlist;
    }
}
