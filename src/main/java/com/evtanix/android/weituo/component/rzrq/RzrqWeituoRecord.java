package com.evtanix.android.weituo.component.rzrq;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 信用委托撤单: today's orders of the credit account (2604/20150); a tap checks an order that can
 * still be cancelled ({@link #listViewSelPos}, shown by the rows under list style 1) and the cancel
 * button (R.id.rzrq_cancel_button) cancels it after a confirmation (2604/20151, 2135 the order
 * number); the list is then loaded again.
 */
public class RzrqWeituoRecord extends RzrqTablePage {

    public static final int PAGE_ORDERS = 20150;
    public static final int PAGE_CANCEL = 20151;

    /** The row checked in the list (list style 1 of the rows). */
    public static int listViewSelPos = -1;

    public RzrqWeituoRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = PAGE_ORDERS;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.rzrq_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancel();
            }
        });
    }

    @Override
    public void onForeground() {
        RzrqTransaction.listViewStyle = 1;
        listViewSelPos = -1;
        super.onForeground();
    }

    @Override
    public void onBackground() {
        RzrqTransaction.listViewStyle = 0;
    }

    @Override
    public void request() {
        if (checkCreditLogin(null, 0)) {
            request0("");
        }
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        BaseListModel orders = new BaseListModel(this);
        fillModel(orders, reply);
        listViewSelPos = -1;
        if (header != null) {
            header.setModel(orders);
            header.setValues(orders.names, orders.ids);
        }
        simpleListAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleTextDataReply(MessageResponse reply) {
        showMsgDialog(MSG_TYPE_NOTICE, reply.getUrl(), reply.getCount() == TEXT_OK);
    }

    @Override
    public void notifyItemClick(int position) {
        if (rowOf(position) < 0) {
            return;
        }
        listViewSelPos = listViewSelPos == position ? -1 : position;
        simpleListAdapter.notifyDataSetChanged();
    }

    private void confirmCancel() {
        final int row = rowOf(listViewSelPos);
        if (row < 0) {
            showMsgDialog(MSG_TYPE_NOTICE, "请先选择要撤销的委托");
            return;
        }
        final String no = valueAt(row, 2135);
        final Dialog dialog = DialogFactory.createDialog(getContext(), "撤单确认",
                valueAt(row, 36724) + " " + valueAt(row, 2103) + "\n委托价格: " + valueAt(row, 2127) + "\n委托数量: "
                        + valueAt(row, 2126) + "\n\n确定撤销该委托吗?", "取消", "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_CANCEL, getInstanceId(),
                        "ctrlcount=1\nctrlid_0=2135\nctrlvalue_0=" + no);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
