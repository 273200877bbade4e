/*
 * Keeps the node's page indicator in step with the entry pager. On every scroll callback it sets
 * the indicator to the position of the first visible page and invalidates the node so it redraws.
 * Page selection and scroll-state changes are ignored.
 */
package com.evtanix.optimize;

import android.support.v4.view.ViewPager;

import com.evtanix.android.component.firstpage.qs.EntryListQs;

public class EntryPageChangeListener implements ViewPager.OnPageChangeListener {
    final EntryListQs node;

    public EntryPageChangeListener(EntryListQs node) {
        this.node = node;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        EntryListQs.getIndicator(node).setCurrentIndex(arg0);
        node.invalidate();
    }

    @Override
    public void onPageSelected(int arg0) {
    }
}
