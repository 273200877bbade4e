/*
 * Scroll callback that moves the page by the container's move distance. When a view is entered
 * with key code 4, it scrolls by +move on y; when one is left, it scrolls by -move, undoing the
 * first shift. A move of zero or less leaves the page unscrolled.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

public class ScrollKeyListener implements HkScrollCallback {
    final GuoZhaiJiaoYiPage page;

    public ScrollKeyListener(GuoZhaiJiaoYiPage page) {
        this.page = page;
    }

    @Override
    public void onViewEnter(int keyCode, View view) {
        int move = GuoZhaiJiaoYiPage.getContainerMoveYFor(page);
        switch (keyCode) {
            case 4:
                if (move > 0) {
                    // scrollBy is relative, so a move of 120 here, followed by -120 in
                    // onViewLeave, returns the page to its earlier offset.
                    page.scrollBy(page.getLeft(), move);
                }
            default:
        }
    }

    @Override
    public void onViewLeave(int i, View view) {
        int move = GuoZhaiJiaoYiPage.getContainerMoveYFor(page);
        switch (i) {
            case 4:
                if (move > 0) {
                    page.scrollBy(page.getLeft(), -move);
                }
            default:
        }
    }
}
