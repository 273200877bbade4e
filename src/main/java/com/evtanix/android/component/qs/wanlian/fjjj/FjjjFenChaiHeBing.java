package com.evtanix.android.component.qs.wanlian.fjjj;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.otc.OtcPage;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogHelper;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.ResultHandler;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SplitMergeAdapter;
import com.evtanix.optimize.SplitMergeClickListener;
import com.evtanix.optimize.SplitMergeRequest;
import com.evtanix.optimize.StockCodeWatcher;
import com.evtanix.optimize.TableData;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Splitting (3936) or merging (3937) a graded fund on the exchange (Wanlian, the page's type 5
 * parameter): a 6-digit parent code is looked up (2682/22426 with 3619 "fencai"/"hebing": the A
 * and B funds, 2102, 2103, 2121 available, 1002 the ratio; 2683/22430: 2103 name, 2121 the shares
 * that can be split or merged), the request (2683/22431: 2102, 2118 shares, 3619) is confirmed and
 * answered; "查询" opens the split/merge orders (3939).
 */
public class FjjjFenChaiHeBing extends LinearLayout implements ComponentLifecycle, DataReceiver, View.OnClickListener {

    private final ResultHandler handler = new ResultHandler(this);
    private int pageType = 3936;
    private EditText codeEdit;
    private EditText amountEdit;
    private TextView nameView;
    private TextView availableView;
    private TextView ratioView;
    private SplitMergeAdapter adapter;

    public FjjjFenChaiHeBing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        codeEdit = (EditText) findViewById(R.id.fjjj_code);
        amountEdit = (EditText) findViewById(R.id.fjjj_amount);
        nameView = (TextView) findViewById(R.id.fjjj_name);
        availableView = (TextView) findViewById(R.id.fjjj_available);
        ratioView = (TextView) findViewById(R.id.fjjj_ratio);
        adapter = new SplitMergeAdapter(this, getContext(), R.layout.view_fjjj_child_item);
        ((ListView) findViewById(R.id.fjjj_children)).setAdapter(adapter);
        codeEdit.addTextChangedListener(new StockCodeWatcher(this));
        findViewById(R.id.fjjj_commit).setOnClickListener(this);
        findViewById(R.id.fjjj_query).setOnClickListener(new SplitMergeClickListener(this));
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
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 5 && param.getValue() instanceof Integer) {
            pageType = (Integer) param.getValue();
            ((TextView) findViewById(R.id.fjjj_commit)).setText(pageType == 3937 ? "合并" : "分拆");
        }
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(Response response) {
        handler.sendMessage(handler.obtainMessage(0, response));
    }

    @Override
    public void onClick(View v) {
        String amount = amountEdit.getText().toString().trim();
        if (codeEdit.getText().length() != 6 || amount.length() == 0 || "0".equals(amount)) {
            DialogHelper.showMessage(getContext(), "请输入基金代码和份额");
            return;
        }
        String what = pageType == 3937 ? "合并" : "分拆";
        DialogHelper.showConfirm(getContext(), what + "确认", "基金代码：" + codeEdit.getText() + "\n" + what + "份额："
                + amount + "\n是否确认" + what + "？", new SplitMergeRequest(this));
    }

    private void show(Response reply) {
        if (reply instanceof FundResponse) {
            TableData data = OtcPage.toTableData((FundResponse) reply);
            adapter.setTableData(data);
            adapter.setItems(data.rows);
            if (!data.rows.isEmpty()) {
                // the ratio of the A and B funds (1002), as the rows show it once bound
                StringBuilder ratio = new StringBuilder();
                for (int i = 0; i < data.rows.size(); i++) {
                    ratio.append(i == 0 ? "" : " : ").append(data.getValue(i, 1002));
                }
                ratioView.setText("A:B = " + ratio);
            }
        } else if (reply instanceof CtrlDataReply) {
            CtrlDataReply ctrl = (CtrlDataReply) reply;
            String value = ctrl.getCtrlValue(2103);
            nameView.setText(value == null ? "" : value);
            value = ctrl.getCtrlValue(2121);
            availableView.setText(value == null ? "" : value);
        } else if (reply instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) reply;
            DialogHelper.showMessage(getContext(), text.getUrl());
            if (text.getCount() == 3004) {
                codeEdit.setText("");
                amountEdit.setText("");
            }
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        RequestRegistry.removeInstance(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    public static int getPageType(FjjjFenChaiHeBing page) {
        return page.pageType;
    }

    public static EditText getCodeEdit(FjjjFenChaiHeBing page) {
        return page.codeEdit;
    }

    public static EditText getAmountEdit(FjjjFenChaiHeBing page) {
        return page.amountEdit;
    }

    /** Where the A/B lookup's answer goes. */
    public static Handler getQueryTarget(FjjjFenChaiHeBing page) {
        return page.handler;
    }

    public static void handleReceiveData(FjjjFenChaiHeBing page, Response reply) {
        page.show(reply);
    }

    /** The code is not a full one: the fund and its A/B funds go. */
    public static void clearData(FjjjFenChaiHeBing page) {
        page.nameView.setText("");
        page.availableView.setText("");
        page.ratioView.setText("");
        page.adapter.clear();
    }
}
