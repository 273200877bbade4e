/*
 * Configures a column-draggable quote table for stock indices. The classify type comes from a
 * runtime parameter of value type 40, or in landscape from the app quote config's frameId. 4057
 * maps to classifyId 0 with one title and 4058 to classifyId 1 with the other. Any other type is
 * kept, but classifyId and title stay as before. Each getBaseDataCollect call first refreshes the
 * sort id and order from the current page, then builds the TableDataCollect. getExtrRequestStr
 * adds the classifyId to every request.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.ColumnDragableTable;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.AppConfig;
import com.evtanix.optimize.FrameController;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.TableDataCollect;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HangQingGuZhiTable extends ColumnDragableTable{
	
	/**
	 * Passed unchanged to TableDataCollect together with tableNames.
	 */
	private final int[] columnIds = new int[] {
			55,
			10,
			34818,
			34821,
			34311,
			34819,
			19,
			13,
			4
	};
	
	private String[] tableNames = null;
	
	public HangQingGuZhiTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		tableNames = context.getResources().getStringArray(R.array.guzhi_landscape_tablenames);
	}

	private int classifyType = 4057;
	private int classifyId = 0;
	private int sortId = 2202;
	private int sortOrder = 1;
	private int sortFieldId=1265;
	private String title = "国内股指";

	@Override
	public void parseRuntimeParam(RuntimeParam paramActionData) {
		
		super.parseRuntimeParam(paramActionData);
        if (paramActionData!=null){

            // A type-40 value must be an Integer, or the cast throws ClassCastException.
            if (paramActionData.getValueType()==40){
            	//设置行情分类类型：4057为国内股指，4058为其他股指
                classifyType=(Integer)paramActionData.getValue();
                // For an unmatched type, the previous classifyId and title stay, so title and
                // request can disagree with classifyType.
                if (classifyType==4057) {
					classifyId = 0;
					title = "国内股指";
				}
				else if (classifyType==4058) {
					classifyId = 1;
					title = "其他股指";
				}
            }
        }
	}
	
	@Override
	public void initLandScapeAttr(){
		HexinApplication app = (HexinApplication)(this.getContext()).getApplicationContext();
		if(app != null){
			AppConfig config = app.getQuoteConfig();
			if(config != null){
				// In landscape, the quote config's frameId replaces any classify type set by
				// parseRuntimeParam.
				classifyType = config.frameId;
				if (classifyType==4057) {
					classifyId = 0;
					title = "国内股指";
				}
				else if (classifyType==4058) {
					classifyId = 1;
					title = "其他股指";
				}
			}
		}
	}
	
	
	public String getTitle(){
		
		return title;
	}
	
	private void applySortSettings(){
		// Header taps cannot change the sort; the order comes only from the page id below.
		setHeaderSortAble(false);
		FrameController pageHost = RequestDispatcher.getActivityHost();
		if (null!=pageHost && null!=pageHost.getCurrentPage()) {
			// The current page id becomes the sort id: page 2202 gives order 1, and any other page
			// gives 3. With no host or page, the last values stay, which start as 2202 and 1.
			sortId = pageHost.getCurrentPage().getPageId();
			if (sortId == 2202) {
				sortOrder = 1;
			}else{
					
				sortOrder = 3;
			}
		}
	}

	@Override
	public String getExtrRequestStr(boolean isFullRequest) {
		StringBuffer sb = new StringBuffer();
		// isFullRequest is ignored; for example, classifyType 4058 yields "classifyId=1".
		sb.append("classifyId=").append(classifyId);
		return sb.toString();
	}
	@Override
	public TableDataCollect getBaseDataCollect() {
		// Recomputed on every build, so the sort follows whichever page is current at that moment.
		applySortSettings();
		return new TableDataCollect(this, classifyType, sortFieldId, sortId, sortOrder, columnIds,tableNames);
	}
	@Override
	public View getFooterView() {
		
		return null;
	}
}
