/*
 * Key listener for the navigation bar that consumes nothing: returning false lets every key event
 * continue to the view's default handling.
 */
package com.evtanix.optimize;

import android.view.KeyEvent;
import android.view.View;

import com.evtanix.android.component.changcheng.FirstPageNaviBarCc;

public class NaviBarKeyListener implements View.OnKeyListener {
    final FirstPageNaviBarCc navBar;

    public NaviBarKeyListener(FirstPageNaviBarCc navBar) {
        this.navBar = navBar;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return false;
    }
}
