package com.evtanix.android.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SecondaryMenuAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * A broker's secondary menu: one row per function, read from the layout's menuTextArray and
 * menuIdArray (the frame each row opens, as in MenuListView); a row opens its frame.
 */
public class PageQsSecondaryMenu extends ListView implements AdapterView.OnItemClickListener {

    private int[] frames = new int[0];

    public PageQsSecondaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MenuList);
        int textsId = ta.getResourceId(R.styleable.MenuList_menuTextArray, 0);
        int framesId = ta.getResourceId(R.styleable.MenuList_menuIdArray, 0);
        ta.recycle();
        String[] texts = textsId == 0 ? new String[0] : getResources().getStringArray(textsId);
        if (framesId != 0) {
            frames = getResources().getIntArray(framesId);
        }
        setAdapter(new SecondaryMenuAdapter(this, texts));
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < frames.length && frames[position] != 0) {
            RequestPacket p = new RequestPacket(0, frames[position]);
            p.setParam(new RuntimeParam(5, Integer.valueOf(frames[position])));
            RequestDispatcher.submitTask(p);
        }
    }
}
