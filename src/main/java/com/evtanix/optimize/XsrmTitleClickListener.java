/*
 * Click listener for FJJJXsrmContentPage that opens the font setting dialog through
 * RequestDispatcher when the title bar image is clicked.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.fjjj.FJJJXsrmContentPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class XsrmTitleClickListener implements View.OnClickListener {
    final FJJJXsrmContentPage page;

    public XsrmTitleClickListener(FJJJXsrmContentPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view id are ignored.
        if (view.getId() == R.id.title_bar_img) {
            RequestDispatcher.showFontSettingDialog(this.page, this.page.getContext());
        }
    }
}
