/*
 * A drop-down panel holding one ListView of text choices. setAdapter fills it from a string array
 * with one entry preselected. Taps on a row are passed to a ComponentContainerListener together
 * with the adapter's selected index. After clearData, the adapter and listener references are
 * gone, and later taps are ignored.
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

import com.evtanix.optimize.ComponentContainerListener;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.YybLoginListAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HexinSpinnerExpandView extends LinearLayout implements AdapterView.OnItemClickListener{
	
	private YybLoginListAdapter adapter ;
	
	private ComponentContainerListener itemListener;
	
	private ListView accountListView;

	public ListView getAccountListView() {
		return accountListView;
	}

	public HexinSpinnerExpandView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HexinSpinnerExpandView(Context context) {
		super(context);
	}
	
	/**
	 * Styles the list once it is inflated: a themed background, a one-pixel divider in the list
	 * divider colour, and a pressed-state selector.
	 */
	protected void onFinishInflate(){
		super.onFinishInflate();
		this.accountListView = (ListView)this.findViewById(R.id.yyb_listview);
		this.accountListView.setBackgroundResource(ResourceUtil.getDrawableRes(getContext(), R.drawable.jiaoyi_login_pulldown_listview_bg));
		Drawable divider = new ColorDrawable(ResourceUtil.getColor(getContext(), R.color.list_divide_color));
		this.accountListView.setDivider(divider);
		this.accountListView.setDividerHeight(1);
		this.accountListView.setSelector(ResourceUtil.getDrawableRes(getContext(), R.drawable.list_item_pressed_bg));
	}
	
	/**
	 * Builds a fresh adapter on each call, so calling it again replaces the earlier choices,
	 * selection and listener.
	 */
	public void setAdapter( Context context , String[] infos , int selectItem , ComponentContainerListener itemListener ){
		this.adapter = new YybLoginListAdapter(context, infos, selectItem);
		this.accountListView.setAdapter(adapter);
		this.accountListView.setOnItemClickListener(this);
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
		// Both references must still be set. Taps that arrive before setAdapter or after clearData
		// are dropped.
		if( itemListener != null && adapter != null ){
			itemListener.onItemClick(parent, convertView, position, id, adapter.getSelectedIndex()) ;
		}
		
	}

	public YybLoginListAdapter getAdapter() {
		return adapter;
	}
	
	/**
	 * Goes through the ListView's own click path, so onItemClick and the listener fire just as
	 * they would for a tap at that index.
	 */
	public void performItemClick( int index ){
		this.accountListView.performItemClick(this.accountListView.getChildAt(index), index, this.accountListView.getItemIdAtPosition(index));  
	}
}
