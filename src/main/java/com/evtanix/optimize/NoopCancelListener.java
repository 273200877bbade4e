/*
 * Cancel listener that deliberately does nothing when its dialog is cancelled.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

final class NoopCancelListener implements DialogInterface.OnCancelListener {
	@Override
	public void onCancel(DialogInterface dialog) {
		
	}
}
