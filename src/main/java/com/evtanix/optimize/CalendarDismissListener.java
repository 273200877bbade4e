/*
 * Popup dismiss listener that calls clearData on the given calendar view each time the popup
 * window closes, whatever caused the dismissal.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.view.CalenderView;
import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

public class CalendarDismissListener implements PopupWindow.OnDismissListener {
    final GuoZhaiJiaoYiPage page;
    final CalenderView calendar;

    public CalendarDismissListener(GuoZhaiJiaoYiPage page, CalenderView calendar) {
        this.page = page;
        this.calendar = calendar;
    }

    @Override
    public void onDismiss() {
        calendar.clearData();
    }
}
