package com.evtanix.android.weituo.component.otc;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.OtcCdConfirmClick;
import com.evtanix.optimize.OtcCdDialogCancel;
import com.evtanix.optimize.OtcCdDialogDismiss;
import com.evtanix.optimize.OtcCdDismissRefresh;
import com.evtanix.optimize.OtcCdGridAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Cancel of OTC orders (frame 3645): the account's waiting OTC orders (page 22275); a tapped order
 * is cancelled after confirmation (page 22279: 36676 product, 36770 contract number, 36771 order
 * date, 36772 TA). The list is asked for again when the answer is closed.
 */
public class OTCCD extends OtcListPage<OtcCdGridAdapter> implements AdapterView.OnItemClickListener {

    public static final int PAGE_ORDERS = 22275;
    public static final int PAGE_CANCEL = 22279;
    /** Order columns shown in each order's grid. */
    public static final int[] gridColumns = {2109, 2126, 2105, 2141, 2140, 2135};

    public OTCCD(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        PAGE_ID = PAGE_ORDERS;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        list.setOnItemClickListener(this);
    }

    @Override
    protected OtcCdGridAdapter createAdapter() {
        return new OtcCdGridAdapter(this, getContext(), R.layout.view_otc_cc_item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String message = "产品：" + ta.tableData.getValue(position, 2607) + "(" + ta.tableData.getValue(position, 2606)
                + ")\n业务：" + ta.tableData.getValue(position, 2109) + "\n数量：" + ta.tableData.getValue(position, 2126)
                + "\n合同编号：" + ta.tableData.getValue(position, 2135) + "\n是否撤销该委托？";
        new AlertDialog.Builder(getContext()).setTitle("撤单确认").setMessage(message)
                .setPositiveButton("确定", new OtcCdConfirmClick(this, position))
                .setNegativeButton("取消", new OtcCdDialogCancel(this)).show();
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(reply.getName())
                .setMessage(reply.getUrl()).setPositiveButton("确定", new OtcCdDialogDismiss(this)).create();
        dialog.setOnDismissListener(new OtcCdDismissRefresh(this));
        dialog.show();
        return true;
    }
}
