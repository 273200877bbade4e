/*
 * A drop-down panel for the order-entry screens that lists string choices in one ListView.
 * setAdapter builds a WeiTuoSpinnerAdapter, which is given this view as well, and registers this
 * view for row taps. Each tap is forwarded to a WeiTuoSpinnerItemListener with the row, its
 * position and the adapter's selected index.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.WeiTuoSpinnerAdapter;
import com.evtanix.optimize.WeiTuoSpinnerItemListener;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HexinSpinnerExpandViewWeiTuo extends LinearLayout implements AdapterView.OnItemClickListener{
	
	private WeiTuoSpinnerAdapter adapter ;
	
	private WeiTuoSpinnerItemListener itemListener;
	
	private ListView listView;

	public HexinSpinnerExpandViewWeiTuo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HexinSpinnerExpandViewWeiTuo(Context context) {
		super(context);
	}
	
	/**
	 * Styles the list with the same background, one-pixel divider and pressed selector as the
	 * account drop-down.
	 */
	protected void onFinishInflate(){
		super.onFinishInflate();
		this.listView = (ListView)this.findViewById(R.id.spinner_listview);
		this.listView.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_pulldown_listview_bg));
		Drawable divider = new ColorDrawable(ResourceUtil.getColor(getContext(), R.color.list_divide_color));
		this.listView.setDivider(divider);
		this.listView.setDividerHeight(1);
		this.listView.setSelector(ResourceUtil.getDrawableRes(getContext(), R.drawable.list_item_pressed_bg));
	}
	
	/**
	 * Replaces any earlier adapter and listener. The adapter receives this view as its first
	 * argument.
	 */
	public void setAdapter( Context context , String[] infos , int selectItem , WeiTuoSpinnerItemListener itemListener ){
		this.adapter = new WeiTuoSpinnerAdapter(this, context, infos, selectItem );
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(this);
		this.itemListener = itemListener;
	}
	
	public void clearData(){
		if( adapter != null ){
			adapter = null ;
		}
		if( itemListener != null ){
			itemListener = null ;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View convertView,
			int position, long id) {
		// No null check happens here. setAdapter must have run, clearData must not have, and each
		// row view must be a LinearLayout for the cast to succeed.
		itemListener.onHexinSpinnerItemClick(parent, (LinearLayout)convertView , position, id, adapter.getSelectedIndex()) ;
		
	}

}
