/*
 * Click handler that asks the container's current page to refresh; the page is looked up on each
 * click, so whichever page is current at that moment is refreshed.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WithDrawalsContainer;

public class WithDrawalsRefreshListener implements View.OnClickListener {
    final WithDrawalsContainer container;

    public WithDrawalsRefreshListener(WithDrawalsContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        WithDrawalsContainer.getCurrentPage(container).refreshRequest();
    }
}
