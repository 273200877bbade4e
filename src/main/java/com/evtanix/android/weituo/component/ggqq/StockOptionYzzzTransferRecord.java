package com.evtanix.android.weituo.component.ggqq;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.StockOptionTransferTipClickListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.StockOptionTransferRecordAdapter;
import com.evtanix.optimize.TransferRecordDismissListener;
import com.evtanix.optimize.TransferRecordLoadTask;
import com.evtanix.optimize.TransferRecordUpdateTask;
import com.evtanix.optimize.TransferResultItemModel;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 转账记录 (frame 3614): today's transfers between the bank and the derivatives account
 * (3614/22087: 36640 kind, 36621 amount, 36641 time, 36642 remark, 36643 state 0 done).
 */
public class StockOptionYzzzTransferRecord extends StockOptionPage {

    public static final int FRAME = 3614;
    public static final int PAGE_RECORDS = 22087;

    private TransferResultItemModel[] records;
    private StockOptionTransferRecordAdapter adapter;
    private View emptyView;

    public StockOptionYzzzTransferRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_RECORDS;
        adapter = new StockOptionTransferRecordAdapter(this, null);
        ((ListView) findViewById(R.id.transfer_record_list)).setAdapter(adapter);
        emptyView = findViewById(R.id.transfer_record_empty);
    }

    public static TransferResultItemModel[] getRecordsFor(StockOptionYzzzTransferRecord r) {
        return r.records;
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            TransferResultItemModel[] list = new TransferResultItemModel[table.getCount()];
            for (int i = 0; i < list.length; i++) {
                TransferResultItemModel m = new TransferResultItemModel();
                m.setName(cell(table, 36640, i) + " " + cell(table, 36641, i));
                m.setCode(cell(table, 36621, i));
                m.setRemark(cell(table, 36642, i));
                m.setStatus("0".equals(cell(table, 36643, i)) ? 0 : 1);
                m.setPosition(i);
                m.setCount(list.length);
                list[i] = m;
            }
            records = list;
            post(new TransferRecordLoadTask(this));
        } else if (response instanceof MessageResponse) {
            post(new TransferRecordUpdateTask(this, (MessageResponse) response));
        }
    }

    private static String cell(FundResponse table, int id, int row) {
        String[] values = table.getStringArray(id);
        return values != null && row < values.length ? values[row] : "";
    }

    /** Shows the records. */
    public static void showRecordsFor(StockOptionYzzzTransferRecord r, TransferResultItemModel[] records) {
        r.adapter.notifyDataSetChanged();
        r.emptyView.setVisibility(records == null || records.length == 0 ? View.VISIBLE : View.GONE);
    }

    /** A message of the server. */
    public static void showTipDialogFor(StockOptionYzzzTransferRecord r, String title, String message) {
        Dialog dialog = DialogFactory.createDialog(r.getContext(), title, message, r.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new StockOptionTransferTipClickListener(r, dialog));
        dialog.setOnDismissListener(new TransferRecordDismissListener(r));
        dialog.show();
    }
}
