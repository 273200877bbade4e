package com.evtanix.android.component.qs.wanlian.fjjj;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogHelper;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RgSgCodeTextWatcher;
import com.evtanix.optimize.RgSgHandler;
import com.evtanix.optimize.RgSgSubmitCallback;
import com.evtanix.optimize.RuntimeItemView;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TableData;
import com.evtanix.optimize.ViewsController;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Subscribing or purchasing (3934) and redeeming (3935) a graded fund's parent shares at the fund
 * company (Wanlian), the form above the holdings: a 6-digit code is looked up (2682/22426: 2103
 * name, 3036 net value, 36625 available funds or 36620 redeemable shares), the order (2682/22428
 * subscription, 22429 redemption: 2102 code, 2118 amount) is confirmed and answered 3004 when
 * placed.
 */
public class FjjjRgSgShLayout extends LinearLayout implements RuntimeItemView, DataReceiver, View.OnClickListener {

    private final RgSgHandler handler = new RgSgHandler(this);
    private int pageId = 3934;
    private EditText codeEdit;
    private EditText amountEdit;
    private TextView nameView;
    private TextView valueView;
    private TextView availableView;
    private ViewsController controller;

    public FjjjRgSgShLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        codeEdit = (EditText) findViewById(R.id.fjjj_code);
        amountEdit = (EditText) findViewById(R.id.fjjj_amount);
        nameView = (TextView) findViewById(R.id.fjjj_name);
        valueView = (TextView) findViewById(R.id.fjjj_price);
        availableView = (TextView) findViewById(R.id.fjjj_available);
        codeEdit.addTextChangedListener(new RgSgCodeTextWatcher(this));
        findViewById(R.id.fjjj_commit).setOnClickListener(this);
    }

    public int getInstanceId() {
        int id = -1;
        try {
            id = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return id;
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(Response response) {
        if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(1, response));
        }
    }

    @Override
    public void onClick(View v) {
        String amount = amountEdit.getText().toString().trim();
        if (codeEdit.getText().length() != 6 || amount.length() == 0 || "0".equals(amount)) {
            DialogHelper.showMessage(getContext(), "请输入基金代码和" + (pageId == 3935 ? "赎回份额" : "金额"));
            return;
        }
        String message = "基金代码：" + codeEdit.getText() + "\n基金名称：" + nameView.getText() + "\n"
                + (pageId == 3935 ? "赎回份额：" : "金额：") + amount + "\n是否确认？";
        DialogHelper.showConfirm(getContext(), pageId == 3935 ? "赎回确认" : "申购确认", message, new RgSgSubmitCallback(this));
    }

    private void showFund(Response reply) {
        if (!(reply instanceof CtrlDataReply)) {
            if (reply instanceof MessageResponse) {
                DialogHelper.showMessage(getContext(), ((MessageResponse) reply).getUrl());
            }
            return;
        }
        CtrlDataReply ctrl = (CtrlDataReply) reply;
        String value = ctrl.getCtrlValue(2103);
        nameView.setText(value == null ? "" : value);
        value = ctrl.getCtrlValue(3036);
        valueView.setText(value == null ? "" : value);
        value = ctrl.getCtrlValue(pageId == 3935 ? 36620 : 36625);
        availableView.setText(value == null ? "" : value);
    }

    @Override
    public void setViewsController(ViewsController controller) {
        this.controller = controller;
        controller.onInit();
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 5 && param.getValue() instanceof Integer) {
            pageId = (Integer) param.getValue();
            ((TextView) findViewById(R.id.fjjj_commit)).setText(pageId == 3935 ? "赎回" : "申购");
            amountEdit.setHint(pageId == 3935 ? "请输入赎回份额" : "请输入申购金额");
        }
    }

    @Override
    public void onClickItem(TableData tableData, int position) {
        String code = tableData.getValue(position, 2102);
        if (code != null) {
            codeEdit.setText(code);
        }
    }

    @Override
    public void onBackground() {
    }

    @Override
    public View getView() {
        return this;
    }

    public static EditText getCodeEdit(FjjjRgSgShLayout layout) {
        return layout.codeEdit;
    }

    public static EditText getAmountEdit(FjjjRgSgShLayout layout) {
        return layout.amountEdit;
    }

    public static Handler getHandler(FjjjRgSgShLayout layout) {
        return layout.handler;
    }

    public static int getPageId(FjjjRgSgShLayout layout) {
        return layout.pageId;
    }

    public static void handleQueryResult(FjjjRgSgShLayout layout, Response reply) {
        layout.showFund(reply);
    }

    /** An order was placed: the form empties and the holdings are asked for again. */
    public static void handleSubmitSuccess(FjjjRgSgShLayout layout) {
        layout.codeEdit.setText("");
        layout.amountEdit.setText("");
        if (layout.controller != null) {
            layout.controller.onInit();
        }
    }

    public static void clearInfo(FjjjRgSgShLayout layout) {
        layout.nameView.setText("");
        layout.valueView.setText("");
        layout.availableView.setText("");
    }
}
