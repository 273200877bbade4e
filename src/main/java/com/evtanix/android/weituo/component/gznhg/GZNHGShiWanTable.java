/*
 * Shows a draggable-column bond table for one of two markets, chosen from the current page id.
 * getBaseDataCollect runs initData to pick the request text, headers and column ids, and
 * optionally starts a shareholder-permission query, then wraps them in a TableDataCollect. Rows
 * are drawn by getCustomItemView through a view holder, reading columns by their position in
 * columnIndexes. A row click builds a StockInfo from the name and code columns and submits a page
 * request, first checking market permission when the setting asks for it.
 */
package com.evtanix.android.weituo.component.gznhg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evtanix.android.component.ColumnDragableTable;
import com.evtanix.android.component.hangqing.DigitalTextView;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ShiWanPermissionRequester;
import com.evtanix.optimize.ShiWanTableRefreshClickListener;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.TableDataCollect;
import com.evtanix.optimize.TableModel;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.GZNHGShiWanViewHolder;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 深圳证券交易所全部债券，上海证券交易所全部债券
 * 
 */
public class GZNHGShiWanTable extends ColumnDragableTable implements ComponentContainer, DataReceiver {
	/**
	 * Column ids in display order: index 0 is the name, 1 to 3 are the three values, and 4 is the
	 * code. The two sets differ only at index 3.
	 */
	private int[] shanghaiColumns = { 55, 10, 36015, 36016, 4 };
	private int[] shenzhenColumns = { 55, 10, 36015, 36017, 4 };
	/**
	 * Points at one of the two arrays above once initData has run, and is null before that.
	 */
	private int[] columnIndexes;
	public String mRequestText;
	private TextView shouyiView;
	public String[] table_Heads = null;
	/**
	 * Set by initData from the settings. When true, onItemClick consults permissionChecker, which
	 * is created only in that case.
	 */
	private boolean needPermissionCheck;
	private ShiWanPermissionRequester permissionChecker;

	/**
	 * Passed unchanged into the TableDataCollect built in getBaseDataCollect.
	 */
	public int mCtrlId = 0;
	public int mFrameId = 4010;
	public int mPageId = 3102;
	public int mPageType = 8;

	public GZNHGShiWanTable(Context context) {
		super(context);
	}

	public GZNHGShiWanTable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initData() {

		// Page ids 4381 and 4640 get the Shanghai request, headers and columns. Every other id,
		// including 4382, gets the Shenzhen set.
		if (RequestDispatcher.getPageIdValue() == 4381
				|| RequestDispatcher.getPageIdValue() == 4640) {
			mRequestText = "type=SHANGHAI_BOND";
			table_Heads = getResources().getStringArray(R.array.gzngh_trade_table_shiwan_head);
			columnIndexes = shanghaiColumns;
		} else {
			mRequestText = "type=SHENZHEN_BOND";
			table_Heads = getResources().getStringArray(R.array.gzngh_trade_table_yiqian_head);
			columnIndexes = shenzhenColumns;
			// shouyiView is assigned only in initTheme, so that must have run before this branch.
			shouyiView.setText(R.string.gznhg_yiqian_shouyi);
		}

		// 是否需要校验股东账户权限
		int permission = RequestDispatcher.getSettings().getInt("is_gznhg_need_check_permission", 0);
		// Only the exact value 10000 turns the check on, and the permission query is started
		// immediately here.
		if (permission == 10000) {
			needPermissionCheck = true;
			permissionChecker = new ShiWanPermissionRequester(this, this.getContext());
			permissionChecker.request();
		} else {
			needPermissionCheck = false;
		}
	}

	@Override
	protected void initTheme() {
		super.initTheme();
		int textcolor = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
		// All five divider lines take the same divider colour.
		findViewById(R.id.line0).setBackgroundColor(
				ResourceUtil.getColor(getContext(), R.color.list_divide_color));
		findViewById(R.id.line1).setBackgroundColor(
				ResourceUtil.getColor(getContext(), R.color.list_divide_color));
		findViewById(R.id.line2).setBackgroundColor(
				ResourceUtil.getColor(getContext(), R.color.list_divide_color));
		findViewById(R.id.line3).setBackgroundColor(
				ResourceUtil.getColor(getContext(), R.color.list_divide_color));
		findViewById(R.id.line4).setBackgroundColor(
				ResourceUtil.getColor(getContext(), R.color.list_divide_color));
		((TextView) findViewById(R.id.pinzhong)).setTextColor(textcolor);
		((TextView) findViewById(R.id.nianhuayilv)).setTextColor(textcolor);
		((TextView) findViewById(R.id.rishouyi)).setTextColor(textcolor);
		// Cached for initData, which changes this header's text in the Shenzhen case.
		shouyiView = (TextView) findViewById(R.id.shouyi);
		shouyiView.setTextColor(textcolor);
	}

	@Override
	public TableDataCollect getBaseDataCollect() {
		// initData runs on every call. Each call therefore re-reads the page id and the setting,
		// and when the check is enabled it builds a new requester and sends a new query.
		initData();
		setNeedCustomItemView(true);
		return new TableDataCollect(this, mCtrlId, mPageId, mFrameId, mPageType, columnIndexes, table_Heads,
				mRequestText);
	}

	@Override
	public View getFooterView() {
		return null;
	}

	@Override
	public PageViewState getTitleStruct() {
		PageViewState pageViewState = new PageViewState();
		// A right-side refresh button whose listener is bound to this table.
		View titleRfresh = TitleBarFactory.createImageButton(getContext(), R.drawable.hk_refresh_img);
		titleRfresh.setOnClickListener(new ShiWanTableRefreshClickListener(this));
		pageViewState.setRightView(titleRfresh);
		return pageViewState;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The base handling runs first, even when no model is present.
		super.onItemClick(parent, view, position, id);
		TableModel model = getModel();
		if (model != null) {
			// Name and code come from positions 0 and 4, which hold the same ids in both column
			// sets.
			String name = model.getText(position, columnIndexes[0]);
			String code = model.getText(position, columnIndexes[4]);
			StockInfo info = new StockInfo(name, code);
			// The default target page, replaced by 2384 for pages 4381 and 4382.
			int runPageID = 4626;
			// Pages 4381 and 4382 skip the permission check and save the list before navigating.
			// On other pages with the check enabled, page 4640 needs Shanghai permission and the
			// rest need Shenzhen. For example, page 4640 with isShPermitted false shows the tip
			// formatted with 上海 and returns, so no page request is sent.
			if (RequestDispatcher.getPageIdValue() != 4381
					&& RequestDispatcher.getPageIdValue() != 4382) {
				if (needPermissionCheck) {// 判断股东账户
					String temp = getResources().getString(R.string.gzngh_permission_not_match_tip);
					if (RequestDispatcher.getPageIdValue() == 4640) {// 上海或者深圳验证
						if (!permissionChecker.isShPermitted()) {
							permissionChecker.showPermissionDialog(String.format(temp, "上海"));
							return;
						}
					} else if (!permissionChecker.isSzPermitted()) {
						permissionChecker.showPermissionDialog(String.format(temp, "深圳"));
						return;
					}
				}
			} else {
				saveStockListStruct(position, model);
				runPageID = 2384;
			}
			// The StockInfo travels as the packet's runtime parameter to whichever page was chosen
			// above.
			RequestPacket requestPacket = new RequestPacket(1, runPageID);
			requestPacket.setParam(new RuntimeParam(1, info));
			RequestDispatcher.submitTask(requestPacket);
		}
	}

	/**
	 * A recycled convertView must come from guozhai_list_item and carry a GZNHGShiWanViewHolder tag, because
	 * the tag is cast without checking.
	 */
	@Override
	protected View getCustomItemView(int position, View convertView, ViewGroup parent, TableModel model,
			String[] columnNames, int[] dataIndexes) {
		GZNHGShiWanViewHolder viewHolder = null;
		if (convertView == null) {
			// A new row is inflated and its holder stored as the tag, so recycled rows skip the
			// findViewById lookups.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.guozhai_list_item, parent, false);
			viewHolder = new GZNHGShiWanViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.stockName);
			viewHolder.codeView = (TextView) convertView.findViewById(R.id.stockCode);
			viewHolder.valueOne = (DigitalTextView) convertView.findViewById(R.id.nianhuayilv);
			viewHolder.valueTwo = (DigitalTextView) convertView.findViewById(R.id.rishouyi);
			viewHolder.valueThree = (DigitalTextView) convertView.findViewById(R.id.shouyi);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GZNHGShiWanViewHolder) convertView.getTag();
		}
		// Each cell's text and colour come from the same column id. Colour follows the model's
		// colour flag, except for the code, which always uses the fixed stock-code colour.
		viewHolder.nameView.setText(model.getText(position, columnIndexes[0]));
		viewHolder.nameView.setTextColor(ColorUtil.getTextColor(model.getColorFlag(position, columnIndexes[0]),
				getContext()));
		viewHolder.codeView.setText(model.getText(position, columnIndexes[4]));
		viewHolder.codeView.setTextColor(ResourceUtil.getColor(getContext(), R.color.hangqing_table_stockcode_color));
		viewHolder.valueOne.setText(model.getText(position, columnIndexes[1]));
		viewHolder.valueOne.setTextColor(ColorUtil.getTextColor(model.getColorFlag(position, columnIndexes[1]),
				getContext()));
		viewHolder.valueTwo.setText(model.getText(position, columnIndexes[2]));
		viewHolder.valueTwo.setTextColor(ColorUtil.getTextColor(model.getColorFlag(position, columnIndexes[2]),
				getContext()));
		viewHolder.valueThree.setText(model.getText(position, columnIndexes[3]));
		viewHolder.valueThree.setTextColor(ColorUtil.getTextColor(model.getColorFlag(position, columnIndexes[3]),
				getContext()));
		return convertView;
	}

	@Override
	public boolean getBottomVisiable() {
		return true;
	}

	/**
	 * The container lifecycle callbacks do nothing, and menu selection reports the item as not
	 * handled.
	 */
	@Override
	public void onComponentContainerForeground() {
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void onComponentContainerBackground() {
	}

	@Override
	public void onComponentContainerRemove() {
	}

	@Override
	public String getExtrRequestStr(boolean isFirst) {
		return null;
	}
}
