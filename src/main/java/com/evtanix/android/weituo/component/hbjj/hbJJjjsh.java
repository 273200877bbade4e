package com.evtanix.android.weituo.component.hbjj;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.weituo.component.kfsjj.FundTablePage;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RedeemTableModel;
import com.evtanix.optimize.ShowMessageRunnable;
import com.evtanix.optimize.SixDigitCodeWatcher;
import com.evtanix.optimize.UpdateSelectionRunnable;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Money-fund redemption (货币基金赎回, frame 2679): the account's money funds (page 20406), a
 * 6-digit code looked up (page 20405: 2103 name, 36620 redeemable units), the order (page 20407:
 * 2102, 2126) checked by the server (3016) and carried out on confirm (page 20408).
 */
public class hbJJjjsh extends FundTablePage implements View.OnClickListener {

    public static final int FRAME = 2679;

    private EditText accountInput;
    private TextView nameView;
    private TextView availableView;
    private EditText amountEdit;
    private int msgType;
    private String msgText;

    public hbJJjjsh(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = 20406;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        accountInput = (EditText) findViewById(R.id.hbjj_code);
        nameView = (TextView) findViewById(R.id.hbjj_name);
        availableView = (TextView) findViewById(R.id.hbjj_price);
        amountEdit = (EditText) findViewById(R.id.hbjj_qty);
        accountInput.addTextChangedListener(new SixDigitCodeWatcher(this));
        findViewById(R.id.hbjj_submit).setOnClickListener(this);
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        if (readColumns(reply)) {
            RedeemTableModel list = new RedeemTableModel(this);
            fillRows(reply, list);
            post(new UpdateSelectionRunnable(this, list, columnNames));
        }
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        String name = reply.getCtrlValue(2103);
        if (name != null) {
            nameView.setText(name);
        }
        String units = reply.getCtrlValue(36620);
        if (units != null) {
            availableView.setText(units);
        }
    }

    @Override
    public void handleTextDataReply(MessageResponse reply) {
        if (reply.getCount() == 3016) {
            new AlertDialog.Builder(getContext()).setTitle(reply.getName()).setMessage(reply.getUrl())
                    .setPositiveButton("确定", (dialog, which) -> request0(20408, null))
                    .setNegativeButton("取消", null).show();
            return;
        }
        msgType = reply.getCount() == 3004 ? MSG_TYPE_NOTICE : MSG_TYPE_ERROR;
        msgText = reply.getUrl();
        if (reply.getCount() == 3004) {
            accountInput.setText("");
            amountEdit.setText("");
            request();
        }
        post(new ShowMessageRunnable(this));
    }

    @Override
    public void notifyItemClick(int position) {
        String code = valueAt(position, 2102);
        if (code != null) {
            accountInput.setText(code);
        }
    }

    @Override
    public void onClick(View v) {
        String amount = amountEdit.getText().toString().trim();
        if (accountInput.getText().length() != 6 || amount.length() == 0 || "0".equals(amount)) {
            showMsgDialog(MSG_TYPE_ERROR, "请输入基金代码和赎回数量");
            return;
        }
        request0(20407, "ctrlcount=2\nctrlid_0=2102\nctrlvalue_0=" + accountInput.getText()
                + "\nctrlid_1=2126\nctrlvalue_1=" + amount);
    }

    public static EditText getAccountInput(hbJJjjsh page) {
        return page.accountInput;
    }

    /** A code is being looked up: the fields of the last one are emptied. */
    public static void clearCodeState(hbJJjjsh page) {
        page.nameView.setText("");
        page.availableView.setText("");
    }

    public static int getRequestId(hbJJjjsh page) {
        return page.getInstanceId();
    }

    /** The column ids the header shows. */
    public static int[] getSortIndex(hbJJjjsh page) {
        return page.columnIds;
    }

    public static int getMsgType(hbJJjjsh page) {
        return page.msgType;
    }

    public static String getMsgText(hbJJjjsh page) {
        return page.msgText;
    }
}
