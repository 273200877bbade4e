package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.ggqq.StockOptionWeiTuoQuery;

public class StockOptionWeiTuoEndDateSetListener implements DatePickerDialog.OnDateSetListener {

    final StockOptionWeiTuoQuery query;

    public StockOptionWeiTuoEndDateSetListener(StockOptionWeiTuoQuery w) {
        this.query = w;
    }

    /**
     * DatePicker months are zero-based (0 to 11) and are passed to formatDate unchanged. The
     * stored end date is then copied into the date field.
     */
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        StockOptionWeiTuoQuery.setEndDate(query,StockOptionWeiTuoQuery.formatDate(query,year,month,day));
        StockOptionWeiTuoQuery.getDateSelectView(query).setEndDateEt(StockOptionWeiTuoQuery.getEndDate(query));
    }
}
