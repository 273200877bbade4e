/*
 * Configures a column-draggable quote table for Hong Kong or US board lists, and the same view
 * also acts as the page container. parseRuntimeParam accepts only a MarketRuntimeParam of value
 * type 48. The board key is the market id followed by the sub type, and it is looked up in the HK
 * map, then the US map. A match sets frameId, isHkBoard and title. getBaseDataCollect registers
 * the frame's sort state and then builds the TableDataCollect. The title bar gets a refresh button
 * for HK boards and the default right view otherwise.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.component.ColumnDragableTable;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.MarketRuntimeParam;
import com.evtanix.optimize.SortStateData;
import com.evtanix.optimize.TableDataCollect;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.HashMap;
import java.util.Map;

public class HangQingHKTable extends ColumnDragableTable implements ComponentContainer{

	/**
	 * Filled once in the static block and shared by every instance; keys are decimal market id and
	 * sub type joined as text.
	 */
	private static Map<String,String> hkBoardNames = new HashMap<String, String>();
	private static Map<String,String> usBoardNames = new HashMap<String, String>();

	private int[] columnIds = new int[] {
			55,
			10,
			34818,
			34307,
			4
	};

	private String[] tableNames = null;


	private static String sortUrlFormat = "sortid=%s\nmarketId=%s"; 
	/**
	 * Only sortorder and marketId are filled in; the sort id is fixed at 34818.
	 */
	private static String sortOrderUrlFormat = "sortorder=%s\nsortid=34818\nmarketId=%s"; 
	private int frameId = 4079;
	private int sortSubType = 2371;
	private int sortFieldId=21208;
	private int sortOrder = 1;
	/**
	 * Stays empty if the board key matches neither map, so the title bar then shows an empty
	 * title.
	 */
	private String title = "";
	private String[] defaultTitles = {"港股", "美股"};
	private int marketId = 24;
	private int currentSortId = 0;
	private boolean isHkBoard = false;

	static {
		hkBoardNames.put("240", "港股主板");
		hkBoardNames.put("270", "港股创业板");

		usBoardNames.put("330", "热点美股");
		usBoardNames.put("340", "热点中概股");
		usBoardNames.put("350", "中概股涨幅榜");
		usBoardNames.put("351", "中概股跌幅榜");
	}

	public HangQingHKTable(Context context) {
		super(context);
	}

	public HangQingHKTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		tableNames = context.getResources().getStringArray(R.array.global_HK);

	}

	private void updateSortState(int sortId, int order) {
		SortStateData sortStateData = getSortStateData(frameId);

		// For example, order 0 and marketId 24 give "sortorder=0\nsortid=34818\nmarketId=24". The
		// order slot receives whatever the caller passes.
		String referUrlStr = String.format(sortOrderUrlFormat,  order, marketId);
		if(sortStateData == null) {
			sortStateData = new SortStateData(order, sortId, null, referUrlStr, marketId);
		} else {
			sortStateData.update(order, sortId, null, referUrlStr, marketId);
		}
		// Registered in both branches so the frame always holds the latest state.
		addFrameSortData(frameId,sortStateData);
	}

	@Override
	public void parseRuntimeParam(RuntimeParam actionData) {
		// The instanceof check guards the cast. Any other parameter is ignored, and the previous
		// board settings stay.
		if(actionData.getValueType() == 48
				&& actionData instanceof MarketRuntimeParam){
			applyBoardParam((MarketRuntimeParam) actionData);
		}
	}

	private void applyBoardParam(MarketRuntimeParam actionData) {
		if(actionData == null){
			return;
		}

		// The value must be an Integer. currentSortId and marketId change even when the key
		// matches no board.
		int marketId = (Integer)actionData.getValue();
		int sortId = actionData.getSubType();
		currentSortId = sortId;
		this.marketId = marketId;
		// 以市场ID与子类型拼接的字符串查找板块名称
		String key = ""+marketId+sortId;
		if (hkBoardNames.containsKey(key)) {
			frameId = 4079;
			isHkBoard = true;
			title = hkBoardNames.get(key);
			// An empty board name falls back to the default title of its market group.
			if("".equals(title)){
				title = defaultTitles[0];
			}
		} else if (usBoardNames.containsKey(key)) {
			frameId = 4080;
			isHkBoard = false;
			title = usBoardNames.get(key);
			if("".equals(title)){
				title = defaultTitles[1];
			}
		}
	}



	private float touchDownX = 0f;
	private float touchDownY = 0f;
	@Override
	public void onTouch(MotionEvent me) {
		super.onTouch(me);
		// ACTION_MASK strips the pointer index bits, so the down and up cases still match when the
		// event carries an index.
		switch (me.getAction()&MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = me.getX();
			touchDownY = me.getY();
			break;
		case MotionEvent.ACTION_UP:
			// Offsets are measured from the last ACTION_DOWN position; 30 on each axis is the
			// threshold tested below.
			float xOffSet = me.getX() - touchDownX;
			float yOffSet = me.getY() - touchDownY;
			if(Math.abs(xOffSet) < 30 && Math.abs(yOffSet) < 30){
			}
			break;
		}
	}

	@Override
	public String getExtrRequestStr(boolean isFullRequest) {
		return null;
	}

	@Override
	public TableDataCollect getBaseDataCollect() {
		// currentSortId, the board sub type, is passed as the order; for example, sub type 0 gives
		// sortorder=0 in the refer string.
		updateSortState(34818, currentSortId);
		// sortSubType and sortOrder stay fixed at 2371 and 1; only frameId depends on the board.
		return new TableDataCollect(this,frameId, sortFieldId, sortSubType, sortOrder, columnIds, tableNames, sortUrlFormat);
	}

	@Override
	public View getFooterView() {
		return null;
	}

	@Override
	public PageViewState getTitleStruct() {
		PageViewState dialogParam = new PageViewState();
		dialogParam.setCenterView(TitleBarFactory.createTitleView(getContext(), title));
		View rightView = null;
		if (isHkBoard) {
			// On HK boards the refresh button reloads the table through dataSetChanged.
			rightView = TitleBarFactory.createImageButton(getContext(), R.drawable.hk_refresh_img,
					v -> dataSetChanged());
			rightView.setTag("hexintj_refresh");
		} else {
			rightView = TitleBarFactory.createDefaultRightView(getContext());
		}
		dialogParam.setRightView(rightView);
		return dialogParam;
	}

	@Override
	public void dataSetChanged() {
		super.dataSetChanged();
	}

	@Override
	public boolean getBottomVisiable() {
		return true;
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
	public boolean onMenuItemSelected(MenuItem item) {
		return false;
	}

}
