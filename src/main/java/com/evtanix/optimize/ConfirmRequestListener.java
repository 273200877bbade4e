/*
 * When the confirm button is pressed, builds a default text request that holds the stored code and
 * value under two parameter ids. It sends the request through the host with request id 20618 and
 * then closes the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.lof.LOFCNZCW;

public class ConfirmRequestListener implements DialogInterface.OnClickListener {
	final LOFCNZCW host;
	final String value;
	final String code;

	public ConfirmRequestListener(LOFCNZCW lofcnzcw, String code,
			String value) {
		super();
		this.host = lofcnzcw;
		this.code = code;
		this.value = value;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TextParam request = TextParamBuilder.createDefaultRequest();
		request.putParam(36676, code);
		request.putParam(36719, value);
		host.request0(20618, request
				.build());
		dialog.dismiss();
	}
}
