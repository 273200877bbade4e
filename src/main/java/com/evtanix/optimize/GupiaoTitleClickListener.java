package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.huaxin.WeiTuoChicangPageHuaxin;

/**
 * The stock section's title bar on the Huaxin holdings page: folds or unfolds the stock list.
 */
public class GupiaoTitleClickListener implements View.OnClickListener {

    final WeiTuoChicangPageHuaxin page;

    public GupiaoTitleClickListener(WeiTuoChicangPageHuaxin page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.gupiaoEnabled = !page.gupiaoEnabled;
        WeiTuoChicangPageHuaxin.gupiaoLayoutOf(page).setVisibility(page.gupiaoEnabled ? View.VISIBLE : View.GONE);
    }
}
