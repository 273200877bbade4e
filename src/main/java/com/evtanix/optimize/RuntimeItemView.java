/*
 * Pluggable row behavior for a list: controller wiring, runtime params, row clicks, backgrounding
 * and a view.
 */
package com.evtanix.optimize;

import android.view.View;

public interface RuntimeItemView {

	void setViewsController(ViewsController controller);
	
	void parseRuntimeParam(RuntimeParam param);
	
	void onClickItem(TableData tableData , int position);
	
	void onBackground();
	
	View getView();
}
