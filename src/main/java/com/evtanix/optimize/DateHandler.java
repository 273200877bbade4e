/*
 * Passes a FundResponse bundle to the host and then resets the host's chosen date to today. Both
 * the formatted display string and the stored value are updated before the display string is shown
 * in the date view.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.kfsjj.KFSJJxzxy;

import java.util.Calendar;

/**
 * Bound to the constructing thread's Looper. Only what 3 with a FundResponse payload is handled.
 */
public class DateHandler extends Handler {
	final KFSJJxzxy host;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			if(msg.obj instanceof FundResponse) {
				FundResponse bundle = (FundResponse) msg.obj;
				KFSJJxzxy.handleNewsBundle(host, bundle);
				// Calendar.MONTH is zero-based, with January as 0, which matches the monthOfYear
				// that DateSetListener passes to the same formatters.
				final Calendar procCalendar = Calendar.getInstance();
				int year = procCalendar.get(Calendar.YEAR);
				int month = procCalendar.get(Calendar.MONTH);
				int day = procCalendar.get(Calendar.DAY_OF_MONTH);
				KFSJJxzxy.setDisplayDate(host, KFSJJxzxy.formatDisplayDate(host, year, month, day));
				KFSJJxzxy.setDateValue(host, KFSJJxzxy.formatDateValue(host, year, month, day));

				KFSJJxzxy.getDateView(host).setText(KFSJJxzxy.getDisplayDate(host));
			}
		}
	}

	public DateHandler(KFSJJxzxy host) {
		this.host = host;
	}

}
