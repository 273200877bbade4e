package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.optimize.TejiListAdapter;

/** The list of the special-features page: section labels, titles and titles with a hint. */
public class CustomShowTypeList extends ListView {

    public CustomShowTypeList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new TejiListAdapter(this));
    }
}
