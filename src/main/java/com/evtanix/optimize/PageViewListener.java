/*
 * Input listener for the page that forwards drag events, with their point count, view and
 * positions, to applyAmountPresetFor. IME actions, edit clicks and focus changes do nothing.
 */
package com.evtanix.optimize;

import android.view.KeyEvent;
import android.view.View;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

public class PageViewListener extends DefaultInputListener {
    final GuoZhaiJiaoYiPage page;

    public PageViewListener(GuoZhaiJiaoYiPage page) {
        this.page = page;
    }

    @Override
    public void onImeAction(int action, View view) {
    }

    @Override
    public void onDrag(int pointCount, View view, int[] positions) {
        GuoZhaiJiaoYiPage.applyAmountPresetFor(page, pointCount, view, positions);
    }

    @Override
    public void onEditClick(View view) {
    }

    @Override
    public boolean onEditKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed, so it goes on to the view's normal
        // key handling.
        return false;
    }

    @Override
    public void onEditFocusChanged(View view, boolean hasFocus) {
    }
}
