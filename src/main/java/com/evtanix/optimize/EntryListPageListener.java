/*
 * Keeps an EntryList's page indicator in step with its ViewPager during scrolling. Each scroll
 * callback sets the indicator to the first visible page and redraws the list. Selection and state
 * changes do nothing.
 */
package com.evtanix.optimize;

import android.support.v4.view.ViewPager;

import com.evtanix.android.component.firstpage.EntryList;

public class EntryListPageListener implements ViewPager.OnPageChangeListener
{
    final EntryList list;

    public EntryListPageListener(EntryList list)
    {
        this.list = list;
    }

    public void onPageScrollStateChanged(int state)
    {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        EntryList.getIndicator(this.list).setCurrentIndex(position);
        this.list.invalidate();
    }

    public void onPageSelected(int position)
    {
    }
}
