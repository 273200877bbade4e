/*
 * Hides the soft keyboard through the adapter's input handler whenever a result row is touched. It
 * returns false, so the touch still reaches the row's normal handling.
 */
package com.evtanix.optimize;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class SoftKeyboardHideListener implements OnTouchListener
{
    final SearchResultAdapter adapter;

    SoftKeyboardHideListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (adapter.inputHandler != null) {
            adapter.inputHandler.hideSoftKeyboard();
        }

        return false;
    }
}
