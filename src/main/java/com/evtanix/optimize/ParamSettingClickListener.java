/*
 * On click, dispatches a RequestPacket(1, 2305) whose RuntimeParam 0 carries the setting's current
 * index id, read when the click happens rather than at construction.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.ParamSetting;

public class ParamSettingClickListener implements View.OnClickListener {
	
	final ParamSetting setting;
	
	public ParamSettingClickListener(ParamSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		RequestPacket action = new RequestPacket(1, 2305);
        RuntimeParam param = new RuntimeParam(0, Integer.valueOf(ParamSetting.getCurrentIndexId(setting)));
        action.setParam(param);
        RequestDispatcher.submitTask(action);
		
	}

}
