/*
 * Hosts a sort list with OK and Cancel buttons. OK makes the AssociatedExpandableList save its
 * selection and then submits UiEvent(1) through RequestDispatcher; Cancel submits the same event
 * without saving. The list and buttons are looked up only in onFinishInflate, so the layout must
 * come from XML inflation before clicks are handled.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.UiEvent;
import com.evtanix.plat.android.HongtaSecurity.R;

public class MarketOrderSortLayout extends RelativeLayout implements View.OnClickListener {
	
	private Button okButton;
	private Button cancelButton;
	private AssociatedExpandableList orderList;

	public MarketOrderSortLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public MarketOrderSortLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarketOrderSortLayout(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		orderList = (AssociatedExpandableList)findViewById(R.id.order_list);
		okButton = (Button)findViewById(R.id.btn_ok);
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v == okButton){
			// Saving comes first, so the selection is stored by the time the event is submitted.
			orderList.saveSelect();
			RequestDispatcher.submitTask(new UiEvent(1));
		}else if(v == cancelButton){
			RequestDispatcher.submitTask(new UiEvent(1));
		}
	}
}
