/*
 * Handler that turns messages into host actions. For what 1 and 5 it passes an int from obj to the
 * host's select and update handlers; 2 hides and 3 shows the header and footer views; other codes
 * are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.WeituoHost;

public class WeituoHandler extends Handler {
    final WeituoHost host;

    private WeituoHandler(final WeituoHost host) {
        this.host = host;
    }

    public WeituoHandler(final WeituoHost host, final WeituoHostMenuItemClickListener weituoHostMenuItemClickListener) {
        this(host);
    }

    public void handleMessage(final Message message) {
        switch (message.what) {
            case 1: {
                // obj must hold an Integer; the cast unboxes it, so a null or non-Integer obj
                // throws.
                WeituoHost.handleSelectMessage(host, (int) message.obj);
                break;
            }
            case 2: {
                if (WeituoHost.getHeaderView(host) != null) {
                    // 8 is View.GONE, so the views take no layout space; each view is null-checked
                    // separately.
                    WeituoHost.getHeaderView(host).setVisibility(8);
                }
                if (WeituoHost.getFooterView(host) != null) {
                    WeituoHost.getFooterView(host).setVisibility(8);
                }
                break;
            }
            case 3: {
                if (WeituoHost.getHeaderView(host) != null) {
                    // 0 is View.VISIBLE, which undoes case 2.
                    WeituoHost.getHeaderView(host).setVisibility(0);
                }
                if (WeituoHost.getFooterView(host) != null) {
                    WeituoHost.getFooterView(host).setVisibility(0);
                }
                break;
            }
            case 5: {
                WeituoHost.handleUpdateMessage(host, (int) message.obj);
                break;
            }
            default: {
                break;
            }
        }
    }
}
