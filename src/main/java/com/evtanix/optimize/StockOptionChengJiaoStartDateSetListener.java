package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.ggqq.StockOptionChengJiaoQuery;

/**
 * @description 设置起始日期对应的监听器
 */
public class StockOptionChengJiaoStartDateSetListener  implements DatePickerDialog.OnDateSetListener
{
    final StockOptionChengJiaoQuery query;
    
    public StockOptionChengJiaoStartDateSetListener(StockOptionChengJiaoQuery query)
    {
        this.query = query;
    }
    
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth)
    {
        // monthOfYear is zero-based as DatePicker reports it and goes to formatDate unchanged. The
        // panel then shows the stored value.
        StockOptionChengJiaoQuery.setStartDate(query, StockOptionChengJiaoQuery.formatDate(query, year, monthOfYear, dayOfMonth));
        StockOptionChengJiaoQuery.getDatePanel(query).setStartDateEt(StockOptionChengJiaoQuery.getStartDate(query));
    }
}
