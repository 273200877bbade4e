/*
 * Base RelativeLayout giving the same defaults as WeiTuoActionbarFrame, without its static fields
 * and its onRemove: the callbacks do nothing, menu items are not consumed, there is no title and
 * the bottom area is hidden.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.PageViewState;

public class WeiTuoActionbarFrameNew extends RelativeLayout implements
        AdapterView.OnItemSelectedListener, ComponentContainer {

    public WeiTuoActionbarFrameNew(Context context) {
        super(context);
    }

    public WeiTuoActionbarFrameNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeiTuoActionbarFrameNew(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean getBottomVisiable() {
        // Reports the bottom area as hidden unless a subclass overrides it.
        return false;
    }

    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
            long arg3) {
    }

    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    public void onNothingSelected(AdapterView<?> arg0) {

    }

    public void onComponentContainerBackground() {

    }

    public void onComponentContainerForeground() {

    }

    public void onComponentContainerRemove() {

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Defers to RelativeLayout, so key events behave as they do for a plain layout.
        return super.onKeyDown(keyCode, event);
    }

    public PageViewState getTitleStruct() {
        // Returns no title struct; subclasses supply their own.
        return null;
    }

}
