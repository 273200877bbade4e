/*
 * A table page that queries records over a date range and pages in more rows as the list scrolls.
 * onPageFinishInflate must run first: it wires the date fields, icons, query button, list, header
 * and updateHandler that request() and receive() use. When the user is logged in, request() fills
 * in a range from the first of the current month to today and sends it. Otherwise it starts the
 * login flow. Each date is kept twice, as compact digits for the server and as a dashed form for
 * display. The date-set listeners and dialog task update these private fields through the static
 * accessors.
 */
package com.evtanix.android.weituo.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.ColumnDragableTableWeiTuo;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.UiEvent;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.LsComponentBaseEndDateSetListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.LsComponentBaseAdapter;
import com.evtanix.optimize.LsComponentBaseHandler;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.ReviseNoticeDialogTask;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.optimize.LsComponentBaseStartDateSetListener;
import com.evtanix.optimize.UserInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;

public class WeituoLsComponentBase extends ColumnDragableTableWeiTuo implements
        View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemClickListener,
        ComponentLifecycle, DataReceiver {

    /**
     * 当前页面的frameid
     */
    public static int DRWT_FRAME_ID = 2604;

    /**
     * 当前页面的pageid
     */
    public static int DRWT_PAGE_ID = 2032;

    /**
     * 按钮请求拼装report1
     */
    public static final String BUTTON_REQUEST_1 = "reqctrl=2032\nctrlcount=2\nctrlid_0=36633\nctrlvalue_0=";

    /**
     * 按钮请求拼装report2
     */
    public static final String BUTTON_REQUEST_2 = "\nctrlid_1=36634\nctrlvalue_1=";

    /**
     * 更新表格数据
     */
    public static final int UPDATE_TABLE_DATA = 1;

    /**
     * 登录第一步
     */
    public static final int HANDLER_LOGIN_FIRST = 2;

    /**
     * Start date
     */
    private EditText startDateEditText;

    /**
     * end date
     */
    private EditText endDateEditText;

    /**
     * start time
     */
    private ImageView startDateIcon;

    /**
     * end time
     */
    private ImageView endDateIcon;

    /**
     * start date listener
     */
    private DatePickerDialog.OnDateSetListener startDateListener;

    /**
     * end date listener
     */
    private DatePickerDialog.OnDateSetListener endDateListener;

    /**
     * update table
     */
    private LsComponentBaseHandler updateHandler;

    /**
     * query button
     */
    private Button queryButton;

    /**
     * start date transfer to server
     */
    private String startDate = null;

    /**
     * end date tranfer to server
     */
    private String endDate = null;

    /**
     * start date show front ui
     */
    private String startDateDisplay = null;

    /**
     * end date show in ui
     */
    private String endDateDisplay = null;

    /**
     * response
     */
    private String responseText = "";

    /**
     * page state
     */
    private LsComponentBaseAdapter pagingState;

    // 供页面任务类访问的方法
    public static String startDateDisplayOf(WeituoLsComponentBase base) {
        return base.startDateDisplay;
    }

    /**
     * Months are zero-based, as from Calendar and DatePickerDialog; the formatter adds 1.
     */
    public static String compactDateOf(WeituoLsComponentBase base, int year, int month, int day) {
        return base.formatCompactDate(year, month, day);
    }

    /**
     * Returns the value it stored so the caller can assign and use it in one step.
     */
    public static String setStartDate(WeituoLsComponentBase base, String startDate) {
        base.startDate = startDate;
        return startDate;
    }

    public static EditText startDateEditTextOf(WeituoLsComponentBase base) {
        return base.startDateEditText;
    }

    public static String displayDateOf(WeituoLsComponentBase base, int year, int month, int day) {
        return base.formatDisplayDate(year, month, day);
    }

    public static String setStartDateDisplay(WeituoLsComponentBase base, String startDateDisplay) {
        base.startDateDisplay = startDateDisplay;
        return startDateDisplay;
    }

    public static String endDateDisplayOf(WeituoLsComponentBase base) {
        return base.endDateDisplay;
    }

    public static String setEndDate(WeituoLsComponentBase base, String endDate) {
        base.endDate = endDate;
        return endDate;
    }

    public static EditText endDateEditTextOf(WeituoLsComponentBase base) {
        return base.endDateEditText;
    }

    public static String setEndDateDisplay(WeituoLsComponentBase base, String endDateDisplay) {
        base.endDateDisplay = endDateDisplay;
        return endDateDisplay;
    }

    public static String responseTextOf(WeituoLsComponentBase base) {
        return base.responseText;
    }

    /**
     * Gives the table's paging window, whose startRow and rowCount onTableIdle reads, to outside
     * helpers.
     */
    public static LsComponentBaseAdapter pagingStateOf(WeituoLsComponentBase base) {
        return base.pagingState;
    }

    public WeituoLsComponentBase(Context context) {
        // Delegates with null attributes, so both constructors create the paging state.
        this(context, null);
    }

    public WeituoLsComponentBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created here, before any views exist; onTableIdle skips its work while this is still
        // null.
        pagingState = new LsComponentBaseAdapter(this);
    }

    /**
     * 初始化页面的view
     */
    private void initViews() {
        // Each id must exist in the inflated layout, since every lookup is followed at once by a
        // call on the result.
        startDateIcon = (ImageView) findViewById(R.id.start_date_iv);
        startDateIcon.setOnClickListener(this);

        endDateIcon = (ImageView) findViewById(R.id.end_date_iv);
        endDateIcon.setOnClickListener(this);

        startDateEditText = (EditText) findViewById(R.id.start_date_et);
        startDateEditText.setOnClickListener(this);
        startDateEditText.setOnFocusChangeListener(this);

        endDateEditText = (EditText) findViewById(R.id.end_date_et);
        endDateEditText.setOnClickListener(this);
        endDateEditText.setOnFocusChangeListener(this);

        queryButton = (Button) findViewById(R.id.btn_cx);
        queryButton.setOnClickListener(this);

        // simpleListAdapter, listview, header and uiHandler are inherited fields that the base
        // table code uses.
        simpleListAdapter = new SimpleListAdapter(this);

        listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
        listview.setAdapter(simpleListAdapter);
        listview.setOnScrollListener(this);
        listview.setOnItemClickListener(this);
        listview.setDragableListViewTouchListener(this);

        header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
        header.setSortable(false);
        header.setMhandler(uiHandler);

        // receive() and requestLoginFirst() send messages through this handler, so they need
        // initViews to have run.
        updateHandler = new LsComponentBaseHandler(this);

        startDateListener = new LsComponentBaseStartDateSetListener(this);
        endDateListener = new LsComponentBaseEndDateSetListener(this);
    }

    /**
     * 紧凑日期格式
     * 
     * @param year
     *            年
     * @param month
     *            月
     * @param day
     *            日
     * @return 紧凑日期格式
     */
    private String formatCompactDate(int year, int month, int day) {
        // Year, then month plus one and day, each padded to two digits; for example, month 0 and
        // day 5 give "01" and "05" after the year, eight characters in all for a four-digit year.
        return new StringBuilder().append(year).append(padTwoDigits(month + 1)).append(
                padTwoDigits(day)).toString();
    }

    /**
     * 组装日期
     * 
     * @param year
     *            年
     * @param month
     *            月
     * @param day
     *            日
     * @return String
     */
    private String formatDisplayDate(int year, int month, int day) {
        // Same parts as the compact form, joined with '-', so month 0 and day 5 show as "01" and
        // "05".
        return new StringBuilder().append(year).append('-').append(padTwoDigits(month + 1))
                .append('-').append(padTwoDigits(day)).toString();
    }

    /**
     * 不足两位时前面补0
     */
    private static String padTwoDigits(int value) {
        // Values from 0 to 9 get a leading "0"; anything 10 or above is returned as is.
        return value >= 10 ? String.valueOf(value) : "0" + String.valueOf(value);
    }

    public int OnNotifyProcess(String msg) {
        return 0;
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onPageFinishInflate() {
        // All views and listeners are wired only once the page has inflated.
        initViews();
    }

    @Override
    public void onRemove() {
        // Removes this instance from the registry that getInstanceId reads.
        RequestRegistry.unregister(this);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam defParam) {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    /**
     * 点击事件
     * @param view View
     */
    @Override
    public void onClick(View view) {
        // The query button re-sends the currently stored range. The date icons and fields open
        // picker 1 for the start date and picker 2 for the end date.
        int id = view.getId();

        if (id == R.id.btnFh) {
            RequestDispatcher.submitTask(new UiEvent(1));
        } else if (id == R.id.btn_cx) {
            queryByRange();
        } else if (id == R.id.start_date_iv || id == R.id.start_date_et) {
            showDatePicker(1);
        } else if (id == R.id.end_date_iv || id == R.id.end_date_et) {
            showDatePicker(2);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 接收返回数据
     * @param response 返回数据
     */
    @Override
    public void receive(Response response) {
        // The fund data is passed to updateHandler as an UPDATE_TABLE_DATA message instead of
        // being applied here.
        if (response instanceof FundResponse) {
            FundResponse fundResponse = (FundResponse) response;

            Message msg = new Message();
            msg.what = UPDATE_TABLE_DATA;
            msg.obj = fundResponse;
            updateHandler.sendMessage(msg);

        } else if (response instanceof MessageResponse) {
            MessageResponse msgResponse = (MessageResponse) response;
            // Stores the URL text so ReviseNoticeDialogTask can read it through responseTextOf.
            responseText = msgResponse.getUrl();
            post(new ReviseNoticeDialogTask(this));
        }
    }

    @Override
    public void request() {
        UserInfo loginInfo = AppContext.getInstance().getUserInfo();

        if (loginInfo.isLoggedIn()) {
            getInstanceId();
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Default range: the end date is today and the start date is day 1 of the same month.
            // Both forms are set before the fields are updated and the query is sent.
            endDate = formatCompactDate(year, month, day);
            endDateDisplay = formatDisplayDate(year, month, day);
            endDateEditText.setText(endDateDisplay);

            startDate = formatCompactDate(year, month, 1);
            startDateDisplay = formatDisplayDate(year, month, 1);
            startDateEditText.setText(startDateDisplay);

            queryByRange();
        } else {
            // Not logged in: no dates are set, so queryByRange would still return early until
            // dates exist.
            requestLoginFirst();
        }
    }

    /**
     * query by range
     */
    private void queryByRange() {
        // Does nothing until both compact dates are set, either by request() or by the date
        // listeners.
        String start = startDate;
        String end = endDate;

        if (start == null || end == null) {
            return;
        }

        // The compact form puts the year, then the month, then the day, so comparing the numbers
        // follows date order; equal dates are allowed.
        if (Integer.parseInt(start) > Integer.parseInt(end)) {
            Toast.makeText(getContext(), "开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
        } else {
            sendRangeRequest(start, end);
        }
    }

    /**
     * 根据范围查询
     * @param start 起始日
     * @param end 结束日
     */
    protected void sendRangeRequest(String start, String end) {
        // Protected so a subclass can change how the range is sent; it uses the static frame and
        // page ids.
        RequestDispatcher.sendRequestDefault(DRWT_FRAME_ID, DRWT_PAGE_ID, getInstanceId(),
                buildRangeRequestText(start, end).toString());
    }

    /**
     * 根据范围查询
     * @param start 起始日
     * @param end 结束日
     * @return text
     */
    protected StringBuffer buildRangeRequestText(String start, String end) {
        // The start date fills the first control value and the end date the second one, after
        // BUTTON_REQUEST_2.
        StringBuffer requestText = new StringBuffer(BUTTON_REQUEST_1);
        requestText.append(start).append(BUTTON_REQUEST_2).append(end);
        return requestText;
    }

    /**
     * 用户登录
     */
    private void requestLoginFirst() {
        // The handler is told about the login step before the login-free packet for page 2602 is
        // submitted.
        Message msg = new Message();
        msg.what = HANDLER_LOGIN_FIRST;
        updateHandler.sendMessage(msg);

        RequestPacket rqsto = new RequestPacket(0, 2602);
        rqsto.setNeedLogin(false);
        RequestDispatcher.submitTask(rqsto);
    }

    /**
     * 获取页面的InstanceId
     * @return 页面的InstanceId
     */
    protected int getInstanceId() {
        // Returns -1 when the registry throws, and that -1 is then passed on with the request.
        int id = -1;
        try {
            id = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 列表空闲时，可见范围超出已加载的数据则请求数据
     */
    @Override
    public void onTableIdle() {
        // Guards the call path that can run before the constructor has set pagingState.
        if (pagingState == null) {
            return;
        }
        super.onTableIdle();
        int last = listview.getLastVisiblePosition();
        int first = listview.getFirstVisiblePosition();
        int start = pagingState.startRow;
        // More rows are requested when the first visible row is before the loaded window, or the
        // last visible row reaches past it while rowCount is positive. For example, with startRow
        // 20 and rowCount 20, a last visible row of 42 is at least 40, so a request is sent and
        // mBusy is set.
        if (first < start
                || (last >= (pagingState.rowCount + start) && pagingState.rowCount > 0)) {
            mBusy = true;
            RequestDispatcher.sendRequestDefault(DRWT_FRAME_ID, DRWT_PAGE_ID, getInstanceId(),
                    getRequestText());
        }
    }

    /**
     * 新的请求文本定义
     * @return 请求文本
     */
    protected String getRequestText() {
        // Returns null here, so paging requests carry no text unless a subclass overrides this.
        return null;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus opens the same picker as a click, so keyboard or programmatic focus also
        // shows it.
        if (hasFocus) {
            int id = view.getId();
            if (id == R.id.start_date_et) {
                showDatePicker(1);
            } else if (id == R.id.end_date_et) {
                showDatePicker(2);
            }
        }
    }

    /**
     * show dialog
     * @param time start time or end time
     */
    private void showDatePicker(int time) {
        DatePickerDialog picker = null;

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The picker starts from the stored compact date when there is one. Characters 0-4 are the
        // year, 4-6 the month minus 1, and 6-8 the day; otherwise it starts from today. Any value
        // other than 1 or 2 shows no picker.
        if (time == 1) {
            if (startDate != null) {
                year = Integer.parseInt(startDate.substring(0, 4));
                month = Integer.parseInt(startDate.substring(4, 6)) - 1;
                day = Integer.parseInt(startDate.substring(6, 8));
            }
            picker = new DatePickerDialog(getContext(), startDateListener, year, month, day);
        } else if (time == 2) {
            if (endDate != null) {
                year = Integer.parseInt(endDate.substring(0, 4));
                month = Integer.parseInt(endDate.substring(4, 6)) - 1;
                day = Integer.parseInt(endDate.substring(6, 8));
            }
            picker = new DatePickerDialog(getContext(), endDateListener, year, month, day);
        }

        if (picker != null) {
            picker.show();
        }
    }

}
