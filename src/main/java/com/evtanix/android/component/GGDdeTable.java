/*
 * Shows a scrolling table of per-stock rows that is fetched one window at a time. loadSettings
 * reads the order key and market id from preferences, and getRequestText turns the visible range
 * and scrollDirection into a rowcount/startrow/order/marketid request. That request is sent by
 * request, dataSetChanged and requestClassic, and by checkRequestRange when the visible rows leave
 * the loaded block. receive copies each response column into a DdeTableData that also records the
 * block's startRow, then posts it through handler in a TableUpdateTask. Clicks, long clicks and
 * the context menu read codes and names back from that block by subtracting its startRow from the
 * list position.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.evtanix.android.view.SimpleTable;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.ClassicRequestable;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.MarketIdUtils;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.StockListRequest;
import com.evtanix.optimize.StringList;
import com.evtanix.optimize.TableAdapter;
import com.evtanix.optimize.DdeTableData;
import com.evtanix.optimize.TableUpdateTask;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

public class GGDdeTable extends SimpleTable implements View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, ComponentLifecycle, DataReceiver, ClassicRequestable {
	/**
	 * Columns requested and stored per row: column i of the texts and values built in receive
	 * holds the data for columnIds[i], and getStockCode and getStockName pass 4 and 55, both
	 * present here, to getCellText.
	 */
	protected static final int[] columnIds = new int[] { 55, 10, 34313, 34821, 34370, 34371, 34372, 34373, 34374,
			34375, 34311, 34304, 34305, 34306, 34307, 34376, 34377, 4 };

	/**
	 * Created only by init and set to null in onRemove; after that, getRequestText falls back to
	 * its no-data window and the item click handler does nothing.
	 */
	public TableAdapter adapter;
	protected String orderKey;
	protected String defaultOrderKey;
	private int lastFirstVisible;
	/**
	 * List position saved by onItemLongClick and read by buildContextMenu for the menu's stock
	 * code and name.
	 */
	private int longClickPosition;
	/**
	 * Chosen by loadSettings or overridden by requestClassic, and sent as marketid in every
	 * request.
	 */
	private int marketId;
	/**
	 * Order-by id compared in receive; the value 34818 hides values in the adapter, and any other
	 * value shows them.
	 */
	public int orderType;
	/** Direction of the last scroll: 0 none, 1 towards later rows, 2 towards earlier rows. */
	protected int scrollDirection;
	/**
	 * Starts at -1 so the first onScroll call only records a position and sets no direction.
	 */
	private int lastFirstSeen = -1;

	/**
	 * Bound to the thread that constructs the view; receive posts table updates through it.
	 */
	protected Handler handler = new Handler();

	public GGDdeTable(Context context) {
		super(context);
	}

	/**
	 * Only this constructor calls init, so only views built with attributes get the adapter and
	 * the item click listeners.
	 */
	public GGDdeTable(Context context, AttributeSet attr) {
		super(context, attr);
		init();
	}

	public GGDdeTable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void init() {
		defaultOrderKey = RequestDispatcher.getStringAttr("313");

		adapter = new TableAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);
		setOnItemLongClickListener(this);
		// Here orderType still holds its field default, so values start shown; receive applies the
		// same rule again once an order type arrives.
		if (orderType == 34818) {
			adapter.showValues = false;
		} else {
			adapter.showValues = true;
		}

	}

	protected void loadSettings() {
		// A missing saved order key falls back to the default read from attr 313 in init.
		orderKey = PreferenceStore.getString(getContext(), "_sp_hexin_table", "zjlxGgOrder");
		if (orderKey == null) {
			orderKey = defaultOrderKey;
		}
		// Market id comes from the first stored key that is not -1: zjlx_gg_market_id, then
		// gg_market_id, else 0; for example, with the first unset and gg_market_id 3, marketId
		// becomes 3.
		marketId = PreferenceStore.getInt(getContext(), "_sp_hexin_table", "zjlx_gg_market_id", -1) == -1 ? PreferenceStore
				.getInt(getContext(), "_sp_hexin_table", "gg_market_id", -1) == -1 ? 0 : PreferenceStore
				.getInt(getContext(), "_sp_hexin_table", "gg_market_id", -1) : PreferenceStore.getInt(getContext(),
				"_sp_hexin_table", "zjlx_gg_market_id", -1);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
	}

	public void onPageFinishInflate() {
	}

	public void lock() {
	}

	public void unlock() {
	}

	public void onForeground() {
		// Settings are reloaded each time the page comes forward, so a stored change reaches the
		// next request.
		loadSettings();
	}

	public int getInstanceId() {
		// Stays -1 when the registry throws, and callers still send their request with that id.
		int instanceid = -1;
		try {
			instanceid = RequestRegistry.getInstanceId(this);

		} catch (RequestException e) {
			e.printStackTrace();
		}
		return instanceid;
	}

	public void onBackground() {
	}

	public void onRemove() {
		if (adapter != null) {
			adapter = null;
		}

		// Removes this view from RequestRegistry, the same registry that supplies its instance id.
		RequestRegistry.unregister(this);
	}

	public void onActivity() {
	}

	public void parseRuntimeParam(RuntimeParam argument) {
	}

	public int OnNotifyProcess(String text) {
		return 0;
	}

	public void request() {

		RequestDispatcher.sendPacket4(2246, 1286, getInstanceId(), getRequestText());
	}

	protected String getRequestText() {
		// With data loaded, scrollDirection sets the margins around the visible rows: none fetches
		// from row 0 to ten past the last visible row, towards earlier rows keeps ten before and
		// five after, towards later rows keeps five before and ten after. Each margin is clamped
		// to 0 and adapter.getCount() - 1. Example: direction 1, rows 30 to 40 visible, 200 rows
		// gives startRow 25, endRow 50, rowcount 26.
		int startRow = 0;
		StringBuilder sb = new StringBuilder();
		int firstVisible = this.getFirstVisiblePosition();
		int lastVisible = this.getLastVisiblePosition();
		DdeTableData tableData = adapter != null ? adapter.getTableData() : null;
		int endRow;
		if (tableData != null && tableData.rowCount > 0 && adapter != null) {
			if (scrollDirection == 0) {
				endRow = Math.min(lastVisible + 10, adapter.getCount() - 1);
			} else {
				if (scrollDirection == 2) {
					startRow = Math.max(firstVisible - 10, 0);
					endRow = Math.min(lastVisible + 5, adapter.getCount() - 1);
				} else {
					if (scrollDirection == 1) {
						startRow = Math.max(firstVisible - 5, 0);
						endRow = Math.min(lastVisible + 10, adapter.getCount() - 1);
					} else {
						// Direction values outside 0 to 2 give endRow 0, so the 20-row minimum
						// below decides the size.
						endRow = 0;
					}
				}
			}
		} else {
			// With no data yet, rows 0 to 14 are wanted, which the minimum below raises to 20.
			endRow = 14;
		}
		// At least 20 rows are asked for, even when fewer are visible or the end is clamped short.
		int rowCount = Math.max(endRow - startRow + 1, 20);

		if (orderKey == null) {
			orderKey = defaultOrderKey;
		}
		// The text is rowcount=N, startrow=S, the order key inserted as it is, then marketid=M,
		// separated by newlines.
		sb.append("rowcount=").append(rowCount).append("\n");
		sb.append("startrow=").append(startRow).append("\n");
		sb.append(orderKey);
		sb.append("\nmarketid=").append(marketId);

		return sb.toString();
	}

	@Override
	protected void checkRequestRange() {
		super.checkRequestRange();
		if (adapter != null) {
			DdeTableData tableData = adapter.getTableData();
			if (tableData != null) {
				int start = this.getFirstVisiblePosition();
				int end = this.getLastVisiblePosition();
				// With startRow 20 and rowCount 30 the loaded rows are 20 to 49, so a first
				// visible row of 19 or a last visible row of 50 sends a new request; an empty
				// block with rowCount 0 is checked only against its start.
				int startRow = tableData.startRow;
				// 可见区域超出已加载数据时重新请求
				if ((start < startRow) || (end >= startRow + tableData.rowCount && tableData.rowCount > 0)) {
					RequestDispatcher.sendRequestDefault(2246, 1286, getInstanceId(), getRequestText());
				}
			}
		}
	}

	public void receive(Response msg) {
		if (msg == null || !(msg instanceof FundResponse) || columnIds == null) {
			return;
		}
		FundResponse newsBundle = (FundResponse) msg;
		int totalRow = newsBundle.getCount();
		int limit = newsBundle.getLimit();
		int columnCount = columnIds.length;
		// Cells of a column whose string or int array is missing stay null and 0; each array that
		// is present must hold at least totalRow entries.
		int[][] values = new int[totalRow][columnCount];
		String[][] texts = new String[totalRow][columnCount];
		String[] names = newsBundle.getNames();

		for (int i = 0; i < columnCount && i < columnIds.length; i++) {
			int columnId = columnIds[i];
			String[] strings = newsBundle.getStringArray(columnId);
			int[] ints = newsBundle.getIntArray(columnId);
			if (strings == null || ints == null) {
				continue;
			}
			for (int j = 0; j < totalRow; j++) {
				texts[j][i] = strings[j];
				values[j][i] = ints[j];
			}
		}

		DdeTableData tableData = new DdeTableData(this);
		tableData.columnIds = columnIds;
		tableData.rowCount = totalRow;
		tableData.limit = limit;
		tableData.texts = texts;
		tableData.values = values;
		tableData.names = names;

		// 字段类型为整数时才读取
		int type = newsBundle.getInt(34056) & 0x7000;
		// Only when the masked type bits equal 8192 is the object cast to Integer and stored as
		// totalCount; a null object gives 0.
		if (type == 8192) {
			Object object = newsBundle.getObject(34056);
			int totalCount = object != null ? (Integer) object : 0;
			tableData.totalCount = totalCount;
		}

		int type2 = newsBundle.getInt(34055) & 0x7000;
		// The same check applies to 34055, whose value becomes the block's startRow, which every
		// position lookup in this class subtracts.
		if (type2 == 8192) {
			Object object2 = newsBundle.getObject(34055);
			int totalCount = object2 != null ? (Integer) object2 : 0;
			tableData.startRow = totalCount;
		}

		// A saved order type wins; 0 means none is saved, and the text of attr 309 is parsed with
		// Integer.valueOf, which throws on non-numeric text.
		int tmp = PreferenceStore.getInt(getContext(), "_sp_hexin_table", "zjlx_gg_order_by_id", 0);
		if (tmp == 0) {
			tmp = Integer.valueOf(RequestDispatcher.getStringAttr("309"));
		}
		// showValues changes only when the order type changes, so a toggle made in onClick
		// survives responses with the same order.
		if (tmp != orderType && adapter != null) {
			orderType = tmp;
			if (orderType == 34818) {
				adapter.showValues = false;
			} else {
				adapter.showValues = true;
			}
		}
		// The adapter is not touched on this call; TableUpdateTask carries the new block to the
		// handler's thread.
		handler.post(new TableUpdateTask(this, tableData));
	}

	public void dataSetChanged() {
		loadSettings();
		// Settings are reread first so a new order or market reaches the request text.
		RequestDispatcher.sendRequestDefault(2246, 1286, getInstanceId(), getRequestText());
	}

	@Override
	protected String getStockCode(int row) {
		DdeTableData tableData = adapter.getTableData();
		String temp = "";
		if (tableData == null) {
		} else {
			// List positions are absolute, and subtracting startRow gives the row inside the
			// loaded block; for example, position 25 with startRow 20 reads row 5. With no table,
			// the result is "".
			temp = tableData.getCellText(row - tableData.startRow, 4);
		}
		return temp;
	}

	@Override
	protected String getStockName(int row) {
		DdeTableData tableData = adapter.getTableData();
		String temp = "";
		if (tableData == null) {
		} else {
			temp = tableData.getCellText(row - tableData.startRow, 55);
		}
		return temp;
	}

	@Override
	protected boolean buildContextMenu(ContextMenu menu) {
		boolean createContext = false;
		String id = getStockCode(longClickPosition);
		String name = getStockName(longClickPosition);
		if (id != null) {
			menu.setHeaderTitle(name);
			boolean highlight = MarketIdUtils.isSupportedId(id);
			boolean alreadyFavor = RequestDispatcher.isFavorite(id);
			// Walks from the last item down, so removing one does not shift items that have not
			// been visited yet.
			for (int i = menu.size() - 1; i >= 0; i--) {
				boolean visible = true;
				switch (menu.getItem(i).getItemId()) {
				// 6019 shows only for a stock already in favourites and 6000 only for one that is
				// not; 6029 and 6030 need an id that MarketIdUtils supports; all other items stay.
				case 6019:
					visible = alreadyFavor;
					break;
				case 6000:
					visible = !alreadyFavor;
					break;
				case 6029:
				case 6030:
					visible = highlight;
					break;
				default:
					visible = true;
					break;
				}
				if (!visible) {
					menu.removeItem(menu.getItem(i).getItemId());
				}
			}
			createContext = true;
		}
		return createContext;
	}

	@Override
	protected void addSelfStock(String code, String name) {
		int instanceid = -1;
		try {
			instanceid = RequestRegistry.getInstanceId(this);

		} catch (RequestException e) {
			e.printStackTrace();
		}
		// The instance id is -1 if the registry lookup throws; a false reply from the dispatcher
		// shows the tip_add_selfstock_repeat toast.
		boolean exist = RequestDispatcher.requestStockRemove(2203, instanceid, code, name);
		if (!exist) {
			ToastMaker
					.makeText(getContext(), getContext().getResources().getString(R.string.tip_add_selfstock_repeat), 2000, 0)
					.show();
		}
	}

	@Override
	protected void removeSelfStock(String code) {
		int instanceid = -1;
		try {
			instanceid = RequestRegistry.getInstanceId(this);

		} catch (RequestException e) {
			e.printStackTrace();
		}
		// As in addSelfStock, a false reply shows the tip_del_selfstock_repeat toast.
		boolean exist = RequestDispatcher.requestStockAdd(2203, instanceid, code);
		if (!exist) {
			ToastMaker
					.makeText(getContext(), getContext().getResources().getString(R.string.tip_del_selfstock_repeat), 2000, 0)
					.show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (adapter != null) {
			DdeTableData tableData = adapter.getTableData();
			if (tableData != null) {
				// Clicks outside the loaded block are ignored, because no code or name is held for
				// those rows.
				if (tableData == null || position < tableData.startRow
						|| position >= tableData.startRow + tableData.rowCount) {
					return;
				}
				String code = tableData.getCellText(position - tableData.startRow, 4);
				String name = tableData.getCellText(position - tableData.startRow, 55);
				StockListRequest stockListRequest = new StockListRequest();
				StringList codeList = new StringList();
				StringList nameList = new StringList();
				// The code and name lists cover every loaded row, and the index is relative to the
				// block: startRow 20 and position 25 give index 5.
				for (int i = 0; i < tableData.rowCount; i++) {
					codeList.add(tableData.getCellText(i, 4));
					nameList.add(tableData.getCellText(i, 55));
				}
				stockListRequest.setIndex(position - tableData.startRow);
				stockListRequest.setCodes(codeList);
				stockListRequest.setNames(nameList);
				// The list is stored in settings, then a 2205 packet carrying this row's StockInfo
				// is submitted.
				RequestDispatcher.setCurrentSettings(stockListRequest);
				RequestPacket controlPacket = new RequestPacket(1, 2205);
				StockInfo stockInfo = new StockInfo(code, name);
				RuntimeParam updateRuntime = new RuntimeParam(1, stockInfo);
				updateRuntime.prepare();
				controlPacket.setParam(updateRuntime);
				RequestDispatcher.submitTask(controlPacket);
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		longClickPosition = position;
		// Returning false leaves the long click unconsumed, so the list goes on to its context
		// menu, which reads longClickPosition.
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			// Any non-null view flips the adapter between showing values and not, then redraws the
			// rows.
			adapter.showValues = !adapter.showValues;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Records the first visible row only once scrolling has stopped.
			if (lastFirstVisible != this.getFirstVisiblePosition()) {
				lastFirstVisible = this.getFirstVisiblePosition();
			}
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		if (lastFirstSeen >= 0 && firstVisibleItem != lastFirstSeen) {
			// Gives 1 when the first visible index grows and 2 when it shrinks, so 10 then 12
			// gives 1; an unchanged row keeps the previous direction.
			scrollDirection = firstVisibleItem > lastFirstSeen ? 1 : 2;
		}
		lastFirstSeen = firstVisibleItem;
	}

	@Override
	public void requestClassic(int parameter1, int parameter2) {
		loadSettings();
		// parameter2 replaces the market id from settings until the next loadSettings call.
		marketId = parameter2;
		RequestDispatcher.sendRequestDefault(2246, 1286, getInstanceId(), getRequestText());
	}
}
