package com.evtanix.android.weituo.component.otc;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.ColumnInfo;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.TableData;
import com.evtanix.optimize.TableRow;

import java.util.ArrayList;

/**
 * Base of the OTC (over-the-counter products) pages: their requests go to frame 3640 and a product
 * travels between them as a one-row {@link TableData} (RuntimeParam type 6). Server messages are
 * shown in a plain dialog unless the page handles them.
 */
public abstract class OtcPage extends MLinearLayout {

    /** The OTC frame of all requests. */
    public static final int OTC_FRAME = 3640;

    public OtcPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = OTC_FRAME;
    }

    @Override
    public void onForeground() {
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        showMessage(reply.getUrl());
        return true;
    }

    /** Shows a message with an OK button. */
    public void showMessage(String message) {
        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage(message == null ? "" : message)
                .setPositiveButton("确定", null).show();
    }

    /** The rows of a table reply, cells by column id (an empty cell as "--"). */
    public static TableData toTableData(FundResponse reply) {
        TableData data = new TableData();
        int[] ids = reply.getIds();
        if (ids == null) {
            return data;
        }
        ColumnInfo columns = new ColumnInfo();
        columns.ids = ids;
        columns.names = reply.getNames();
        data.columns = columns;
        int count = Math.max(reply.getCount(), 0);
        data.rows = new ArrayList<TableRow>(count);
        for (int row = 0; row < count; row++) {
            TableRow tableRow = new TableRow();
            tableRow.values = new String[ids.length];
            tableRow.valueIds = new int[ids.length];
            for (int col = 0; col < ids.length; col++) {
                String[] values = reply.getStringArray(ids[col]);
                int[] colors = reply.getIntArray(ids[col]);
                String value = values != null && row < values.length ? values[row] : null;
                tableRow.values[col] = value == null || value.length() == 0 ? "--" : value;
                tableRow.valueIds[col] = colors != null && row < colors.length ? colors[row] : 0;
            }
            data.rows.add(tableRow);
        }
        return data;
    }
}
