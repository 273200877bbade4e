/*
 * Base RelativeLayout for trading pages, giving default behaviour for item selection, menu, key
 * and container-lifecycle callbacks: the selection and lifecycle callbacks do nothing, menu items
 * are not consumed, there is no title and the bottom area is not shown. Subclasses such as
 * TodayWeituo override getTitleStruct and onRemove.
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

public class WeiTuoActionbarFrame extends RelativeLayout implements
        AdapterView.OnItemSelectedListener, ComponentContainer {

    public static final int BACKTOMAIRU = 1;

    public static final int BACKTOMAICHU = 2;

    /**
     * Static, so one value is shared by every instance and subclass rather than held per page.
     */
    public static int lastPosition = 0;

    /**
     * Also static and shared across all pages.
     */
    public static int curFrameid = 0;

    public WeiTuoActionbarFrame(Context context) {
        super(context);
    }

    public WeiTuoActionbarFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeiTuoActionbarFrame(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean getBottomVisiable() {
        // Subclasses that do not override this report the bottom area as hidden.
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

    public void onRemove() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Defers to RelativeLayout, so key handling is unchanged unless a subclass overrides it.
        return super.onKeyDown(keyCode, event);
    }

    public PageViewState getTitleStruct() {
        // null means no title; subclasses return their own PageViewState.
        return null;
    }

}
