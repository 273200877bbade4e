/*
 * Handles two layout messages for the login: what 0 and what 1 change the tab bar and the back
 * button in opposite directions, and every other value is ignored. When HexinApplication is active
 * and the app context is a Hexin, the handler shows or hides the title bar's back button.
 * Otherwise it resizes the host's tab widget. Each change also sets the login's tabbar and
 * keyboard-hidden flags together.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evtanix.android.view.TabWidget;
import com.evtanix.android.weituo.component.WeituoLogin;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WeituoLoginHandler extends Handler
{
    final WeituoLogin login;
    
    public WeituoLoginHandler(WeituoLogin weituologin) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this has to
        // be built on a thread that has one, and messages are handled there.
        super();
        this.login = weituologin;
    }
    
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // What 0 sets the tabbar flag to true and keyboard-hidden to false, and either hides
            // the back button or collapses the tab widget to height 0.
            case 0:
                if (HexinApplication.getInstance().isActive()) {
                    Context context = WeituoLogin.getAppContext();
                    if (context instanceof Hexin) {
                        WeituoLogin.setTabbarVisible(true);
                        WeituoLogin.accessSetKeyboardHidden(this.login, false);
                        ((RelativeLayout)((Hexin)context).getTitleBar().findViewById(R.id.back_ths)).setVisibility(View.GONE);
                    }
                }
                else {
                    final TabWidget tabWidget = RequestDispatcher.getActivityHost().getTabWidget();
                    // The null check avoids reading layout params from a missing widget; with no
                    // widget, nothing changes.
                    final ViewGroup.LayoutParams layoutParams = tabWidget == null ? null : tabWidget.getLayoutParams();
                    // The height > 0 guard leaves an already collapsed widget and the flags
                    // untouched, so repeated 0 messages change nothing.
                    if (tabWidget != null && layoutParams.height > 0) {
                        WeituoLogin.setTabbarVisible(true);
                        WeituoLogin.accessSetKeyboardHidden(this.login, false);
                        layoutParams.height = 0;
                        tabWidget.setLayoutParams(layoutParams);
                    }
                }
                break;
            // What 1 reverses what 0 does: the tabbar flag becomes false, keyboard-hidden becomes
            // true, and either the back button is shown or the tab widget gets its height back.
            case 1:
                if (HexinApplication.getInstance().isActive()) {
                    final Context context2 = WeituoLogin.getAppContext();
                    if (context2 instanceof Hexin) {
                        WeituoLogin.setTabbarVisible(false);
                        WeituoLogin.accessSetKeyboardHidden(this.login, true);
                        ((RelativeLayout)((Hexin)context2).getTitleBar().findViewById(R.id.back_ths)).setVisibility(View.VISIBLE);
                    }
                }
                else {
                    final TabWidget tabWidget2 = RequestDispatcher.getActivityHost().getTabWidget();
                    final ViewGroup.LayoutParams layoutParams2 = tabWidget2 == null ? null : tabWidget2.getLayoutParams();
                    // Only a widget collapsed to 0 is restored, so repeated 1 messages do not
                    // reset an already restored height.
                    if (tabWidget2 != null && layoutParams2.height == 0) {
                        WeituoLogin.setTabbarVisible(false);
                        WeituoLogin.accessSetKeyboardHidden(this.login, true);
                        // The height is read from the tabbar_height dimension in pixels, already
                        // scaled for the screen density.
                        layoutParams2.height = RequestDispatcher.getActivityHost().getActivity().getResources().getDimensionPixelSize(R.dimen.tabbar_height);
                        tabWidget2.setLayoutParams(layoutParams2);
                    }
                }
                break;
            default:
                break;
        }
    }
}
