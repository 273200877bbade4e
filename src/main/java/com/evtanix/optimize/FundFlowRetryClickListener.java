/*
 * A click reloads the component's fund-flow data, the same call FundFlowRefreshClickListener
 * makes.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.hangqing.BanKuaiFundFlowComponent;

public class FundFlowRetryClickListener implements View.OnClickListener {

    final BanKuaiFundFlowComponent component;

    public FundFlowRetryClickListener(BanKuaiFundFlowComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        BanKuaiFundFlowComponent.reloadData(component);
    }
}
