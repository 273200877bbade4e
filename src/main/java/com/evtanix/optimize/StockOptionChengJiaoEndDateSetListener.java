package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.ggqq.StockOptionChengJiaoQuery;

/**
 * @description 设置结束日期对应的监听器
 */
public class StockOptionChengJiaoEndDateSetListener implements DatePickerDialog.OnDateSetListener 
{
    final StockOptionChengJiaoQuery query;
    
    public StockOptionChengJiaoEndDateSetListener(StockOptionChengJiaoQuery query)
    {
        this.query = query;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth)
    {
        // The end date is stored first and the panel reads it back, so the field shows the value
        // just saved. monthOfYear stays zero-based.
        StockOptionChengJiaoQuery.setEndDate(query, StockOptionChengJiaoQuery.formatDate(query, year, monthOfYear, dayOfMonth));
        StockOptionChengJiaoQuery.getDatePanel(query).setEndDateEt(StockOptionChengJiaoQuery.getEndDate(query));
    }
}
