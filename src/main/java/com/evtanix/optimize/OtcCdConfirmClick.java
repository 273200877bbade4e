/*
 * Sends request 22279 built from one row of the page's table. Columns 2606, 2135, 2141 and 2631 of
 * the row at index fill four control ids by position, then the dialog closes.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCCD;

public class OtcCdConfirmClick implements DialogInterface.OnClickListener {
    final OTCCD page;
    final int index;

    public OtcCdConfirmClick(OTCCD page, int index) {
        this.page = page;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // index is read against the table as it is at click time, so it must still point at the
        // intended row.
        int[] ctrlId = new int[] { 36676, 36770, 36771, 36772 };
        String[] ctrlContent = new String[] { page.ta.tableData.getValue(index, 2606),
                page.ta.tableData.getValue(index, 2135), page.ta.tableData.getValue(index, 2141),
                page.ta.tableData.getValue(index, 2631) };

        TextParam snr = TextParamBuilder.createRequestWithContent(
                ctrlId, ctrlContent);
        page.request0(22279, snr.build());
        arg0.dismiss();
    }
}
