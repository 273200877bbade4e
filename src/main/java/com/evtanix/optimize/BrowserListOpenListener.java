package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.ZhenguBrowserList;

/**
 * Click listener that passes the list and its context to RequestDispatcher.handleClick. The clicked
 * view is not used.
 */
public class BrowserListOpenListener implements View.OnClickListener
{
    final ZhenguBrowserList list;
    
    public BrowserListOpenListener(ZhenguBrowserList paramZhenguBrowserList)
    {
        this.list = paramZhenguBrowserList;
    }
    
    public void onClick(View paramView)
    {
        RequestDispatcher.showFontSettingDialog(this.list, this.list.getContext());
    }
}
