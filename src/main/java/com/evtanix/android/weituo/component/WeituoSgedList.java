/*
 * Shows the new-share subscription query results in a draggable-column table and fetches them in
 * pages. init, or later parseRuntimeParam, picks the title, frame id, page id and business type
 * that every request carries. request() sends the first query, and receive() posts each reply to
 * the SgedListHandler, which is built only in initPageComponent. Replies must therefore not arrive
 * before that method has run. When scrolling stops, onTableIdle compares the visible rows with the
 * window held in pageHelper and asks for a new window built by getRequestText.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.ColumnDragableTableWeiTuo;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.optimize.AppConfig;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SgedListHandler;
import com.evtanix.optimize.SgedListTableModel;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.optimize.UiEvent;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 委托查询 新股申购
 */
public class WeituoSgedList extends ColumnDragableTableWeiTuo implements OnClickListener, ComponentLifecycle, ComponentContainer, DataReceiver {

	/**
	 * The table model is tied to this component; its startRow and rowCount describe the loaded
	 * window that onTableIdle and getRequestText read.
	 */
	private SgedListTableModel pageHelper = new SgedListTableModel(this);

	private String title;
	private int frameId = 3058;
	private int pageId = 20436;
	/**
	 * Stays null until initPageComponent runs, and receive posts to it without a check.
	 */
	private SgedListHandler handler;
	/**
	 * Set from the styled attribute in init, which falls back to 1 when the attribute is absent,
	 * so this 0 lasts only for the one-argument constructor.
	 */
	private int mode = 0;// 1 参加融资融券申购
	/**
	 * Picks the request form in request(): empty sends two controls, "rzrq" sends three, and any
	 * other value sends nothing.
	 */
	private String businessType = "";
	
    public WeituoSgedList(Context context) {
        super(context);
    }
    
    /**
     * Only this constructor calls init, so only views inflated with attributes read the mode
     * attribute and its title.
     */
    public WeituoSgedList(Context context, AttributeSet attrs) {
        super(context, attrs);
		init(context, attrs);
    }
    
	@Override
	public void init(Context context, AttributeSet attrs) {
        // Index 0 of the RzrqTransaction styleable is the mode; with default 1, a layout without
        // the attribute gets frame 3059, page 20455 and the credit title.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RzrqTransaction);
        mode = typedArray.getInt(0, 1);
        if(mode==1){
        	frameId = 3059;
        	this.title = getResources().getString(R.string.xgsg_cx_xy_title);
        	pageId = 20455;
        }else{
			this.title = getResources().getString(R.string.xgsg_cx_title);
        }
        typedArray.recycle();
	}
	
	
	
	/**
	 * Static accessor that lets code outside this class reach the private table model.
	 */
	public static SgedListTableModel getPageHelper(WeituoSgedList component) {
		return component.pageHelper;
	}

	@Override
	public void receive(Response msg) {
		Message m;
		if (msg instanceof FundResponse) {
			FundResponse response = (FundResponse) msg;
			m = new Message();
			m.what = 1;
			m.obj = response;
			handler.sendMessage(m);
		} else if (msg instanceof MessageResponse) {
			MessageResponse response = (MessageResponse) msg;
			m = new Message();
			m.what = 2;
			m.obj = response;
			handler.sendMessage(m);
		}
	}

	@Override
	public void request() {
		if("".equals(businessType)){
			StringBuffer buffer = new StringBuffer();
			buffer.append("ctrlcount=2")
			.append("\nctrlid_0=36694\nctrlvalue_0=").append(0)
			.append("\nctrlid_1=36695\nctrlvalue_1=").append(0);
			RequestDispatcher.sendRequestDefault(frameId, pageId, getInstanceId(), buffer.toString());
		}else if("rzrq".equals(businessType)){
			StringBuffer buffer = new StringBuffer();
			buffer.append("ctrlcount=3")
			.append("\nctrlid_0=36694\nctrlvalue_0=").append(0)
			.append("\nctrlid_1=36695\nctrlvalue_1=").append(0)
			.append("\nctrlid_2=2016\nctrlvalue_2=").append(businessType);
			RequestDispatcher.sendRequestDefault(frameId, pageId, getInstanceId(), buffer.toString());
		}
	}

	@Override
	public void onPageFinishInflate() {
		initPageComponent();
	}

	public int OnNotifyProcess(String msgId) {
		return 0;
	}

	@Override
	public void onBackground() {
	}

	@Override
	public void onForeground() {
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
	public void parseRuntimeParam(RuntimeParam param) {
		if(param!=null){
			int type = param.getValueType();
			if(5==type){
				int id = (Integer) param.getValue();
				switch (id) {
				case 3056:
					this.title = getResources().getString(R.string.xg_psqy);
					this.frameId = 3056;
					pageId = 20435;
					break;
				case 3058:{//默认选择
					this.title = getResources().getString(R.string.xgsg_cx_title);
					this.frameId = 3058;
					pageId = 20436;}
					break;
				case 3059:{
					this.businessType = "rzrq";
					this.frameId = 3059;
					this.title = getResources().getString(R.string.xgsg_cx_title);
					pageId = 20455;}
					break;
				// 3060 and 3061 share frame 3056 and page 20437 and differ only in business type
				// and title.
				case 3060:{
					this.businessType = "";
					this.title = getResources().getString(R.string.xgsg_today_new_stock_title);
					this.frameId = 3056;
					pageId = 20437;}
					break;
				case 3061:{
					this.businessType = "rzrq";
					this.title = getResources().getString(R.string.xgsg_today_new_stock_xy_title);
					this.frameId = 3056;
					pageId = 20437;}
					break;
				default:
					break;
				}
			}
		}
	}
	/**
	 * The list view and the header are fields of the superclass, and this component serves as
	 * their scroll, item-click, touch and header handler.
	 */
	public void initPageComponent() {

		Button fh = (Button) findViewById(R.id.btnFh);
		fh.setOnClickListener(this);
		simpleListAdapter = new SimpleListAdapter(this);
		listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
		listview.setAdapter(simpleListAdapter);
		OnScrollListener l = this;
		listview.setOnScrollListener(l);
		listview.setOnItemClickListener(this);
		listview.setDragableListViewTouchListener(this);

		header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
		header.setSortable(false);
		header.setMhandler(this.uiHandler);

		handler = new SgedListHandler(this);
	}

	@Override
	public void onClick(View v) {
		// Only the btnFh button is handled; it submits a UiEvent with code 1 to the dispatcher.
		if (v.getId() == R.id.btnFh) {
			RequestDispatcher.submitTask(new UiEvent(1));
		}
	}

	/**
	 * Returns -1 when the registry throws, and callers still send their request with that id.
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
	public void onTableIdle() {
		if(pageHelper != null){
			super.onTableIdle();
			int firstVisibleItem = listview.getFirstVisiblePosition();
			int lastVisibleItem = listview.getLastVisiblePosition();
			int beginPos = pageHelper.startRow;
			// request again when the visible rows leave the loaded range
			if (firstVisibleItem < beginPos || lastVisibleItem >= beginPos + pageHelper.rowCount && pageHelper.rowCount > 0) {
				mBusy = true;
				RequestDispatcher.sendRequestDefault(frameId, pageId, getInstanceId(), getRequestText());
			}
		}
	}
	
	/**
	 * Before anything is loaded it asks for 100 rows from 0. Otherwise it asks for 20 rows above
	 * the first visible row and span+40 rows, capped at 100. Example: visible 30–45 gives begin 10
	 * and number 55.
	 */
	public String getRequestText() {
		StringBuilder text = new StringBuilder();
		int begin = 0;
		int number = 100;
		if (pageHelper != null && pageHelper.rowCount > 0) {
			int firstVisibleItem = listview.getFirstVisiblePosition();
			int lastVisibleItem = listview.getLastVisiblePosition();
			begin = firstVisibleItem - 20;
			begin = Math.max(begin, 0);
			number = lastVisibleItem - firstVisibleItem + 40;
			number = Math.min(number, 100);
		}
		HexinApplication hexinApp = (HexinApplication)getContext().getApplicationContext();
		AppConfig config = hexinApp.getStockConfig();
		// A selectedId in the app's stock config, other than -1, replaces the computed start row.
		if (config != null && config.selectedId != -1) {
			begin = config.selectedId;
		}
		// Only the two paging controls are sent, whatever businessType holds.
		text.append("ctrlcount=2" + "\n")
		.append("ctrlid_0=36694" + "\n")
		.append("ctrlvalue_0=").append(begin).append("\n")
		.append("ctrlid_1=36695" + "\n")
		.append("ctrlvalue_1=").append(number);

		return text.toString();
	}

	@Override
	public PageViewState getTitleStruct() {
		PageViewState pageViewState = new PageViewState();
		pageViewState.setTitle(this.title);
		return pageViewState;
	}

	@Override
	public boolean getBottomVisiable() {
		return false;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		return false;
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
}
