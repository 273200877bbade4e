package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The side menu of the main screen: one entry per frame of the drawer record of the frames
 * config; an entry opens its frame and closes the drawer.
 */
public class MenuDrawer extends LinearLayout implements View.OnClickListener {

    private LinearLayout items;

    public MenuDrawer(Context context) {
        super(context);
    }

    public MenuDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        items = (LinearLayout) findViewById(R.id.drawer_items);
    }

    /** Adds an entry that opens frameId. */
    public void addItem(int frameId, String title) {
        TextView item = (TextView) inflate(getContext(), R.layout.view_drawer_item, null);
        item.setText(title);
        item.setTag(Integer.valueOf(frameId));
        item.setOnClickListener(this);
        items.addView(item);
    }

    public int getItemCount() {
        return items.getChildCount();
    }

    public int getItemFrameId(int index) {
        return ((Integer) items.getChildAt(index).getTag()).intValue();
    }

    public CharSequence getItemTitle(int index) {
        return ((TextView) items.getChildAt(index)).getText();
    }

    public boolean ismExpanded() {
        return getVisibility() == VISIBLE;
    }

    public void openDrawer() {
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void closeDrawer() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        closeDrawer();
        RequestDispatcher.submitTask(new RequestPacket(1, ((Integer) v.getTag()).intValue()));
    }
}
