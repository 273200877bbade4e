/*
 * List adapter that fills each row from tableData with a fixed title, code, name and available
 * share, and builds a summary string across rows from column 1002.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.widget.TextView;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjFenChaiHeBing;
import com.evtanix.plat.android.HongtaSecurity.R;

public class SplitMergeAdapter extends SortableListAdapter {
	
	final FjjjFenChaiHeBing page;
	/**
	 * Indexed by row position, so only rows 0 and 1 have a title; a third row would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] titles = {"A份额", "B份额"};
	
	public SplitMergeAdapter(final FjjjFenChaiHeBing page, final Context c, final int layoutId) {
		super(c, layoutId);
		this.page = page;
	}
	
    /**
     * 刷新数据
     */
    @Override
	protected void convert(ViewHolder vh, final TableRow data, final int position) {
		// 标题
    	((TextView) vh.findView(R.id.child_title)).setText(titles[position]);
        // 代码
    	((TextView) vh.findView(R.id.child_code)).setText(tableData.getValue(position, 2102));
        // 名称
    	((TextView) vh.findView(R.id.child_name)).setText(tableData.getValue(position, 2103));
        // 可用份额
    	((TextView) vh.findView(R.id.child_fene)).setText("可用份额    " + tableData.getValue(position, 2121));
        // Row 0 starts a new summary and each later row appends " : " and its value, so values x
        // and y give "x : y". This relies on row 0 being bound first.
        if (position == 0) {
            summary = new StringBuilder(tableData.getValue(position, 1002));
        } else {
            summary.append(" : ");
            summary.append(tableData.getValue(position, 1002));
        }
		
	}
    
    private StringBuilder summary;

	/**
     * 摘要里的内容
     */
    public String getSummary() {
        // Throws NullPointerException if row 0 has not been bound yet.
        return summary.toString();
    }

}
