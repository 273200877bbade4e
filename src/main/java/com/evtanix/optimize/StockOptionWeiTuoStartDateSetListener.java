package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.ggqq.StockOptionWeiTuoQuery;

public class StockOptionWeiTuoStartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final StockOptionWeiTuoQuery query;

    public StockOptionWeiTuoStartDateSetListener(StockOptionWeiTuoQuery w) {
        this.query = w;
    }

    /**
     * DatePicker months are zero-based (0 to 11) and are passed to formatDate unchanged. The
     * stored start date is then copied into the date field.
     */
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        StockOptionWeiTuoQuery.setStartDate(query,StockOptionWeiTuoQuery.formatDate(query,year,month,day));
        StockOptionWeiTuoQuery.getDateSelectView(query).setStartDateEt(StockOptionWeiTuoQuery.getStartDate(query));
    }
}
