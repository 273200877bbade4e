package com.evtanix.android.weituo.component.microloan;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.PledgeSupplementCountCancelListener;
import com.evtanix.optimize.PledgeSupplementConfirmCancelListener;
import com.evtanix.optimize.PledgeSupplementConfirmListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.PledgeConfirmClickListener;
import com.evtanix.optimize.PledgeDetail;
import com.evtanix.optimize.PledgeMessageHandler;
import com.evtanix.optimize.PledgeSupplementRequestScheduler;
import com.evtanix.optimize.PledgeSupplementAdapter;
import com.evtanix.optimize.PledgeSupplementItem;
import com.evtanix.optimize.PledgeValuePair;
import com.evtanix.optimize.RequestOnConfirmListener;
import com.evtanix.optimize.ShowInvalidAmountTask;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 补充质押 (by shares): for the contract worked on, the user ticks stocks and types the shares to
 * add; the page shows the value they add and the cover ratio the contract then has, and after a
 * confirmation adds them.
 */
public class MicroLoanAddPledgeNew extends MicroLoanAddPledgeBase implements CompoundButton.OnCheckedChangeListener {

    private PledgeSupplementRequestScheduler requestScheduler;
    private final List<PledgeSupplementItem> itemList = new ArrayList<PledgeSupplementItem>();
    private PledgeSupplementAdapter itemAdapter;
    private PledgeDetail detail;
    private PledgeValuePair valuePair;
    private boolean skipRequest;
    private TextView contractView;
    private TextView firstValueView;
    private TextView secondValueView;

    public MicroLoanAddPledgeNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new PledgeMessageHandler(this, null);
        requestScheduler = new PledgeSupplementRequestScheduler(this, null);
        itemAdapter = new PledgeSupplementAdapter(this, null);
        ((ListView) findViewById(R.id.microloan_add_pledge_list)).setAdapter(itemAdapter);
        contractView = (TextView) findViewById(R.id.microloan_add_pledge_contract);
        firstValueView = (TextView) findViewById(R.id.microloan_add_pledge_value);
        secondValueView = (TextView) findViewById(R.id.microloan_add_pledge_ratio);
    }

    public static Handler getHandler(MicroLoanAddPledgeNew page) {
        return page.handler;
    }

    public static List<PledgeSupplementItem> getItemList(MicroLoanAddPledgeNew page) {
        return page.itemList;
    }

    public static BaseAdapter getItemAdapter(MicroLoanAddPledgeNew page) {
        return page.itemAdapter;
    }

    public static PledgeSupplementRequestScheduler getRequestScheduler(MicroLoanAddPledgeNew page) {
        return page.requestScheduler;
    }

    public static TextView getFirstValueView(MicroLoanAddPledgeNew page) {
        return page.firstValueView;
    }

    public static TextView getSecondValueView(MicroLoanAddPledgeNew page) {
        return page.secondValueView;
    }

    public static void setValuePair(MicroLoanAddPledgeNew page, PledgeValuePair pair) {
        page.valuePair = pair;
    }

    public static boolean isSkipRequest(MicroLoanAddPledgeNew page) {
        return page.skipRequest;
    }

    public static void setSkipRequest(MicroLoanAddPledgeNew page, boolean skip) {
        page.skipRequest = skip;
    }

    /** A number with two decimals; other text as it is. */
    public static String formatValue(MicroLoanAddPledgeNew page, String value) {
        try {
            return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (RuntimeException e) {
            return value;
        }
    }

    /** The stocks the account can add. */
    public static void handleResponse(final MicroLoanAddPledgeNew page, FundResponse reply) {
        final List<PledgeSupplementItem> items = new ArrayList<PledgeSupplementItem>();
        for (int i = 0; i < Math.max(reply.getCount(), 0); i++) {
            PledgeSupplementItem item = new PledgeSupplementItem(page);
            item.setStockCode(MicroLoanAddPledge.cell(reply, 2102, i));
            item.setStockName(MicroLoanAddPledge.cell(reply, 2103, i));
            item.setAvailableShares(MicroLoanAddPledge.cell(reply, 36815, i));
            item.setPrice(MicroLoanAddPledge.cell(reply, 2124, i));
            items.add(item);
        }
        page.post(new Runnable() {
            @Override
            public void run() {
                page.itemList.clear();
                page.itemList.addAll(items);
                page.handler.sendEmptyMessage(2);
            }
        });
    }

    /** Applies the shares typed for the row of {@code anchor}. */
    public static void applyInput(MicroLoanAddPledgeNew page, View anchor, EditText input) {
        int position = MicroLoanAddPledge.rowOf(anchor);
        if (position < 0 || position >= page.itemList.size()) {
            return;
        }
        PledgeSupplementItem item = page.itemList.get(position);
        long shares;
        long available;
        try {
            shares = Long.parseLong(input.getText().toString().trim());
            available = (long) Double.parseDouble(item.getAvailableShares());
        } catch (RuntimeException e) {
            shares = -1;
            available = 0;
        }
        if (shares <= 0 || shares > available) {
            item.setPledgeShares(null);
            page.post(new ShowInvalidAmountTask(page));
        } else {
            item.setPledgeShares(String.valueOf(shares));
            item.setChecked(true);
        }
        page.updateValues();
    }

    /** The value added and the cover ratio the contract then has. */
    private void updateValues() {
        double added = 0;
        for (PledgeSupplementItem item : itemList) {
            if (item.isChecked() && item.getPledgeShares() != null) {
                added += Double.parseDouble(item.getPledgeShares()) * transformPersent(item.getPrice());
            }
        }
        double pledged = transformPersent(contractValue(2129));
        double balance = transformPersent(contractValue(36827));
        String ratio = balance > 0 ? String.valueOf((pledged + added) / balance * 100) : "0";
        skipRequest = true;
        handler.sendMessage(handler.obtainMessage(4, new PledgeValuePair(String.valueOf(added), ratio)));
        handler.sendEmptyMessage(7);
    }

    /** The confirmation was accepted: the additions go out. */
    public static void onDialogConfirm(MicroLoanAddPledgeNew page, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        page.handler.sendEmptyMessage(3);
    }

    /** Sends the additions of the ticked stocks. */
    public static void submitRequest(MicroLoanAddPledgeNew page) {
        List<PledgeSupplementItem> chosen = page.chosenItems();
        String[] codes = new String[chosen.size()];
        long[] shares = new long[chosen.size()];
        for (int i = 0; i < chosen.size(); i++) {
            codes[i] = chosen.get(i).getStockCode();
            shares[i] = Long.parseLong(chosen.get(i).getPledgeShares());
        }
        page.sendAdditions(codes, shares);
    }

    private List<PledgeSupplementItem> chosenItems() {
        List<PledgeSupplementItem> chosen = new ArrayList<PledgeSupplementItem>();
        for (PledgeSupplementItem item : itemList) {
            if (item.isChecked() && item.getPledgeShares() != null) {
                chosen.add(item);
            }
        }
        return chosen;
    }

    @Override
    protected void clearChoices() {
        itemList.clear();
        detail = null;
        valuePair = null;
        firstValueView.setText("0.00");
        secondValueView.setText("--");
    }

    @Override
    protected void onContractChosen() {
        if (contractRow < 0) {
            detail = null;
            contractView.setText("--");
            return;
        }
        detail = new PledgeDetail(this, null);
        detail.setContractNo(contractValue(36800));
        detail.setStockCode(contractValue(2102));
        detail.setStockName(contractValue(2103));
        detail.setLoanBalance(contractValue(36827));
        detail.setMarginRate(contractValue(36806));
        detail.setSupplementAmount(contractValue(36829));
        contractView.setText(PledgeDetail.getContractNoOf(detail) + "  " + detail.getStockCode() + " "
                + detail.getStockName() + "  履约保障比 " + detail.getMarginRate());
        if (transformPersent(contractValue(36806)) < transformPersent(contractValue(36807))) {
            showRetMsgDialog("该合约履约保障比已低于预警线，请及时补充质押", new RequestOnConfirmListener(this));
        } else {
            requestScheduler.request();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        PledgeSupplementItem item = itemList.get((Integer) button.getTag());
        item.setChecked(checked);
        if (!checked) {
            item.setPledgeShares(null);
        }
        updateValues();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.microloan_add_pledge_submit) {
            confirm();
            return;
        }
        EditText input = new EditText(getContext());
        input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        input.setBackgroundResource(R.drawable.set_param_edit_nomal);
        Dialog dialog = DialogFactory.createDialog(getContext(), "补充数量", input, "取消", "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new PledgeConfirmClickListener(this, v, input, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new PledgeSupplementCountCancelListener(this, dialog));
        dialog.show();
    }

    private void confirm() {
        if (contractRow < 0) {
            handler.sendEmptyMessage(8);
            return;
        }
        List<PledgeSupplementItem> chosen = chosenItems();
        if (chosen.isEmpty()) {
            showAlter("请选择补充质押的证券并输入补充数量");
            return;
        }
        StringBuilder sb = new StringBuilder("合同编号: ").append(contractValue(36800));
        for (PledgeSupplementItem item : chosen) {
            sb.append('\n').append(item.getStockCode()).append(' ').append(item.getStockName()).append("  ")
                    .append(item.getPledgeShares()).append("股");
        }
        if (valuePair != null) {
            sb.append("\n补充市值: ").append(formatValue(this, valuePair.first));
        }
        Dialog dialog = DialogFactory.createDialog(getContext(), "补充质押确认", sb.toString(), "取消", "确认");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new PledgeSupplementConfirmListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new PledgeSupplementConfirmCancelListener(this, dialog));
        dialog.show();
    }
}
