/*
 * Scroll callback that moves the screen's apply view: entering scrolls it vertically to the
 * screen's stored scroll offset, and leaving returns it to the top.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

/** 滚动回调
 */
public class ApplyScrollCallback implements HkScrollCallback {

    final WeituoStockApply apply;

    public ApplyScrollCallback(WeituoStockApply a) {
        apply = a;
    }

    @Override
    public void onViewEnter(int scrolly, View scrollView) {
        WeituoStockApply.getApplyView(apply).scrollTo(0,
                WeituoStockApply.getScrollOffset(apply));

    }

    @Override
    public void onViewLeave(int scrollY, View scrollView) {
        // Resets both x and y to 0, undoing the offset applied in onViewEnter.
        WeituoStockApply.getApplyView(apply).scrollTo(0, 0);

    }
}
