/*
 * Click handler that reads a URL from string resources, wraps it with a menu layout into a browser
 * entity, and submits it as a request packet through RequestDispatcher instead of opening it here.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.CommonBrowserLayout;
import com.evtanix.android.weituo.component.hkustrade.HkUsTransferToBank;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowMeiguHuikuanBrowserClickListener implements View.OnClickListener {
    final HkUsTransferToBank bank;

    public ShowMeiguHuikuanBrowserClickListener(HkUsTransferToBank bank) {
        this.bank = bank;
    }

    @Override
    public void onClick(View v) {
        String url = this.bank.getResources().getString(R.string.meigu_huikuan_url);
        // The numeric packet and param ids are passed through as given; RequestDispatcher
        // interprets them.
        RequestBase packet = new RequestPacket(1, 2928);
        packet.setParam(new RuntimeParam(19, CommonBrowserLayout.createCommonBrowserEnity(url, R.layout.view_mgkh_crj_menu)));
        RequestDispatcher.submitTask(packet);
    }
}
