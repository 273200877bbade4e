/*
 * List item click that loads the contract URL at the tapped position into the page's web view.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.otc.OTCDZHT;

public class OtcDzhtItemClick implements AdapterView.OnItemClickListener {
    final OTCDZHT page;

    public OtcDzhtItemClick(OTCDZHT page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Nothing loads while contractUrls is null; otherwise pos must lie within the array.
        if (page.contractUrls != null) {
            page.webView.loadUrl(page.contractUrls[pos]);
        }
    }
}
