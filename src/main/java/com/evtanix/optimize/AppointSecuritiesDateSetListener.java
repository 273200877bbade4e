/*
 * Handles a date picked in a date-picker dialog. It stores two formatted forms of the date on the
 * component, one for display and one for requests, then shows the display form in the component's
 * date view.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

/**
 * 日期选择后更新日期显示
 *
 */
public class AppointSecuritiesDateSetListener implements
		DatePickerDialog.OnDateSetListener {
	final RzrqZrtYyjrAppointSecurities securities;
	
	public AppointSecuritiesDateSetListener(
			RzrqZrtYyjrAppointSecurities rzrqZrtYyjrAppointSecurities) {
		securities = rzrqZrtYyjrAppointSecurities;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Both format helpers get the month as Android's picker supplies it, zero-based (January
		// is 0).
		RzrqZrtYyjrAppointSecurities.setDateText(securities, RzrqZrtYyjrAppointSecurities.formatDisplayDate(securities, year, monthOfYear, dayOfMonth));
        RzrqZrtYyjrAppointSecurities.setDateValue(securities, RzrqZrtYyjrAppointSecurities.formatRequestDate(securities, year, monthOfYear, dayOfMonth));
        // The view is filled from the stored display text read back, so it shows exactly what was
        // saved.
        RzrqZrtYyjrAppointSecurities.getDateView(securities).setText(RzrqZrtYyjrAppointSecurities.getDateText(securities));
	}

}
