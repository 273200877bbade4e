/*
 * Redraws the parameter list from its adapter, then moves the list to the selected position unless
 * that position is the -1 sentinel.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.ParamSetting;

public class ParamSettingRefresher implements Runnable {
	
	final ParamSetting setting;
	
	public ParamSettingRefresher(ParamSetting setting) {
		this.setting = setting;
	}

	@Override
	public void run() {
		ParamSetting.getParamAdapter(setting).notifyDataSetChanged();
        if (ParamSetting.getSelectedPosition(setting) != -1) {
            ParamSetting.getParamListView(setting).setSelection(ParamSetting.getSelectedPosition(setting));
        }
	}

}
