/*
 * Click handler that passes every click straight to the owner's onFirstButtonClick, whichever view
 * was clicked.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.xinan.YhlcRgXiNan;

/**
 * 点击事件交给所属界面处理
 */
public class FirstButtonClickListener implements View.OnClickListener {

    final YhlcRgXiNan owner;

    public FirstButtonClickListener(YhlcRgXiNan owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onFirstButtonClick();
    }

}
