/*
 * A date-range query page for trade records whose replies fill a column-draggable table.
 * parseRuntimeParam picks a mode by setting one of several boolean flags. request() fills both
 * date inputs with a default range and sends the first query, and the query button re-sends it
 * after checking the chosen range. Both send paths build the same two-field parameter string and
 * take the request code from the first flag that is set, falling back to 20504. Replies go through
 * receive() into ZqMessageHandler, and the static methods at the end let the helpers built with
 * this page reach its private fields, buildTable and the notice dialog.
 */
package com.evtanix.android.weituo.component;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.ColumnDragableTableWeiTuo;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.EndDateSetListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.optimize.StartDateSetListener;
import com.evtanix.optimize.ZqDialogDismissClickListener;
import com.evtanix.optimize.ZqDismissListener;
import com.evtanix.optimize.ZqMessageHandler;
import com.evtanix.optimize.ZqNoRecordTask;
import com.evtanix.optimize.ZqNullSafeDismissClickListener;
import com.evtanix.optimize.ZqPopupDismissListener;
import com.evtanix.optimize.ZqTableModel;
import com.evtanix.optimize.ZqTableRefreshTask;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.UiEvent;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 配号、中签等查询页面
 *
 */
public class WeiTuoPHAndZQ  extends ColumnDragableTableWeiTuo implements View.OnClickListener ,View.OnFocusChangeListener,
                                                                          ComponentLifecycle ,ComponentContainer ,DataReceiver{
	/**
	 * Passed as the first argument of every sendRequestDefault call in this class.
	 */
	public static final int FRAME_ID = 2685;

	private String[] tableTitles = null;

    /**
     * Rebuilt by buildTable with one -1 entry per column id of the latest reply.
     */
    private int[] rowIndexes;

    private Button btnBack;

    private Button btnQuery;

    private int[] columnKinds;

    /** The column ids the table starts with (its list model takes them). */
    public static int[] getColumnKinds(WeiTuoPHAndZQ page) {
        return page.columnKinds;
    }

    /** The column captions the table starts with. */
    public static String[] getTableTitles(WeiTuoPHAndZQ page) {
        return page.tableTitles;
    }

    /**
     * 开始日期输入框
     */
    private EditText beginDateInput;

    /**
     * 结束日期输入框
     */
    private EditText endDateInput;

    /**
     * 开始日期查询参数
     */
    private String queryStartDate = null;

    /**
     * 结束日期查询参数
     */
    private String queryEndDate = null;

    /**
     * 开始日期显示值
     */
    private String startDateText = null;

    /**
     * 结束日期显示值
     */
    private String endDateText = null;

    /**
     * 开始日期选择框监听器
     */
    private DatePickerDialog.OnDateSetListener beginDateListener;

    /**
     * 结束日期选择框监听器
     */
    private DatePickerDialog.OnDateSetListener endDateListener;

    /**
     * 注意事项
     */
    private TextView noteText;
    /**
     * 注意事项
     */
    private LinearLayout noteLayout;


    /**
     * 标题
     */
    private TextView titleText;


    /**
     * Prefix of the request parameter; the start date is appended right after it, then
     * BUTTON_REQUEST_2, then the end date.
     */
    public static final String BUTTON_REQUEST_1 =
        "ctrlcount=2\nctrlid_0=36633\nctrlvalue_0=";

    /**
     * Together with BUTTON_REQUEST_1 this gives
     * "ctrlcount=2\nctrlid_0=36633\nctrlvalue_0=<start>\nctrlid_1=36634\nctrlvalue_1=<end>".
     */
    public static final String BUTTON_REQUEST_2 = "\nctrlid_1=36634\nctrlvalue_1=";

      /**
       * 处理UI消息的Handler
       */
      private ZqMessageHandler handler;

      /**
       * 默认模式
       */
      private boolean isDefaultMode = true;
      /***
       * 中签
       */
      private boolean isZhongQian = false;
      /***
       * 交割单
       */
      private boolean isJiaoge = false;
      /**
       * 对账单
       */
      private boolean isDuizhang = false;
      /**
       * 信用合约
       */
      private boolean isXinyong = false;
      /***
       * 配号
       */
      private boolean isPeihao = false;
      /***
       * 融资融券中签查询
       */
      private boolean isRzrqZhongqian = false;

      /**
       * 交割单、对账单查询区间限制(日历天)
       */
      private int queryLimitDays;

      /**
       * 是否对交割单、对帐单进行查询区间限制（指UI行为）
       */
      private boolean isLimited;

      /**
       * 日期转换
       */
      private SimpleDateFormat dateFormat;

	public WeiTuoPHAndZQ(Context context) {
        super(context);
    }

    public WeiTuoPHAndZQ(Context context, AttributeSet attrs){
    	super(context, attrs);
    }

    @Override
    public void onFinishInflate(){
    	// Views and listeners are looked up and attached here, before the superclass's
    	// onFinishInflate runs.
    	initViews();
    	super.onFinishInflate();
    }

    /**
     * 初始化各个控件
     */
    private void initViews(){
    	// This class sends the handler messages with what = 1, 2, 3, 4, 7 and 8, plus posted
    	// Message objects carrying replies.
    	handler = new ZqMessageHandler(this);
        noteText = (TextView) findViewById(R.id.ph_zq_note);
        noteLayout = (LinearLayout) findViewById(R.id.ph_zq_note_layout);
        titleText = (TextView) findViewById(R.id.ph_zq_navi_title);
    	btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        btnQuery = (Button) findViewById(R.id.btn_cx);
        btnQuery.setOnClickListener(this);

        beginDateInput = (EditText) findViewById(R.id.history_begin);
        beginDateInput.setOnClickListener(this);
        beginDateInput.setOnFocusChangeListener(this);
        endDateInput = (EditText) findViewById(R.id.history_end);
        endDateInput.setOnClickListener(this);
        endDateInput.setOnFocusChangeListener(this);
        beginDateListener = new StartDateSetListener(this);
        endDateListener = new EndDateSetListener(this);
		// simpleListAdapter, listview, header and uiHandler are inherited fields; this page fills
		// them in itself.
		simpleListAdapter = new SimpleListAdapter(this);
		listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
		listview.setAdapter(simpleListAdapter);
		listview.setOnScrollListener(this);
		listview.setOnItemClickListener(this);
		listview.setDragableListViewTouchListener(this);
		header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
		header.setSortable(false);
		header.setMhandler(uiHandler);


		// Limits stay off unless the setting below matches exactly.
		isLimited = false;
		// 读取限制查询参数并判断
		int flag = RequestDispatcher.getSettings().getInt("history_query_is_limit", 0);
		// Only the value 10000 turns the range limit on; queryLimitDays is read only while
		// isLimited is true.
		if (flag == 10000) {
		    isLimited = true;
		    try {
			    // 取对帐单、交割单查询最大区间日历天
			    queryLimitDays = Integer.parseInt(
			        getResources().getString(R.string.history_quesy_limit_days));
            }
            catch (Exception e) {
                // 错误时默认限制30天
                queryLimitDays = 30;
            }
		}
		// Used in onClick to parse the yyyyMMdd query strings into times.
		dateFormat = new SimpleDateFormat("yyyyMMdd");
    }

    /**
     * Month is 0-based, as Calendar gives it, so one is added; month 2 and day 5 give the year
     * followed by "0305".
     */
    private String formatQueryDate(int year, int month, int day) {
        return year + padTwoDigits(month + 1) + padTwoDigits(day);
    }

    /**
     * Builds the same yyyyMMdd string as formatQueryDate.
     */
    private String formatQueryDateKey(int year, int month, int day) {
        return year + padTwoDigits(month + 1) + padTwoDigits(day);
    }

    private static String padTwoDigits(int num) {
        // Only pads to two digits: 7 gives "07" and 12 stays "12".
        return num >= 10 ? String.valueOf(num) : "0" + String.valueOf(num);
    }


    @Override
    public void receive(Response response) {
    	// Replies are not handled here but posted to the handler, table data as what = 7 and error
    	// messages as what = 3; other Response types are dropped.
    	if (response instanceof FundResponse) {
            FundResponse fundResponse = (FundResponse) response;
            Message msg = new Message();
            msg.what = 7;
            msg.obj = fundResponse;
            handler.sendMessage(msg);
        } else if (response instanceof MessageResponse) {
            // 错误提示弹出
            MessageResponse messageResponse = (MessageResponse) response;
            Message msg = new Message();
            msg.what = 3;
            msg.obj = messageResponse;
            handler.sendMessage(msg);
        }
    }



    @Override
    public void request() {


    	// 初始化查询参数，当前时间减去（默认的天数）得到下限，当前时间得到上限
        Calendar calendar = Calendar.getInstance();
        // Today is the end of the default range; calendar is then moved back to get the start.
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH);
        int endDay = calendar.get(Calendar.DATE);
        // Used when the resource is not an integer; the catch below keeps this value.
        int dif = -1;  // 默认前一天
        try {
            dif = Integer.parseInt(
                getResources().getString(R.string.phandzq_page_default_dif_day));
        }
        catch (NumberFormatException nfe) {

        }
        // Calendar.add rolls over months and years, so with dif = -1 on the first of a month the
        // start is the last day of the previous month.
        calendar.add(Calendar.DATE, dif);
        int startYear = calendar.get(Calendar.YEAR);
        int startMonth = calendar.get(Calendar.MONTH);
        int startDay = calendar.get(Calendar.DATE);
        // The query fields and the shown text are both rewritten here, so any date picked earlier
        // is replaced each time request() runs.
        queryEndDate = formatQueryDate(endYear, endMonth, endDay);
        endDateText = formatQueryDateKey(endYear, endMonth, endDay);
        endDateInput.setText(endDateText);
        queryStartDate = formatQueryDate(startYear, startMonth, startDay);
        startDateText = formatQueryDateKey(startYear, startMonth, startDay);
        beginDateInput.setText(startDateText);

        String startDate = queryStartDate;
        String endDate = queryEndDate;
        StringBuffer param = new StringBuffer(BUTTON_REQUEST_1);
        param.append(startDate).append(BUTTON_REQUEST_2).append(endDate);
        // The first flag that is true picks the request code; with no flag set the final branch
        // sends 20504.
        if (isZhongQian) {
        	RequestDispatcher.sendRequestDefault(FRAME_ID, 20505,getInstanceId(), param.toString());
        } else if (isJiaoge) {
            if (RequestDispatcher.getSettings().getInt("is_guojin", 0) == 10000) {
                RequestDispatcher.sendRequestDefault(FRAME_ID, 20119,getInstanceId(), param.toString());
            } else {
            	RequestDispatcher.sendRequestDefault(FRAME_ID, 20119,getInstanceId(), param.toString());
            }
        } else if (isDuizhang){
            if (RequestDispatcher.getSettings().getInt("is_guojin", 0) == 10000) {
            	RequestDispatcher.sendRequestDefault(FRAME_ID, 20524,getInstanceId(), param.toString());
            } else {
            	RequestDispatcher.sendRequestDefault(FRAME_ID, 20524,getInstanceId(), param.toString());
            }
        } else if (isXinyong) {
        	RequestDispatcher.sendRequestDefault(FRAME_ID, 20033,getInstanceId(), param.toString());
        } else if (isPeihao) {
        	RequestDispatcher.sendRequestDefault(FRAME_ID, 20756,getInstanceId(), param.toString());
        } else if (isRzrqZhongqian){
        	RequestDispatcher.sendRequestDefault(FRAME_ID, 20483,getInstanceId(), param.toString());
        } else {
        	RequestDispatcher.sendRequestDefault(FRAME_ID, 20504,getInstanceId(), param.toString());
        }
    }

	/**
	 * Returns -1 when RequestRegistry throws. The request is still sent with that id.
	 */
	private int getInstanceId() {
		int instanceid = -1;
		try {
			instanceid = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return instanceid;
	}

    @Override
    public void onPageFinishInflate() {

    }


    public int OnNotifyProcess(String str) {

        return 0;
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onForeground() {
        // The note area is hidden every time the page comes to the foreground.
        noteLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRemove() {

    }

	@Override
	public void onActivity() {

	}

	  @Override
	    public void lock() {

	    }

	    @Override
	    public void unlock() {

	    }

		@Override
		public PageViewState getTitleStruct() {
			// The nested conditions test the flags in the order zhongqian, jiaoge, duizhang,
			// xinyong, rzrqZhongqian, peihao; the first true one picks the title, otherwise the
			// weituo_peihao string is used.
			PageViewState wapper = new PageViewState();
			wapper.setTitle(isZhongQian ? getResources().getString(R.string.weituo_zhongqian)
					: isJiaoge ? "交割单"
							: isDuizhang ? "对账单"
									: isXinyong ? "信用合约已平仓查询"
											: isRzrqZhongqian ? getResources().getString(
																								R.string.rzrq_zhongqian_title) :
																								isPeihao ? getResources().getString(
																									 R.string.rzrq_peihao_title)
															: getResources().getString(R.string.weituo_peihao));
			return wapper;
		}

		@Override
	    public void parseRuntimeParam(RuntimeParam param) {
			// Only value type 5 is read, and its value is cast to Integer, so another value class
			// there would throw.
			if (param != null && param.getValueType()==5) {
				int count = (Integer) param.getValue();
				// -1 leaves every flag and the mode unchanged.
				if (count != -1) {
					// Each recognised code sets only its own flag; flags set by earlier calls stay
					// set unless the final branch clears them.
					isDefaultMode = false;
	                if (count == 3006) {
	                    // 中签
	                	isZhongQian = true;
	                	// 3006 and 3007 both send message 1; 3009 sets its flag without sending a
	                	// message.
	                	handler.sendEmptyMessage(1);
	                } else if (count == 3008) {
	                    // 交割单
	                	isJiaoge = true;
	                	handler.sendEmptyMessage(2);
	                } else if (count == 3009) {
	                    // 融资融券配号
	                	isPeihao = true;
	                } else if (count == 3328) {
	                    // 信用合约已平仓查询
	                	isXinyong = true;
	                	handler.sendEmptyMessage(8);
	                } else if (count == 3074) {
	                    // 对账单
	                	isDuizhang = true;
	                	handler.sendEmptyMessage(4);
	                } else if (count == 3007) {
	                    // 融资融券中签
	                	isRzrqZhongqian = true;
	                	handler.sendEmptyMessage(1);
	                } else {
	                    // 默认配号
	                	isPeihao = false;
	                	isZhongQian = false;
	                	isRzrqZhongqian = false;
	                	isDefaultMode = true;
	                }
		        }
			}
	    }




		@Override
	    public boolean onMenuItemSelected(MenuItem item) {

	        return false;
	    }



		@Override
		public boolean getBottomVisiable() {

			return false;
		}

	    @Override
		public void onFocusChange(View v, boolean hasFocus) {
	        // Gaining focus opens the picker, so the first tap on an input can open it without a
	        // click.
	        if (hasFocus) {
	            if (v == beginDateInput) {
	                showDatePicker(1);
	            } else if (v == endDateInput) {
	                showDatePicker(2);
	            }
	        }
	    }

		@Override
		public void onComponentContainerForeground() {

		}

		@Override
		public void onComponentContainerBackground() {

		}

		@Override
		public void onComponentContainerRemove() {

		}

		@Override
		public void onClick(View v) {
	        if (v == btnBack) {

	        	// Back does not close this view directly; it dispatches UiEvent(1).
	        	RequestDispatcher.submitTask(new UiEvent(1));
	        } else if (v == btnQuery) {

	            // 日期格式转换后到Long，比较查询日期，逆序提示并取消请求
	            String beginDateStr = queryStartDate;
	            String endDateStr = queryEndDate;
	            // Fixed-width yyyyMMdd strings compare correctly as integers: in the same year,
	            // start month 03 day 05 is larger than end month 02 day 28, so the query is
	            // refused.
	            int beginDate = Integer.parseInt(beginDateStr);
	            int endDate = Integer.parseInt(endDateStr);
	            if (beginDate > endDate) {
	                showMessageDialog(
	                    getContext().getResources().getString(R.string.xtts),
	                    getContext().getResources().getString(R.string.date_erro));
	                return;
	            }

	        // 控制查询日期不得大于当前日期
	        if(isJiaoge || isDefaultMode) {
	            try {
	                // Formatting then parsing now drops the time of day, so an end date equal to
	                // today passes and only a later day is refused.
	                long currTime = dateFormat.parse(
	                    dateFormat.format(new Date())).getTime();
	                long qryTime = dateFormat.parse(endDateStr).getTime();
	                if ( currTime < qryTime) {
	                    showMessageDialog(
	                        getContext().getResources().getString(R.string.xtts),
	                        getContext().getResources().getString(R.string.date_error1));
	                    return;
	                }
	            }
	            catch (ParseException e) {
	                // 忽略转换存在的错误
	                e.printStackTrace();
	            }
	        }

	            // 若在界面上对查询区间进行限制，则检测区间
	            if (( isJiaoge || isDuizhang) && isLimited) {
	                // 取两个日期之间的日期差
	                try {
	                    long beginLong = dateFormat.parse(beginDateStr).getTime();
	                    long endLong = dateFormat.parse(endDateStr).getTime();
	                    // Milliseconds are divided into whole days; with a 30-day limit, day 1 to
	                    // day 31 of one month gives 30 and passes, while a 31-day span is refused.
	                    long diff = (endLong - beginLong) / (24 * 3600 * 1000);
	                    if (diff > queryLimitDays) {
	                        showMessageDialog(
	                            "系统信息",
	                            "查询日期不得超过" + queryLimitDays + "天");
	                        return;
	                    }
	                }
	                catch (ParseException e) {
	                    // 忽略转换存在的错误
	                    e.printStackTrace();
	                }
	            }


	            // Same parameter layout as request(), but built from the dates currently held in
	            // queryStartDate and queryEndDate.
	            StringBuffer param = new StringBuffer(BUTTON_REQUEST_1);
	            param.append(beginDateStr).append(BUTTON_REQUEST_2).append(endDateStr);
	            // Flags are tested in a fixed order and the first true one sends; here isPeihao is
	            // tested before isXinyong.
	            if (isZhongQian) {
	            	RequestDispatcher.sendRequestDefault(FRAME_ID, 20505,getInstanceId(), param.toString());
	            } else if (isJiaoge) {
	                if (RequestDispatcher.getSettings().getInt("is_guojin", 0) == 10000) {
	                    RequestDispatcher.sendRequestDefault(FRAME_ID, 20119,getInstanceId(), param.toString());
	                } else {
	                    RequestDispatcher.sendRequestDefault(FRAME_ID, 20119, getInstanceId(),param.toString());
	                }
	            } else if (isDuizhang){
	                if (RequestDispatcher.getSettings().getInt("is_guojin", 0) == 10000) {
	                	RequestDispatcher.sendRequestDefault(FRAME_ID, 20524,getInstanceId(), param.toString());
	                } else {
	                	RequestDispatcher.sendRequestDefault(FRAME_ID, 20524,getInstanceId(), param.toString());
	                }
	            } else if (isPeihao) {
	            	RequestDispatcher.sendRequestDefault(FRAME_ID, 20756,getInstanceId(), param.toString());
	            }  else if (isXinyong) {
	            	RequestDispatcher.sendRequestDefault(FRAME_ID, 20033,getInstanceId(), param.toString());
	            } else if (isRzrqZhongqian){
	            	RequestDispatcher.sendRequestDefault(FRAME_ID, 20483,getInstanceId(), param.toString());
	            } else {
	            	RequestDispatcher.sendRequestDefault(FRAME_ID, 20504,getInstanceId(), param.toString());
	            }
	        } else if (v == beginDateInput) {
	            showDatePicker(1);
	        } else if (v == endDateInput) {
	            showDatePicker(2);
	        }
	    }

		/**
		 * type 1 edits the start date and type 2 the end date; any other value shows nothing.
		 */
		private void showDatePicker(int type) {
	        Calendar calendar = Calendar.getInstance();
	        int year = calendar.get(Calendar.YEAR);
	        int month = calendar.get(Calendar.MONTH);
	        int date = calendar.get(Calendar.DATE);
	        DatePickerDialog dialog = null;
	        if (type == 1) {
	            // A date already chosen is used as the picker's start; without one the picker
	            // opens on today.
	            if (queryStartDate != null) {
	                year = Integer.parseInt(queryStartDate.substring(0, 4));
	                // The stored month is 1-based while DatePickerDialog takes 0-based months, so
	                // one is subtracted: "03" becomes 2.
	                month = Integer.parseInt(queryStartDate.substring(4, 6)) - 1;
	                date = Integer.parseInt(queryStartDate.substring(6, 8));
	            }
	            dialog = new DatePickerDialog(
	                getContext(), beginDateListener, year, month, date);
	        } else if (type == 2) {
	            if (queryEndDate != null) {
	                year = Integer.parseInt(queryEndDate.substring(0, 4));
	                month = Integer.parseInt(queryEndDate.substring(4, 6)) - 1;
	                date = Integer.parseInt(queryEndDate.substring(6, 8));
	            }
	            dialog = new DatePickerDialog(
	                getContext(), endDateListener, year, month, date);
	        }
	        if (dialog != null) {
	            dialog.show();
	        }
	    }

		/**
		 * Turns the column-wise reply into row-wise arrays for the table model; a reply without
		 * column ids changes nothing.
		 */
		private void buildTable(FundResponse response) {

	        // 表格行数
	        int row = response.getCount();

	        // 表格列数
	        int col = response.getLimit();

	        // 表格标题
	        String[] titles = response.getNames();

	        // 构建行数组
	        int[] rowIDs = response.getIds();
	        if (rowIDs == null) {
	            return;
	        }

	        // One entry per column id, all -1, readable through getRowIndexes.
	        rowIndexes = new int[rowIDs.length];
	        for(int idx = 0; idx < rowIDs.length; idx++) {
	            rowIndexes[idx] = -1;
	        }

	        // Arrays are row count by number of column ids, which can differ from getLimit().
	        int[][] cdata_kind = (int[][]) Array.newInstance(int.class, row, rowIDs.length);
	        String[][] cdata_textstr = (String[][]) Array.newInstance(String.class, row, rowIDs.length);
	        if (row >= 0) {
	            // 取列信息的id，column表示最多列id
	            for (int column = 0; column < rowIDs.length; column++) {
	                int id = rowIDs[column];

	                // 字符串形式
	                String[] data = response.getData(id);

	                // 颜色形式
	                int[] kind = response.getDataColor(id);

	                // 把列放入二维数组
	                if (data != null && kind != null) {
	                    // A column whose data or colours are null stays null text and colour 0 in
	                    // every row; otherwise each array is read for the first row entries.
	                    for (int fillRow = 0; fillRow < row; fillRow++) {
	                        cdata_textstr[fillRow][column] = data[fillRow];
	                        cdata_kind[fillRow][column] = kind[fillRow];

	                    }
	                }
	            }
	            // All rows go into one model starting at row 0, with totalSize equal to the row
	            // count.
	            ZqTableModel localModel = new ZqTableModel(this);
	            localModel.ids = rowIDs;
	            localModel.rowCount = row;
	            localModel.limit = col;
	            localModel.data = cdata_textstr;
	            localModel.dataColor = cdata_kind;
	            localModel.names = titles;
	            localModel.totalSize = row;
	            localModel.startRow = 0;

	            // The adapter and the inherited model field get the same model before the refresh
	            // task is posted to uiHandler.
	            simpleListAdapter.setModel(localModel);
	            model = localModel;
	            this.uiHandler.post(new ZqTableRefreshTask(this,localModel,titles));
	            // 表格无数据时发消息通知
	            if (row == 0 || col == 0) {
	                this.post(new ZqNoRecordTask(this));
	            }
	        }
	    }

	    /**
	    * 弹出消息框
	    *
	    * @param title 标题
	    * @param message 消息内容
	    */
	   private void showMessageDialog(String title, String message) {
	       // The dialog layout must contain ok_btn, because its click listener is attached by id.
	       Dialog dialog = DialogFactory.createDialog(
	           getContext(), title, message, getResources().getString(R.string.button_ok));
	       dialog.setOnDismissListener(new ZqDismissListener(this));
	       View btn = dialog.findViewById(R.id.ok_btn);
	       btn.setOnClickListener(new ZqDialogDismissClickListener(this, dialog));
	       dialog.show();
	   }


	   /**
	    * 显示错误信息提示框
	    *
	    * @param notice
	    *            错误信息
	    */
	   private void showNoticeMessage(MessageResponse notice) {
	       showNoticeDialog(notice, false);
	   }

	   /**
	    * 显示错误信息提示框
	    *
	    * @param notice
	    *            错误信息
	    */
	   private void showNoticeDialog(MessageResponse notice, boolean anim) {
	       // The notice text comes from getUrl(); the dialog is shown only when both it and the
	       // title resource are non-empty.
	       String message = notice.getUrl();
	       String noticeTitle = getResources().getString(
	           R.string.kfsjj_text_data_title);
	       if (message != null && !"".equals(message) && noticeTitle != null
	           && !"".equals(noticeTitle)) {
	           String buttonStr = getResources().getString(R.string.button_ok);
	           Dialog dialog = DialogFactory.createDialog(getContext(),
	               noticeTitle == null ? "" : noticeTitle.toString(),
	               message == null ? "" : message.toString(), buttonStr);

	           // The OK button closes the dialog through ZqNullSafeDismissClickListener, and the
	           // dismiss listener here differs from the one in showMessageDialog.
	           Button alertButton_ok = (Button) dialog.findViewById(R.id.ok_btn);
	           alertButton_ok.setOnClickListener(new ZqNullSafeDismissClickListener(this,
	               dialog));
	           dialog.setOnDismissListener(new ZqPopupDismissListener(this));
	           dialog.show();
	       }
	   }


	   // ---- accessors of the helpers (date listeners, ZqMessageHandler, table tasks) ----

	   /** The query form (yyyyMMdd) of a picked date; month is 0-based. */
	   public static String formatStartDate(WeiTuoPHAndZQ page, int year, int month, int day) {
	       // Delegates to formatQueryDate.
	       return page.formatQueryDate(year, month, day);
	   }

	   /** The shown form of a picked date; month is 0-based. */
	   public static String formatEndDate(WeiTuoPHAndZQ page, int year, int month, int day) {
	       // Delegates to formatQueryDateKey.
	       return page.formatQueryDateKey(year, month, day);
	   }

	   /**
	    * Only the field changes; the date inputs' text is not updated by this setter.
	    */
	   public static void setQueryStartDate(WeiTuoPHAndZQ page, String date) {
	       page.queryStartDate = date;
	   }

	   public static void setQueryEndDate(WeiTuoPHAndZQ page, String date) {
	       page.queryEndDate = date;
	   }

	   public static void setStartDateText(WeiTuoPHAndZQ page, String text) {
	       page.startDateText = text;
	   }

	   public static void setEndDateText(WeiTuoPHAndZQ page, String text) {
	       page.endDateText = text;
	   }

	   public static String getStartDateText(WeiTuoPHAndZQ page) {
	       return page.startDateText;
	   }

	   public static String getEndDateText(WeiTuoPHAndZQ page) {
	       return page.endDateText;
	   }

	   public static EditText getBeginDateInput(WeiTuoPHAndZQ page) {
	       return page.beginDateInput;
	   }

	   public static EditText getEndDateInput(WeiTuoPHAndZQ page) {
	       return page.endDateInput;
	   }

	   public static TextView getNoteText(WeiTuoPHAndZQ page) {
	       return page.noteText;
	   }

	   public static LinearLayout getNoteLayout(WeiTuoPHAndZQ page) {
	       return page.noteLayout;
	   }

	   public static TextView getTitleText(WeiTuoPHAndZQ page) {
	       return page.titleText;
	   }

	   /** The column positions of the last table (all -1: the header keeps its order). */
	   public static int[] getRowIndexes(WeiTuoPHAndZQ page) {
	       return page.rowIndexes;
	   }

	   public static void showNotice(WeiTuoPHAndZQ page, MessageResponse notice) {
	       page.showNoticeMessage(notice);
	   }

	   public static void applyTableData(WeiTuoPHAndZQ page, FundResponse response) {
	       // Runs buildTable on the caller's thread; the table refresh itself is posted to
	       // uiHandler.
	       page.buildTable(response);
	   }
}
