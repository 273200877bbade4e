/*
 * Focus listener that hides the page's dialog keyboard when a view loses focus, then forwards the
 * event to a new listener and then to an existing one.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class ChainedFocusChangeListener implements View.OnFocusChangeListener {
    final WeituoFirstPage page;
    final View.OnFocusChangeListener existing;
    final View.OnFocusChangeListener newListener;

    public ChainedFocusChangeListener(WeituoFirstPage page, View.OnFocusChangeListener newListener, View.OnFocusChangeListener existing) {
        this.page = page;
        this.newListener = newListener;
        this.existing = existing;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && WeituoFirstPage.getDialogRefreshTarget(this.page) != null) {
            WeituoFirstPage.getDialogRefreshTarget(this.page).hideKeyboard();
        }
        if (this.newListener != null) {
            this.newListener.onFocusChange(v, hasFocus);
        }
        // The identity check stops a listener that is both new and existing from being called
        // twice for one event; either listener may be null.
        if (this.existing != null && this.existing != this.newListener) {
            this.existing.onFocusChange(v, hasFocus);
        }
    }
}
