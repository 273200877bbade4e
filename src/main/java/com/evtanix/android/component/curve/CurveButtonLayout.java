/*
 * Shows a header title, a selectable list of curve item names and a footer that triggers actions.
 * Views are bound in onFinishInflate, so setHeadTitle and setData depend on inflation having
 * finished first. setData copies each CurveStockItem's name into an OrderListItem and keeps the
 * source items, so a list index maps to an item id through getItemID. A footer click runs every
 * registered OnCompleteCallback and then submits a RequestPacket through RequestDispatcher.
 */
package com.evtanix.android.component.curve;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.OrderList;
import com.evtanix.optimize.CurveStockItem;
import com.evtanix.optimize.IndexChangeListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.OnCompleteCallback;
import com.evtanix.optimize.OrderListItem;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CurveButtonLayout extends LinearLayout implements View.OnClickListener {
	private OrderList orderList;
	private TextView footer;
	private TextView header;
	private LinearLayout footerLayout ;
	/**
	 * Holds one entry per curve item, in the same order, so a row index here matches the same
	 * index in curveItems.
	 */
	private Vector<OrderListItem> orderItems = new Vector<OrderListItem>(); // 数据列表
	private List<OnCompleteCallback> clickListeners = new ArrayList<OnCompleteCallback>();
	private List<CurveStockItem> curveItems = new ArrayList<CurveStockItem>();
	public CurveButtonLayout(Context context, AttributeSet att) {
		super(context, att);
	}

	public CurveButtonLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		orderList = (OrderList) this.findViewById(R.id.curve_button_orderlist);
		footer = (TextView) this.findViewById(R.id.curve_button_footer);
		footer.setOnClickListener(this);
		header = (TextView) this.findViewById(R.id.curve_button_header);
		footerLayout = (LinearLayout)this.findViewById(R.id.curve_footer_layout);
	}
	
	public void setCurveFooterLayouGone(){
		if(footerLayout!=null&&footerLayout.getVisibility()!=View.GONE){
			footerLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View arg0) {
		// Only the footer reacts; callbacks run in registration order while the list is locked,
		// and the request is submitted after all of them.
		if (arg0 == footer) {
			synchronized (clickListeners) {
				if (clickListeners != null && !clickListeners.isEmpty()) {
					for (OnCompleteCallback listen : clickListeners) {
						listen.onComplete();
					}
				}
			}
			RequestPacket requst = new RequestPacket(1, 1724, false);
			RequestDispatcher.submitTask(requst);
		}
	}

	/**
	 * 设置title
	 * @param title
	 */
	public void setHeadTitle(String title) {
		header.setText(title);
	}

	public void setOrderListItemClickListener(IndexChangeListener indexChangeListener) {
		if (orderList != null) {
			orderList.addClickListener(indexChangeListener);
		}
	}

	/**
	 * 解绑点击事件
	 */
	public void clearOrderListItemClickListener() {
		if (orderList != null) {
			orderList.removeListener();
		}
	}

	public void setData(List<CurveStockItem> items, String headtitle, int curIndex,boolean isSupportCurve) {
		if (items != null) {
			// An out-of-range index falls back to the first row, e.g. curIndex 5 with 3 items
			// selects 0.
			if(curIndex >= items.size() || curIndex < 0 ){
				curIndex = 0;
			}
			setHeadTitle(headtitle);
			curveItems.clear();
			orderItems.clear();
			for (int i = 0; i < items.size(); i++) {
				CurveStockItem curveItem = items.get(i);
				OrderListItem orderListItem = new OrderListItem();
				orderListItem.setName(curveItem.getName());
				orderItems.add(orderListItem);
			}
			// The footer is only ever hidden here; a later call with true does not show it again.
			if(!isSupportCurve){
				setCurveFooterLayouGone();
			}
			curveItems.addAll(items);
			orderList.setData(orderItems);
			orderList.setCurrentSelected(curIndex);
		}
	}
	/**
	 * 获取itemID
	 * @param index
	 * @return
	 */
	public int getItemID(int index){
		// The result is -1 when index is not below the item count, e.g. index 3 with 3 items.
		int itemID = -1;
		if(curveItems!=null&&curveItems.size()>index){
			itemID = curveItems.get(index).getItemId();	
		}
		return itemID;
	}
	
	public void addClickListener(OnCompleteCallback listener){
		clickListeners.add(listener);
	}

	/**
	 * Drops every footer callback at once.
	 */
	public void removeListener(){
		clickListeners.clear();
	}
}
