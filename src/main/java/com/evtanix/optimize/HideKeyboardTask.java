/*
 * Hides the soft keyboard for a view, using that view's window token. It can be built for either a
 * KFSJJjjdtxxcx owner or a RePurChaseBuyPage. Each constructor sets the other field to null, and
 * run takes the context from whichever one is set.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx;
import com.evtanix.android.weituo.component.bjhg.RePurChaseBuyPage;

public class HideKeyboardTask implements Runnable {

    final KFSJJjjdtxxcx owner;
    final RePurChaseBuyPage page;
    final View view;

    public HideKeyboardTask(KFSJJjjdtxxcx owner, View view) {
        this.owner = owner;
        this.page = null;
        this.view = view;
    }

    public HideKeyboardTask(RePurChaseBuyPage page, View view) {
        this.owner = null;
        this.page = page;
        this.view = view;
    }

    public void run() {
        // Built for a RePurChaseBuyPage, the input method service comes from that page's context.
        if (page != null) {
            InputMethodManager imm = (InputMethodManager) page.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The return stops the owner path below from running, since owner is null for this
            // constructor.
            return;
        }
        ((InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
