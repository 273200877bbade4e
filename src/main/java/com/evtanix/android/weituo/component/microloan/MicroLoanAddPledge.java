package com.evtanix.android.weituo.component.microloan;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.PledgeAmountErrorRunnable;
import com.evtanix.optimize.PledgeCloseClickListener;
import com.evtanix.optimize.PledgeDismissClickListener;
import com.evtanix.optimize.AddPledgeHandler;
import com.evtanix.optimize.PledgeInputClickListener;
import com.evtanix.optimize.PledgeOkClickListener;
import com.evtanix.optimize.PledgeProductAdapter;
import com.evtanix.optimize.PledgeRequestDialogListener;
import com.evtanix.optimize.PledgeRequestScheduler;
import com.evtanix.optimize.PledgeScrollTouchListener;
import com.evtanix.optimize.PledgeStockAdapter;
import com.evtanix.optimize.PledgeStockInfo;
import com.evtanix.optimize.PledgeStockItem;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 补充质押 (by amount): for the contract worked on, the user ticks stocks and types the value to
 * add for each; the page works out the shares (value / (agreement price x pledge rate)) and, after
 * a confirmation, adds them.
 */
public class MicroLoanAddPledge extends MicroLoanAddPledgeBase implements CompoundButton.OnCheckedChangeListener {

    private PledgeRequestScheduler requestScheduler;
    private final List<PledgeStockItem> productList = new ArrayList<PledgeStockItem>();
    private PledgeProductAdapter pledgeAdapter;
    private PledgeStockInfo stockInfo;
    private TextView tipTextView;
    private TextView contractView;
    private TextView debtView;
    private TextView ratioView;

    public MicroLoanAddPledge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new AddPledgeHandler(this, null);
        requestScheduler = new PledgeRequestScheduler(this, null);
        pledgeAdapter = new PledgeProductAdapter(this, null);
        ((ListView) findViewById(R.id.microloan_add_pledge_list)).setAdapter(pledgeAdapter);
        tipTextView = (TextView) findViewById(R.id.microloan_add_pledge_tip);
        contractView = (TextView) findViewById(R.id.microloan_add_pledge_contract);
        debtView = (TextView) findViewById(R.id.microloan_add_pledge_debt);
        ratioView = (TextView) findViewById(R.id.microloan_add_pledge_ratio);
    }

    public static Handler getMessageHandler(MicroLoanAddPledge page) {
        return page.handler;
    }

    public static int getQueryInstanceId(MicroLoanAddPledge page) {
        return page.getInstanceId();
    }

    public static BaseAdapter getPledgeAdapter(MicroLoanAddPledge page) {
        return page.pledgeAdapter;
    }

    public static List<PledgeStockItem> getProductList(MicroLoanAddPledge page) {
        return page.productList;
    }

    public static TextView getTipTextView(MicroLoanAddPledge page) {
        return page.tipTextView;
    }

    public static PledgeRequestScheduler getRequestScheduler(MicroLoanAddPledge page) {
        return page.requestScheduler;
    }

    /** The business type of the contract ("55": shares need not be whole hundreds). */
    public static String getBusinessCode(MicroLoanAddPledge page) {
        return page.contractValue(36831);
    }

    /** The stocks the account can add. */
    public static void handlePledgeResponse(MicroLoanAddPledge page, FundResponse reply) {
        final List<PledgeStockItem> items = new ArrayList<PledgeStockItem>();
        for (int i = 0; i < Math.max(reply.getCount(), 0); i++) {
            PledgeStockItem item = new PledgeStockItem(page, null);
            item.setStockCode(cell(reply, 2102, i));
            item.setStockName(cell(reply, 2103, i));
            item.setPrice(cell(reply, 2125, i));
            item.setMultiplier(cell(reply, 2124, i));
            item.setPledgeRatio(cell(reply, 36815, i));
            items.add(item);
        }
        final MicroLoanAddPledge target = page;
        page.post(new Runnable() {
            @Override
            public void run() {
                target.productList.clear();
                target.productList.addAll(items);
                target.handler.sendEmptyMessage(2);
                if (items.isEmpty()) {
                    target.handler.sendMessage(target.handler.obtainMessage(4, "您当前没有可用于补充质押的证券"));
                }
            }
        });
    }

    static String cell(FundResponse reply, int id, int row) {
        String[] column = reply.getStringArray(id);
        return column != null && row < column.length ? column[row] : null;
    }

    /** Shows the contract worked on and what it still needs. */
    public static void refreshPledgeInfo(MicroLoanAddPledge page) {
        PledgeStockInfo info = page.stockInfo;
        if (info == null) {
            page.contractView.setText("--");
            page.debtView.setText("--");
            page.ratioView.setText("--");
            return;
        }
        page.contractView.setText(page.contractValue(36800) + "  " + info.getStockCode() + " " + info.getStockName());
        page.debtView.setText(info.getDebtMoney());
        page.ratioView.setText(page.contractValue(36806));
        page.tipTextView.setText("需补充质押金额: " + info.getMaxAmount() + "元");
    }

    /** Applies the value typed for the row of {@code inputView}. */
    public static void resetInput(MicroLoanAddPledge page, View inputView, EditText amountEdit) {
        int position = rowOf(inputView);
        if (position < 0 || position >= page.productList.size()) {
            return;
        }
        PledgeStockItem item = page.productList.get(position);
        String text = amountEdit.getText().toString().trim();
        double amount;
        try {
            amount = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            amount = -1;
        }
        if (amount <= 0 || amount > Double.parseDouble(item.getPledgeMoney())) {
            item.setLoanAmount(null);
            item.setShares(null);
            page.post(new PledgeAmountErrorRunnable(page));
        } else {
            item.setLoanAmount(new BigDecimal(text).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            item.computeShares();
            item.setChecked(true);
        }
        page.handler.sendEmptyMessage(2);
    }

    /** The row of a view in the list: the position tagged on the row's check box. */
    static int rowOf(View view) {
        View v = view;
        while (v != null) {
            for (int id : new int[] {R.id.check, R.id.radio_btn}) {
                View box = v.findViewById(id);
                if (box != null && box.getTag() instanceof Integer) {
                    return (Integer) box.getTag();
                }
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return -1;
    }

    /** Sends the additions of the confirmed stocks. */
    public static void submitPledge(MicroLoanAddPledge page, Dialog dialog) {
        List<PledgeStockItem> chosen = page.chosenItems();
        String[] codes = new String[chosen.size()];
        long[] shares = new long[chosen.size()];
        for (int i = 0; i < chosen.size(); i++) {
            codes[i] = chosen.get(i).getStockCode();
            shares[i] = (long) Double.parseDouble(chosen.get(i).getShares());
        }
        page.sendAdditions(codes, shares);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private List<PledgeStockItem> chosenItems() {
        List<PledgeStockItem> chosen = new ArrayList<PledgeStockItem>();
        for (PledgeStockItem item : productList) {
            if (item.isChecked() && item.getShares() != null && item.getShares().length() > 0) {
                chosen.add(item);
            }
        }
        return chosen;
    }

    @Override
    protected void clearChoices() {
        productList.clear();
        stockInfo = null;
    }

    @Override
    protected void onContractChosen() {
        if (contractRow < 0) {
            stockInfo = null;
            handler.sendEmptyMessage(3);
            return;
        }
        stockInfo = new PledgeStockInfo(this, null);
        stockInfo.setStockCode(contractValue(2102));
        stockInfo.setStockName(contractValue(2103));
        stockInfo.setPledgeCount(contractValue(36811));
        stockInfo.setPledgePrice(contractValue(2127));
        stockInfo.setPledgeValue(contractValue(2129));
        stockInfo.setDebtMoney(contractValue(36827));
        stockInfo.setMaxAmount(contractValue(36829));
        handler.sendEmptyMessage(3);
        if (transformPersent(contractValue(36806)) < transformPersent(contractValue(36807))) {
            showRetMsgDialog("该合约履约保障比已低于预警线，请及时补充质押", new PledgeRequestDialogListener(this));
        } else {
            requestScheduler.request();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        int position = (Integer) button.getTag();
        PledgeStockItem item = productList.get(position);
        item.setChecked(checked);
        if (!checked) {
            item.setLoanAmount(null);
            item.setShares(null);
        }
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.microloan_add_pledge_submit) {
            confirm();
            return;
        }
        EditText input = new EditText(getContext());
        input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setBackgroundResource(R.drawable.set_param_edit_nomal);
        Dialog dialog = DialogFactory.createDialog(getContext(), "补充金额", input, "取消", "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new PledgeInputClickListener(this, v, input, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new PledgeCloseClickListener(this, dialog));
        dialog.show();
    }

    private void confirm() {
        List<PledgeStockItem> chosen = chosenItems();
        if (contractRow < 0) {
            handler.sendEmptyMessage(8);
            return;
        }
        if (chosen.isEmpty()) {
            showAlter("请选择补充质押的证券并输入补充金额");
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.component_microloan_okey, null);
        ((TextView) view.findViewById(R.id.loan_jkje)).setText("合同编号: " + contractValue(36800));
        ((TextView) view.findViewById(R.id.loan_jkzq)).setText("补充质押证券:");
        Dialog dialog = DialogFactory.createDialog(getContext(), "补充质押确认", view, "取消", "确认");
        PledgeStockAdapter adapter = new PledgeStockAdapter(this, null);
        adapter.setItems(chosen);
        ListView list = (ListView) view.findViewById(R.id.loan_product_list);
        list.setAdapter(adapter);
        list.setOnTouchListener(new PledgeScrollTouchListener(this, dialog));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new PledgeOkClickListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new PledgeDismissClickListener(this, dialog));
        dialog.show();
    }
}
