package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;

/**
 * Base of the pledge-loan menu pages: a list of section titles and entries; an entry opens its
 * frame. Subclasses give each row's text and frame (0 for a section title).
 */
public abstract class MicroLoanMenuList extends ListView implements ComponentLifecycle, AdapterView.OnItemClickListener {

    public MicroLoanMenuList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The frame of each row, 0 for a section title. */
    protected abstract int[] getFrameIds();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int[] frames = getFrameIds();
        if (position >= 0 && position < frames.length && frames[position] != 0) {
            RequestDispatcher.submitTask(new RequestPacket(0, frames[position]));
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
