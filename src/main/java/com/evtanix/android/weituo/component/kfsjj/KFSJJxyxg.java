package com.evtanix.android.weituo.component.kfsjj;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.FundHandler;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.KfsjjXyxgHideKeyboardTask;
import com.evtanix.optimize.IndexSelectListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.MonthlyDeductListener;
import com.evtanix.optimize.RepurchaseConfirmTask;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TableData;
import com.evtanix.android.weituo.component.otc.OtcPage;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Changing a fixed investment plan (定投协议修改, frame 2619): the account's plans (page 20469:
 * 36686 plan number, 2102 code, 2103 name, 2126 amount), the plan chosen, the new amount and the
 * deduction (monthly), sent to page 20470 (36686, 2126); the answer is shown.
 */
public class KFSJJxyxg extends MLinearLayout implements View.OnClickListener {

    public static final int FRAME = 3119;
    public static final int PAGE_PLANS = 20469;
    public static final int PAGE_CHANGE = 20470;

    private final FundHandler handler = new FundHandler(this);
    private TableData plans = new TableData();
    private int selectedIndex = -1;
    private TextView planView;
    private TextView deductModeView;
    private EditText amountEdit;

    public KFSJJxyxg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_PLANS;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        planView = (TextView) findViewById(R.id.kfsjj_dt_fund);
        deductModeView = (TextView) findViewById(R.id.kfsjj_dt_charge);
        amountEdit = (EditText) findViewById(R.id.kfsjj_dt_amount);
        planView.setOnClickListener(this);
        deductModeView.setOnClickListener(this);
        findViewById(R.id.kfsjj_dt_submit).setOnClickListener(this);
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(3, response));
        } else {
            super.receive(response);
        }
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        post(new RepurchaseConfirmTask(this, reply.getName(), reply.getUrl()));
        if (reply.getCount() == 3004) {
            amountEdit.setText("");
            request();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        post(new KfsjjXyxgHideKeyboardTask(this, amountEdit));
        int id = v.getId();
        if (id == R.id.kfsjj_dt_fund && !plans.rows.isEmpty()) {
            String[] items = new String[plans.rows.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = plans.getValue(i, 36686) + "  " + plans.getValue(i, 2103) + "  " + plans.getValue(i, 2126);
            }
            IndexSelectListener listener = new IndexSelectListener(this, selectedIndex);
            new AlertDialog.Builder(getContext()).setTitle("请选择定投协议")
                    .setSingleChoiceItems(items, selectedIndex, listener).setNegativeButton("取消", listener).show();
        } else if (id == R.id.kfsjj_dt_charge) {
            MonthlyDeductListener listener = new MonthlyDeductListener(this, 0);
            new AlertDialog.Builder(getContext()).setTitle("请选择扣款方式")
                    .setSingleChoiceItems(new String[] {"按月扣划"}, 0, listener).setNegativeButton("取消", listener).show();
        } else if (id == R.id.kfsjj_dt_submit) {
            String amount = amountEdit.getText().toString().trim();
            if (selectedIndex < 0 || amount.length() == 0) {
                post(new RepurchaseConfirmTask(this, "提示", "请选择定投协议并输入新的定投金额"));
                return;
            }
            request0(PAGE_CHANGE, "ctrlcount=2\nctrlid_0=36686\nctrlvalue_0=" + plans.getValue(selectedIndex, 36686)
                    + "\nctrlid_1=2126\nctrlvalue_1=" + amount);
        }
    }

    private void showPlans(FundResponse reply) {
        plans = OtcPage.toTableData(reply);
        selectedIndex = -1;
        planView.setText(plans.rows.isEmpty() ? "暂无定投协议" : "请选择定投协议");
    }

    public static void handleNewsBundle(KFSJJxyxg page, FundResponse reply) {
        page.showPlans(reply);
    }

    public static void setSelectedIndex(KFSJJxyxg page, int index) {
        page.selectedIndex = index;
        page.planView.setText(page.plans.getValue(index, 2103) + "（" + page.plans.getValue(index, 36686) + "）");
        page.amountEdit.setText(page.plans.getValue(index, 2126));
    }

    public static TextView getDeductModeView(KFSJJxyxg page) {
        return page.deductModeView;
    }
}
