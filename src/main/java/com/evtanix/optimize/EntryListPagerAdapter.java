/*
 * Serves an EntryList's prebuilt GridView pages to a ViewPager. When instantiated, the page at a
 * position is added with the list's page layout params; when destroyed, it is removed by position.
 */
package com.evtanix.optimize;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evtanix.android.component.firstpage.EntryList;

public class EntryListPagerAdapter extends PagerAdapter
{
    final EntryList list;

    public EntryListPagerAdapter(EntryList list)
    {
        this.list = list;
    }

    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView(EntryList.getPages(this.list).get(position));
    }

    public int getCount()
    {
        int result = 0;

        if (EntryList.getPages(this.list) != null)
        {
            result = EntryList.getPages(this.list).size();
        }

        return result;
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
        GridView view = (GridView) EntryList.getPages(this.list).get(position);
        container.addView(view, EntryList.getPageLayoutParams(this.list));

        // Each page's EntryGridAdapter reloads whenever the page is attached, so its cells match
        // the current items.
        EntryGridAdapter adapter = (EntryGridAdapter) view.getAdapter();
        adapter.notifyDataSetChanged();
        return view;
    }

    public boolean isViewFromObject(View view, Object object)
    {
        // Pages are the GridViews themselves, so identity is the match.
        return view == object;
    }
}
