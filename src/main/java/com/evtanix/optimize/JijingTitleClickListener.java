package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.huaxin.WeiTuoChicangPageHuaxin;

/**
 * The fund section's title bar on the Huaxin holdings page: folds or unfolds the fund list.
 */
public class JijingTitleClickListener implements View.OnClickListener {

    final WeiTuoChicangPageHuaxin page;

    public JijingTitleClickListener(WeiTuoChicangPageHuaxin page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.jijingEnabled = !page.jijingEnabled;
        WeiTuoChicangPageHuaxin.jijingLayoutOf(page).setVisibility(page.jijingEnabled ? View.VISIBLE : View.GONE);
    }
}
