/*
 * A linear container that meets the component-container contract without acting on it. Its
 * lifecycle callbacks do nothing, it consumes no menu item, it returns no title state, and it
 * reports the bottom bar as hidden.
 */
package com.evtanix.android.component.v14;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.PageViewState;

public class JiShiTableContainer extends LinearLayout implements ComponentContainer{

    public JiShiTableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JiShiTableContainer(Context context) {
        super(context);
    }

    @Override
    public void onComponentContainerForeground() {
        
    }

    @Override
    public void onComponentContainerBackground() {
        
    }

    @Override
    public void onComponentContainerRemove() {
        
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public PageViewState getTitleStruct() {
        return null;
    }
    
    @Override
    public boolean getBottomVisiable() {
        return false;
    }

}
