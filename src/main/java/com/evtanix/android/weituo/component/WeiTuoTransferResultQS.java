package com.evtanix.android.weituo.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.optimize.DateUtil;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.TransferResultQsEndDateListener;
import com.evtanix.optimize.TransferResultQsStartDateListener;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;

/**
 * 转账记录 over a date range (page_weituo_transfer_results_qs): the range (yyyyMMdd, picked by
 * tapping transfer_start_date / transfer_end_date) is asked from 2622/1808 with ctrls
 * 36633/36634 by the query button; it starts as the last 30 days.
 */
public class WeiTuoTransferResultQS extends WeiTuoTransferResult implements View.OnClickListener {

    public static final int PAGE_RANGE = 1808;

    private TextView startView;
    private TextView endView;
    private String startDate;
    private String endDate;
    private String startLabel;
    private String endLabel;

    public WeiTuoTransferResultQS(Context context) {
        super(context);
    }

    public WeiTuoTransferResultQS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TextView getStartView(WeiTuoTransferResultQS qs) {
        return qs.startView;
    }

    public static TextView getEndView(WeiTuoTransferResultQS qs) {
        return qs.endView;
    }

    public static String getStartDate(WeiTuoTransferResultQS qs) {
        return qs.startDate;
    }

    public static String getEndDate(WeiTuoTransferResultQS qs) {
        return qs.endDate;
    }

    public static void setStartDate(WeiTuoTransferResultQS qs, String date) {
        qs.startDate = date;
    }

    public static void setEndDate(WeiTuoTransferResultQS qs, String date) {
        qs.endDate = date;
    }

    /** The start date as shown in the records' title (yyyy-MM-dd). */
    public static void setStartLabel(WeiTuoTransferResultQS qs, String label) {
        qs.startLabel = label;
        qs.updateRangeLabel();
    }

    public static void setEndLabel(WeiTuoTransferResultQS qs, String label) {
        qs.endLabel = label;
        qs.updateRangeLabel();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startView = (TextView) findViewById(R.id.transfer_start_date);
        endView = (TextView) findViewById(R.id.transfer_end_date);
        startView.setOnClickListener(this);
        endView.setOnClickListener(this);
        findViewById(R.id.transfer_query_btn).setOnClickListener(this);
        Calendar c = Calendar.getInstance();
        endDate = DateUtil.toDateText(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        endLabel = DateUtil.toDateLabel(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        c.add(Calendar.DATE, -30);
        startDate = DateUtil.toDateText(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        startLabel = DateUtil.toDateLabel(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        startView.setText(startDate);
        endView.setText(endDate);
        updateRangeLabel();
    }

    private void updateRangeLabel() {
        TextView range = (TextView) findViewById(R.id.transfer_range_label);
        if (range != null && startLabel != null && endLabel != null) {
            range.setText(startLabel + " ~ " + endLabel);
        }
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_RANGE, getInstanceId(),
                "ctrlcount=2\r\nctrlid_0=36633\r\nctrlvalue_0=" + startDate
                        + "\r\nctrlid_1=36634\r\nctrlvalue_1=" + endDate);
    }

    @Override
    public void onClick(View v) {
        if (v == startView || v == endView) {
            String date = v == startView ? startDate : endDate;
            DatePickerDialog.OnDateSetListener listener = v == startView
                    ? new TransferResultQsStartDateListener(this) : new TransferResultQsEndDateListener(this);
            new DatePickerDialog(getContext(), listener, Integer.parseInt(date.substring(0, 4)),
                    Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6, 8))).show();
        } else {
            request();
        }
    }
}
