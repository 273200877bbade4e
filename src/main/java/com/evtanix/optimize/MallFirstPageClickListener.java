/*
 * Click listener that submits a ChangeUserEvent to RequestDispatcher on every click, using the
 * fixed arguments 1, 0 and false. The first-page reference is only stored.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.zheshang.MallFirstPageForZheshang;

public class MallFirstPageClickListener
        implements View.OnClickListener {
    final MallFirstPageForZheshang firstPage;

    public MallFirstPageClickListener(MallFirstPageForZheshang master) {
        firstPage = master;
    }
    
    @Override
    public void onClick(View v) {
        ChangeUserEvent evt = new ChangeUserEvent(1, 0, false);
        RequestDispatcher.submitTask(evt);
    }
}
