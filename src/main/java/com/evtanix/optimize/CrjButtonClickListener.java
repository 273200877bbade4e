package com.evtanix.optimize;

import android.view.View;
import android.widget.Button;

import com.evtanix.android.component.Browser;
import com.evtanix.android.component.CommonBrowserLayout;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The "out" button of the deposit/withdrawal title (view_mgkh_crj_menu): marks it chosen and
 * shows the withdrawal side of the page (crj=out).
 */
public class CrjButtonClickListener implements View.OnClickListener {

    private final CommonBrowserLayout layout;

    public CrjButtonClickListener(CommonBrowserLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        View menu = (View) v.getParent();
        Button left = (Button) menu.findViewById(R.id.in_crj_btn);
        Button right = (Button) v;
        left.setBackgroundResource(R.drawable.stock_warning_menu_left_normal);
        left.setTextColor(ResourceUtil.getColor(layout.getContext(), R.color.stock_price_prewarning_unselected_color));
        right.setBackgroundResource(R.drawable.stock_warning_menu_right_selected);
        right.setTextColor(ResourceUtil.getColor(layout.getContext(), R.color.stock_price_prewarning_color));
        Browser browser = (Browser) layout.findViewById(R.id.browserlist);
        String url = browser == null ? null : browser.getUrl();
        if (url != null && !url.contains("crj=out")) {
            browser.loadUrl(url + (url.indexOf('?') < 0 ? "?" : "&") + "crj=out");
        }
    }
}
