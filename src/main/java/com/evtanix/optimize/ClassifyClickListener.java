/*
 * Click listener bound to one label position of the classify page; it calls
 * page.onLabelClick(position) only when constructed with checked true, and otherwise ignores the
 * click.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.hangqing.XinSanBanClassifyPage;

public class ClassifyClickListener implements View.OnClickListener {

    final XinSanBanClassifyPage page;
    final boolean checked;
    final int position;

    public ClassifyClickListener(XinSanBanClassifyPage page, boolean checked, int position) {
        this.checked = checked;
        this.page = page;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (checked) {
            page.onLabelClick(position);
        }
    }
}
