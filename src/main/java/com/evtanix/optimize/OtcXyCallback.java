/*
 * Two callbacks: one receives a TableData, the other a selection given as protocolNo, custNo and
 * optionCaption strings.
 */
package com.evtanix.optimize;

public interface OtcXyCallback {
    void notifyReceiveDataXy(TableData tableData);

	void notifyItemSelectXy(String protocolNo, String custNo, String optionCaption);
}
