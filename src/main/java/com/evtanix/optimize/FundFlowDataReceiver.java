/*
 * Receives a FundResponse for one key of a BanKuaiFundFlowComponent. It copies each field listed
 * by getFieldIds into value and trend tables and stores the resulting QuoteData in the component
 * under that key.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.hangqing.BanKuaiFundFlowComponent;

public class FundFlowDataReceiver implements DataReceiver {

    final BanKuaiFundFlowComponent component;

    private final String key;

    public FundFlowDataReceiver(BanKuaiFundFlowComponent component, String key) {
        this.component = component;
        this.key = key;
    }

    @Override
    public void receive(Response bundle) {
        if (bundle instanceof FundResponse) {
            FundResponse newsBundle = (FundResponse) bundle;
            int rowCount = newsBundle.getCount();
            int total = newsBundle.getLimit();
            int fieldCount = BanKuaiFundFlowComponent.getFieldIds().length;
            // The tables are indexed [row][field] while the response is read one field at a time,
            // so the loop below transposes columns into rows.
            int[][] trends = new int[rowCount][fieldCount];
            String[][] values = new String[rowCount][fieldCount];

            if (rowCount > 0) {
                for (int i = 0; i < fieldCount; ++i) {
                    String[] strArray = newsBundle.getStringArray(BanKuaiFundFlowComponent.getFieldIds()[i]);
                    int[] intArray = newsBundle.getIntArray(BanKuaiFundFlowComponent.getFieldIds()[i]);

                    // A field missing either its strings or its trends is skipped, leaving null
                    // values and 0 trends in that column.
                    if (strArray == null || intArray == null) {
                        continue;
                    }
                    for (int j = 0; j < rowCount; ++j) {
                        values[j][i] = strArray[j];
                        trends[j][i] = intArray[j];
                    }
                }
            }

            QuoteData data = new QuoteData();
            data.fieldIds = BanKuaiFundFlowComponent.getFieldIds();
            data.rowCount = rowCount;
            data.total = total;
            data.values = values;
            data.trends = trends;
            if (values != null) {
                data.count = values.length;
            }

            // A response with no rows stores nothing for this key.
            if (data == null || data.count == 0) {
                return;
            }

            BanKuaiFundFlowComponent.storeQuoteData(component, key, data);
        }
    }

    @Override
    public void request() {

    }

    public void sendData(int commandOrFlag, int varietyType, int requestId, String reqText) {
        // A value of 1 sends through sendPacket4, 2 through sendRequestDefault, and any other
        // value sends nothing.
        switch (commandOrFlag) {
            case 1:
                RequestDispatcher.sendPacket4(varietyType, requestId, getRequestId(), reqText);
                break;
            case 2:
                RequestDispatcher.sendRequestDefault(varietyType, requestId, getRequestId(), reqText);
            default:

        }
    }

    private int getRequestId() {
        // Falls back to -1 when RequestRegistry throws, and the packet is still sent with that id.
        int requestId = -1;
        try {
            requestId = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return requestId;
    }
}
