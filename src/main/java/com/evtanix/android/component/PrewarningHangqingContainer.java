/*
 * A container that holds exactly one quote panel, swapped at runtime. loadHangqingLayout clears
 * the children and inflates the precious-metal layout for stock type "41" or the normal layout
 * otherwise, filling the container. resetHQData then passes quote data to that panel through
 * HQDataDisplay, so a load must come first, since hangqingView is null until then.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evtanix.optimize.HQDataDisplay;
import com.evtanix.optimize.StockHQData;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 容器，以方便在程序运行期间动态切换不同的行情界面
 * 
 */
public class PrewarningHangqingContainer extends LinearLayout {

	/**
	 * The panel currently shown. It is cast to HQDataDisplay in resetHQData, so each inflated
	 * layout root must implement that interface.
	 */
	private LinearLayout hangqingView;

	public PrewarningHangqingContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 载入对应的行情界面
	 * @param stockType
	 */
	public void loadHangqingLayout(String stockType) {
		// Removing the old panel first keeps a single child across repeated loads.
		removeAllViews();
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		if (!"41".equals(stockType)) {
			hangqingView = (NormalHangqingWarning) layoutInflater.inflate(
					R.layout.component_normal_hangqing_warning, null);
		} else {
			hangqingView = (PreciousMetalHangqing) layoutInflater.inflate(
					R.layout.component_precious_metal_hangqing, null);
		}
		addView(hangqingView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/**
	 * 重新载入对应的股票的实时数据
	 * 
	 * @param data
	 * @param decimalPlaces
	 * @param stockType
	 * @param subType
	 */
	public void resetHQData(StockHQData data, int decimalPlaces, int stockType, int subType) {
		// Null data is ignored, leaving the previous values on screen.
		if (data != null) {
			HQDataDisplay dataDisplay = (HQDataDisplay) hangqingView;
			dataDisplay.display(data, decimalPlaces, stockType, subType);
		}
	}
}
