/*
 * Task callback for the withdrawals dialog. Every stage hides the dialog. Completion jumps with
 * "no_jump", and cancelling builds a jump string from params.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WithDrawals;

public class WithDrawalsDialogCallback implements TaskCallback {
	
	final WithDrawals owner;
	final String[] params;
	
	public WithDrawalsDialogCallback(WithDrawals owner, String[] params){
		this.owner = owner;
		this.params = params;
	}
	
	@Override
	public void onBegin() {
		owner.hideDialog();
	}

	@Override
	public void onComplete() {
		owner.hideDialog();
		WithDrawals.doJump(owner, "no_jump");
	}

	@Override
	public void onCancel() {
		owner.hideDialog();
		// If params[0] contains "买" the string starts with jump_buy, otherwise jump_sale. For
		// example, {"买", "A", "B"} gives "jump_buy*A*B".
		if (params[0].contains("买")) {
			WithDrawals.doJump(owner, "jump_buy*" + params[1] + "*" + params[2]);

		} else {
			WithDrawals.doJump(owner, "jump_sale*" + params[1] + "*" + params[2]);
		}
	}
}
