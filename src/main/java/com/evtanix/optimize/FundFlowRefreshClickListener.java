/*
 * A click reloads the component's fund-flow data through BanKuaiFundFlowComponent.reloadData.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.hangqing.BanKuaiFundFlowComponent;

public class FundFlowRefreshClickListener implements View.OnClickListener {

    final BanKuaiFundFlowComponent component;

    public FundFlowRefreshClickListener(BanKuaiFundFlowComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        BanKuaiFundFlowComponent.reloadData(component);
    }
}
