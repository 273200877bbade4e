/*
 * On click, refreshes the Guangzhou query when its date range is valid, then hides the system soft
 * keyboard.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.evtanix.android.weituo.component.WeituoHistoryWeituoQueryguangzhou;

public class GuangzhouQueryRefreshHideKeyboardClickListener implements View.OnClickListener {
    final WeituoHistoryWeituoQueryguangzhou query;

    public GuangzhouQueryRefreshHideKeyboardClickListener(WeituoHistoryWeituoQueryguangzhou weituoHistoryWeituoQueryguangzhou) {
        this.query = weituoHistoryWeituoQueryguangzhou;
    }

    @Override
    public void onClick(View v) {
        if (WeituoHistoryWeituoQueryguangzhou.isDateRangeValid(this.query)) {
            // The refresh is requested before the keyboard is hidden, and with an invalid range
            // neither happens. The cast needs this listener to be set on a Button, and flag 2 is
            // HIDE_NOT_ALWAYS.
            this.query.requestRefresh();
            ((InputMethodManager) this.query.getContext().getSystemService("input_method")).hideSoftInputFromWindow(((Button) v).getWindowToken(), 2);
        }
    }
}
