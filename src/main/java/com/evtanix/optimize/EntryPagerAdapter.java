/*
 * Pages the entry pager over the node's list of page views, which it attaches and detaches rather
 * than creates. The count is the list's size, or 0 when the list is null. instantiateItem returns
 * the view itself as the page key, which is why isViewFromObject compares by identity.
 */
package com.evtanix.optimize;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evtanix.android.component.firstpage.qs.EntryListQs;

public class EntryPagerAdapter extends PagerAdapter {
    final EntryListQs node;

    public EntryPagerAdapter(EntryListQs node) {
        this.node = node;
    }

    @Override
    public int getCount() {
        return EntryListQs.getPageViews(this.node) == null ? 0 : EntryListQs
                .getPageViews(this.node).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes whatever the list holds at this position, so the list must not change between
        // attaching and detaching a page, or a different view is removed.
        container.removeView(EntryListQs.getPageViews(this.node)
                .get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView view = (GridView) EntryListQs.getPageViews(this.node).get(
                position);
        // Every page must be a GridView backed by EntryListQsGridAdapter. Its data is refreshed each
        // time the page is attached.
        container.addView(view, EntryListQs.getPageLayoutParams(this.node));

        EntryListQsGridAdapter adapter = (EntryListQsGridAdapter) view
                .getAdapter();
        adapter.notifyDataSetChanged();

        return view;
    }
}
