package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.TransferResultItemModel;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * One bank transfer record (root of view_weituo_transfer_record_item and its variants): the
 * business (name), the amount (code), date and time (remark) and whether it succeeded (status 0).
 */
public class WeiTuoTransferResultItemView extends LinearLayout {

    public WeiTuoTransferResultItemView(Context context) {
        super(context);
    }

    public WeiTuoTransferResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setModel(TransferResultItemModel model) {
        if (model == null) {
            return;
        }
        ((TextView) findViewById(R.id.transfer_item_name)).setText(model.getName());
        ((TextView) findViewById(R.id.transfer_item_amount)).setText(model.getCode());
        ((TextView) findViewById(R.id.transfer_item_remark)).setText(model.getRemark());
        ((TextView) findViewById(R.id.transfer_item_status)).setText(
                model.getStatus() == 0 ? R.string.transfer_status_ok : R.string.transfer_status_failed);
    }
}
