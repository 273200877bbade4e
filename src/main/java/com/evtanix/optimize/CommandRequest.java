package com.evtanix.optimize;

import android.os.Bundle;
import android.os.ResultReceiver;

/** A custom media-session command queued for the session's handler (message 15). */
class CommandRequest {
	final String command;
	final Bundle extras;
	final ResultReceiver resultReceiver;

	CommandRequest(String command, Bundle extras, ResultReceiver resultReceiver) {
		this.command = command;
		this.extras = extras;
		this.resultReceiver = resultReceiver;
	}
}
