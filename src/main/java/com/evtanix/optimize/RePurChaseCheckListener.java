/*
 * Shows the page's extra section while the box is checked and hides it, keeping its layout space,
 * while the box is unchecked.
 */
package com.evtanix.optimize;

import android.widget.CompoundButton;

import com.evtanix.android.weituo.component.bjhg.RePurChaseBuyPage;

public class RePurChaseCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RePurChaseBuyPage page;

    public RePurChaseCheckListener(RePurChaseBuyPage page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 0 = VISIBLE, 4 = INVISIBLE
        RePurChaseBuyPage.setExtraVisibility(page, isChecked ? 0 : 4);
    }

}
