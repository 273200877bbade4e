package com.evtanix.android.weituo.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.LsQueryComponentAdapter;
import com.evtanix.optimize.LsQueryComponentHandler;
import com.evtanix.optimize.LsQueryEndDateListener;
import com.evtanix.optimize.LsQueryNoticeDialogTask;
import com.evtanix.optimize.LsQueryStartDateListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.optimize.UiEvent;
import com.evtanix.optimize.UserInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;

/**
 * Base of the history queries over a date range shown in a dragable table (e.g. PtLsCjQuery,
 * history deals 2611/20509). The dates are yyyyMMdd (start_date_et, end_date_et, pickers on
 * start_date_iv/end_date_iv); the query button btn_cx sends {@link #sendQueryRequest} to
 * (DRWT_FRAME_ID, DRWT_PAGE_ID). The range starts as the first of the month through today and is
 * queried when the page comes to the front; when no account is logged in the trading login opens.
 */
public class WeituoLsQueryComponentBase extends WeituoTablePage implements View.OnClickListener,
        View.OnFocusChangeListener {

    public static final int UPDATE_TABLE_DATA = 1;
    public static final int HANDLER_LOGIN_FIRST = 2;

    public int DRWT_FRAME_ID = 2611;
    public int DRWT_PAGE_ID = 20509;

    /** The dates sent (yyyyMMdd). */
    public String mStartTimeStr;
    public String mEndTimeStr;
    /** The dates shown. */
    public String displayStartDate;
    public String displayEndDate;

    private EditText startDateEditText;
    private EditText endDateEditText;
    private LsQueryComponentAdapter pagingState;
    private LsQueryComponentHandler updateHandler;
    private String responseText = "";

    public WeituoLsQueryComponentBase(Context context) {
        super(context);
        pagingState = new LsQueryComponentAdapter(this);
    }

    public WeituoLsQueryComponentBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagingState = new LsQueryComponentAdapter(this);
    }

    public static EditText getStartDateEditText(WeituoLsQueryComponentBase base) {
        return base.startDateEditText;
    }

    public static EditText getEndDateEditText(WeituoLsQueryComponentBase base) {
        return base.endDateEditText;
    }

    public static LsQueryComponentAdapter getPagingState(WeituoLsQueryComponentBase base) {
        return base.pagingState;
    }

    public static String getResponseText(WeituoLsQueryComponentBase base) {
        return base.responseText;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        startDateEditText = (EditText) findViewById(R.id.start_date_et);
        endDateEditText = (EditText) findViewById(R.id.end_date_et);
        for (int id : new int[] {R.id.start_date_iv, R.id.end_date_iv, R.id.start_date_et, R.id.end_date_et,
                R.id.btn_cx, R.id.btnFh}) {
            View v = findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        startDateEditText.setOnFocusChangeListener(this);
        endDateEditText.setOnFocusChangeListener(this);
        simpleListAdapter = new SimpleListAdapter(this);
        listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
        listview.setAdapter(simpleListAdapter);
        listview.setOnScrollListener(this);
        listview.setOnItemClickListener(this);
        listview.setDragableListViewTouchListener(this);
        header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
        header.setSortable(false);
        header.setMhandler(uiHandler);
        updateHandler = new LsQueryComponentHandler(this);
        model = pagingState;

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        mEndTimeStr = parseDateToString(year, month, calendar.get(Calendar.DAY_OF_MONTH));
        mStartTimeStr = parseDateToString(year, month, 1);
        displayStartDate = mStartTimeStr;
        displayEndDate = mEndTimeStr;
        startDateEditText.setText(displayStartDate);
        endDateEditText.setText(displayEndDate);
    }

    /** yyyyMMdd of a date picker's date (month from 0). */
    public String parseDateToString(int year, int month, int day) {
        return String.format("%04d%02d%02d", year, month + 1, day);
    }

    @Override
    public void request() {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if (userInfo != null && !userInfo.isLoggedIn()) {
            updateHandler.sendEmptyMessage(HANDLER_LOGIN_FIRST);
            RequestPacket packet = new RequestPacket(0, 2602);
            packet.setNeedLogin(false);
            RequestDispatcher.submitTask(packet);
            return;
        }
        queryByRange();
    }

    private void queryByRange() {
        if (Integer.parseInt(mStartTimeStr) > Integer.parseInt(mEndTimeStr)) {
            Toast.makeText(getContext(), R.string.date_is_error, Toast.LENGTH_LONG).show();
        } else {
            sendQueryRequest(mStartTimeStr, mEndTimeStr);
        }
    }

    /** Sends the query of the range (dates yyyyMMdd) in ctrls 36633 and 36634. */
    protected void sendQueryRequest(String begDate, String endDate) {
        RequestDispatcher.sendRequestDefault(DRWT_FRAME_ID, DRWT_PAGE_ID, getInstanceId(),
                "ctrlcount=2\r\nctrlid_0=36633\r\nctrlvalue_0=" + begDate
                        + "\r\nctrlid_1=36634\r\nctrlvalue_1=" + endDate);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            Message msg = updateHandler.obtainMessage(UPDATE_TABLE_DATA, response);
            updateHandler.sendMessage(msg);
        } else if (response instanceof MessageResponse) {
            responseText = ((MessageResponse) response).getUrl();
            post(new LsQueryNoticeDialogTask(this));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnFh) {
            RequestDispatcher.submitTask(new UiEvent(1));
        } else if (id == R.id.btn_cx) {
            queryByRange();
        } else if (id == R.id.start_date_iv || id == R.id.start_date_et) {
            showDatePicker(true);
        } else if (id == R.id.end_date_iv || id == R.id.end_date_et) {
            showDatePicker(false);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            onClick(view);
        }
    }

    private void showDatePicker(boolean start) {
        String date = start ? mStartTimeStr : mEndTimeStr;
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6)) - 1;
        int day = Integer.parseInt(date.substring(6, 8));
        DatePickerDialog.OnDateSetListener listener = start ? new LsQueryStartDateListener(this)
                : new LsQueryEndDateListener(this);
        new DatePickerDialog(getContext(), listener, year, month, day).show();
    }
}
