/*
 * Submits the pending warnings when PrewraningAddCondition reports an available login; otherwise
 * it submits ChangeUserEvent(1, 0, false), the same event ConditionCancelListener sends, and
 * submits no warnings.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.PrewraningAddCondition;

public class ConditionSubmitListener implements View.OnClickListener {
	final PrewraningAddCondition condition;
	
	public ConditionSubmitListener(PrewraningAddCondition condition){
		this.condition = condition;
	}

	@Override
	public void onClick(View v) {
		boolean isLogined = PrewraningAddCondition.checkLoginAvailable(condition);
        if(!isLogined){
        	RequestDispatcher.submitTask(new ChangeUserEvent(1, 0, false));
        }else{
        	PrewraningAddCondition.doSubmitWarnings(condition);
        }
	}
	

}
