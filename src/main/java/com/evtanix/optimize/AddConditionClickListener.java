package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.PrewraningAddCondition;

public class AddConditionClickListener implements View.OnClickListener{
	final PrewraningAddCondition condition;
	
	public AddConditionClickListener(PrewraningAddCondition condition){
		this.condition = condition;
	}

	@Override
	public void onClick(View v) {
		// Dispatches the action carrying RuntimeParam 9 set to true; the receiver must expect these
		// codes.
		RequestPacket action = new RequestPacket(1, 2105);
        RuntimeParam data = new RuntimeParam(9, Boolean.valueOf(true));
		action.setParam(data);
		RequestDispatcher.submitTask(action);
	}
	
}
