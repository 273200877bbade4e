/*
 * Touch handler that hides the soft keyboard on a press-down, but only when the screen has a
 * keyboard manager. The event counts as consumed only when hideKeyboard() returns true. Every
 * other event returns false, so normal touch handling continues.
 */
package com.evtanix.optimize;

import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

/** 触摸监听器
 */
public class ApplyTouchListener implements View.OnTouchListener {

    final WeituoStockApply apply;

    public ApplyTouchListener(WeituoStockApply a) {
        apply = a;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && WeituoStockApply.getKeyboardManager(apply) != null) {
            return WeituoStockApply.getKeyboardManager(apply).hideKeyboard();
        }
        return false;

    }
}
