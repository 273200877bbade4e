/*
 * Click listener that forwards every click, whatever the view, to the personal-info page's
 * doClickEvent.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.zheshang.ModifyPersonalInfo;

public class PersonalInfoClickListener implements View.OnClickListener {
    final ModifyPersonalInfo info;

    @Override
    public void onClick(View v) {
        info.doClickEvent();
    }

    public PersonalInfoClickListener(ModifyPersonalInfo master) {
        info = master;
    }
}
