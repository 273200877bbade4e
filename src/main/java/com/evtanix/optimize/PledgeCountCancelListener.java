/*
 * Click handler that closes the dialog passed to its constructor, skips a null dialog, and changes
 * none of the stored pledge or loan values.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class PledgeCountCancelListener implements View.OnClickListener {
final PledgeCountClickListener parent;
final Dialog builder;

	PledgeCountCancelListener(PledgeCountClickListener parent,Dialog builder) {
	this.parent = parent;
	this.builder = builder;
	}

	public void onClick(View v) {
		  if(builder != null){
                        builder.dismiss();
                    }
	}
}
