package com.evtanix.optimize;

import android.view.View;
import android.widget.PopupWindow;

import com.evtanix.android.view.KlineVerticalToolBar;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * When a K-line tool bar popup closes, the bar's arrows point up again.
 */
public class ToolBarPopupDismissListener implements PopupWindow.OnDismissListener {

    final KlineVerticalToolBar toolBar;

    public ToolBarPopupDismissListener(KlineVerticalToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void onDismiss() {
        int arrow = ResourceUtil.getDrawableRes(toolBar.getContext(), R.drawable.kline_toolbar_set_arrow);
        View period = toolBar.findViewById(R.id.periodimg);
        if (period != null) {
            period.setBackgroundResource(arrow);
        }
        View tech = toolBar.findViewById(R.id.techimg);
        if (tech != null) {
            tech.setBackgroundResource(arrow);
        }
    }
}
