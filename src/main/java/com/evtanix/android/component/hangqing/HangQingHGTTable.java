/*
 * Configures a column-draggable quote table for the Stock Connect list, and the same view also
 * acts as the page container. parseRuntimeParam takes the market id from a type-40 value and
 * resets the title. getBaseDataCollect must run its steps in order. loadSortState copies the
 * current page id into currentSortId, and page 2324 sets sortType 7. updateSortState then
 * registers sort state for frameId, fixed to sort id 34818 and order 0, before the
 * TableDataCollect is built with the sort URL format. getTitleStruct picks the centre title from
 * the qsid property.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import com.evtanix.android.component.ColumnDragableTable;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.ParamParser;
import com.evtanix.optimize.FrameController;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.SortStateData;
import com.evtanix.optimize.TableDataCollect;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HangQingHGTTable extends ColumnDragableTable implements ComponentContainer{

	private int[] columnIds = new int[] {
										 55,
										 10,
										 34818,
										 34821,
										 4};
	
	private String[] tableNames = null;

	
	/**
	 * Has two %s slots and is passed as given to TableDataCollect.
	 */
	private static String sortUrlFormat = "sortid=%s\nmarketId=%s";
	private int currentSortId;
	private int frameId = 4079;
	private int sortFieldId=1208;
	/**
	 * Starts at 0 and becomes 7 only for page 2324; nothing resets it, so it stays 7 afterwards.
	 */
	private int sortType;
	private String title = "港股通";
	private int marketId = 31;
	
	public HangQingHGTTable(Context context) {
		super(context);
	}

	public HangQingHGTTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor loads column names; a table built with the one-argument
		// constructor passes null tableNames on.
		tableNames = context.getResources().getStringArray(R.array.select_stock_incommon_tablenames);
	}

	private void updateSortState(int sortId, int order) {
		// Existing state for frameId is updated in place; in both branches it is registered again
		// under frameId.
		SortStateData sortStateData = getSortStateData(frameId);
		if(sortStateData == null) {
			// The refer string ignores the sortId and order arguments; for example, marketId 31
			// gives "sortorder=0\nsortid=34818\nmarketId=31".
			String referUrlStr = "sortorder=0\nsortid=34818\nmarketId="+marketId;
			sortStateData = new SortStateData(order, sortId, null, referUrlStr, marketId);
			addFrameSortData(frameId,sortStateData);
		} else {
			String referUrlStr = "sortorder=0\nsortid=34818\nmarketId="+marketId;
			sortStateData.update(order, sortId, null, referUrlStr, marketId);
			addFrameSortData(frameId,sortStateData);
		}
	}
	
	private void resetTitle() {
		
		title="港股通";
		
	}
	
	@Override
	public void parseRuntimeParam(RuntimeParam actionData) {
		// actionData must not be null. Other value types keep the previous marketId, which starts
		// at 31.
		if(actionData.getValueType() == 40){
			marketId = (Integer) actionData.getValue();
		}
		// The title resets on every parameter, whatever its type.
		resetTitle();
	}

	private void loadSortState() {

		FrameController pageHost = RequestDispatcher.getActivityHost();
		// With no host or current page, currentSortId and sortType keep their earlier values, 0 at
		// first.
		if (null != pageHost && null != pageHost.getCurrentPage()) {
			int tempSortId = pageHost.getCurrentPage().getPageId();
			switch (tempSortId) {
			case 2324:
				this.sortType = 7;
				break;
			default:
				break;
			}
			this.currentSortId = tempSortId;
		}
		return;
	}

	@Override
	public String getExtrRequestStr(boolean isFullRequest) {
		return null;
	}

	@Override
	public TableDataCollect getBaseDataCollect() {
		loadSortState();
		// Always records sort id 34818 with order 0 before the collect is built.
		updateSortState(34818, 0);
		return new TableDataCollect(this,frameId, sortFieldId, currentSortId, sortType, columnIds, tableNames, sortUrlFormat);
	}

	@Override
	public View getFooterView() {
		return null;
	}

	@Override
	public PageViewState getTitleStruct() {
		PageViewState dialogParam = new PageViewState();
		ParamParser parser = new ParamParser(AppContext.getInstance().getContext());
		String qsid = parser.getProperty("qsid");
		
		// qsid "166" gets the literal title; any other value uses the title field, which
		// resetTitle sets to the same text.
		if("166".equals(qsid)){
			dialogParam.setCenterView(TitleBarFactory.createTitleView(getContext(), "港股通"));
		}else{
			dialogParam.setCenterView(TitleBarFactory.createTitleView(getContext(), title));
		}
		
		dialogParam.setRightView(TitleBarFactory.createDefaultRightView(getContext()));
		return dialogParam;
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
