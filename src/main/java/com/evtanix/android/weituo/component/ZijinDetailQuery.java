package com.evtanix.android.weituo.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.optimize.AlertDialogRunnable;
import com.evtanix.optimize.ZijinDetailEndDateSetListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.NoCapitalInfoRunnable;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.optimize.ZijinDetailStartDateSetListener;
import com.evtanix.optimize.ZijinDetailModel;
import com.evtanix.optimize.ZijinHeaderModelRunnable;
import com.evtanix.optimize.ZijinHeaderRunnable;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;

/**
 * 资金明细: the account's cash movements (deals and bank transfers, with the balance after each)
 * over a date range, from 2611/20511 (ctrls 36633/36634, yyyyMMdd) into the dragable table. The
 * range starts as the last 30 days; the dates are picked by tapping them.
 */
public class ZijinDetailQuery extends WeituoTablePage implements View.OnClickListener {

    public static final int PAGE_FLOW = 20511;

    /** date, time, business, amount, balance, code, name */
    private static final int[] COLUMN_IDS = {2141, 2142, 36640, 36621, 36625, 2102, 2103};

    private TextView startDateView;
    private TextView endDateView;
    private ZijinDetailModel detailModel;

    public ZijinDetailQuery(Context context) {
        super(context);
    }

    public ZijinDetailQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- accessors of the helper classes ----

    public static int[] getColumnIds(ZijinDetailQuery query) {
        return COLUMN_IDS;
    }

    /** The column captions. */
    public static String[] getHeaderValues(ZijinDetailQuery query) {
        return query.getResources().getStringArray(R.array.zijin_detail_headers);
    }

    /** The column ids of the header. */
    public static int[] getHeaderColumns(ZijinDetailQuery query) {
        return query.detailModel != null && query.detailModel.ids != null ? query.detailModel.ids : COLUMN_IDS;
    }

    /** The page of the query (told when an answer's dialog closes). */
    public static int getRequestParam(ZijinDetailQuery query) {
        return PAGE_FLOW;
    }

    public static TextView getStartDateView(ZijinDetailQuery query) {
        return query.startDateView;
    }

    public static TextView getEndDateView(ZijinDetailQuery query) {
        return query.endDateView;
    }

    /** yyyyMMdd of a picker's date (month from 0). */
    public static String formatDate(ZijinDetailQuery query, int year, int month, int day) {
        return String.format("%04d%02d%02d", year, month + 1, day);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        FRAME_ID = 2611;
        PAGE_ID = PAGE_FLOW;
        startDateView = (TextView) findViewById(R.id.zijin_start_date);
        endDateView = (TextView) findViewById(R.id.zijin_end_date);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        findViewById(R.id.zijin_query_btn).setOnClickListener(this);
        Calendar c = Calendar.getInstance();
        endDateView.setText(formatDate(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
        c.add(Calendar.DATE, -30);
        startDateView.setText(formatDate(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));

        simpleListAdapter = new SimpleListAdapter(this);
        listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
        listview.setAdapter(simpleListAdapter);
        listview.setOnScrollListener(this);
        listview.setOnItemClickListener(this);
        listview.setDragableListViewTouchListener(this);
        header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
        header.setSortable(false);
        header.setMhandler(uiHandler);
        detailModel = new ZijinDetailModel(this);
        model = detailModel;
        post(new ZijinHeaderRunnable(this, detailModel, getHeaderValues(this)));
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.zijin_detail_title));
        return state;
    }

    @Override
    public void request() {
        String begin = startDateView.getText().toString();
        String end = endDateView.getText().toString();
        if (begin.compareTo(end) > 0) {
            post(new AlertDialogRunnable(this, getResources().getString(R.string.system_info),
                    getResources().getString(R.string.date_is_error)));
            return;
        }
        request0("ctrlcount=2\r\nctrlid_0=36633\r\nctrlvalue_0=" + begin + "\r\nctrlid_1=36634\r\nctrlvalue_1=" + end);
    }

    @Override
    public void handleTableDataReply(FundResponse table) {
        handleTableDataReply(table, detailModel);
        post(new ZijinHeaderModelRunnable(this, detailModel));
        if (table.getCount() <= 0) {
            post(new NoCapitalInfoRunnable(this));
        }
    }

    @Override
    public void handleTextDataReply(MessageResponse text) {
        post(new AlertDialogRunnable(this, text.getName(), text.getUrl()));
    }

    @Override
    public void onClick(View v) {
        if (v == startDateView || v == endDateView) {
            String date = ((TextView) v).getText().toString();
            DatePickerDialog.OnDateSetListener listener = v == startDateView
                    ? new ZijinDetailStartDateSetListener(this) : new ZijinDetailEndDateSetListener(this);
            new DatePickerDialog(getContext(), listener, Integer.parseInt(date.substring(0, 4)),
                    Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6, 8))).show();
        } else {
            request();
        }
    }
}
