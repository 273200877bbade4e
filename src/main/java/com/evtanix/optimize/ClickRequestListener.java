/*
 * Each click builds a new request with the same fixed arguments and submits it through
 * RequestDispatcher, so every click sends another identical request.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeituoLogin;

public class ClickRequestListener implements View.OnClickListener
{
    final WeituoLogin login;
    
    public ClickRequestListener(WeituoLogin login) {
        super();
        this.login = login;
    }
    
    @Override
    public void onClick(View view) {
        final RequestPacket actionrequest = new RequestPacket(1, 2282, false);
        RequestDispatcher.submitTask(actionrequest);
    }
}
