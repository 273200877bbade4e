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

import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.PledgeDetail2;
import com.evtanix.optimize.SingleStockPledgeMessageHandler;
import com.evtanix.optimize.PledgeOrderRequester;
import com.evtanix.optimize.PledgeProductAdapter2;
import com.evtanix.optimize.PledgeQuote;
import com.evtanix.optimize.PledgeStatusRequester;
import com.evtanix.optimize.SingleStockPledgeConfirmStockAdapter;
import com.evtanix.optimize.PledgeStockItem2;
import com.evtanix.optimize.SingleStockPledgeProductViewHolder;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 补充质押 (one stock): for the contract worked on, the user picks one stock and types the shares;
 * the server values them (2601/21539: 2102 stock, 36788 pledge rate, 36792 contract, 36790
 * shares, 36794 value still needed; ctrl 36676 the value added) and the page shows that value and
 * the cover ratio the contract then has. After a confirmation the shares are added.
 */
public class MicroLoanAddPledgeNewer extends MicroLoanAddPledgeBase implements CompoundButton.OnCheckedChangeListener {

    private PledgeStatusRequester statusRequester;
    private PledgeOrderRequester orderRequester;
    private final List<PledgeDetail2> products = new ArrayList<PledgeDetail2>();
    private final List<PledgeStockItem2> stocks = new ArrayList<PledgeStockItem2>();
    private final List<SingleStockPledgeProductViewHolder> holders = new ArrayList<SingleStockPledgeProductViewHolder>();
    private PledgeProductAdapter2 listAdapter;
    private boolean pendingReload;
    private int selectedStock = -1;
    private PledgeQuote quote;
    private TextView contractView;
    private TextView priceView;
    private TextView secondaryView;

    public MicroLoanAddPledgeNewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new SingleStockPledgeMessageHandler(this, null);
        statusRequester = new PledgeStatusRequester(this, null);
        orderRequester = new PledgeOrderRequester(this, null);
        listAdapter = new PledgeProductAdapter2(this, null);
        ((ListView) findViewById(R.id.microloan_add_pledge_list)).setAdapter(listAdapter);
        contractView = (TextView) findViewById(R.id.microloan_add_pledge_contract);
        priceView = (TextView) findViewById(R.id.microloan_add_pledge_value);
        secondaryView = (TextView) findViewById(R.id.microloan_add_pledge_ratio);
    }

    public static Handler getHandler(MicroLoanAddPledgeNewer page) {
        return page.handler;
    }

    public static int getRequestId(MicroLoanAddPledgeNewer page) {
        return page.getInstanceId();
    }

    public static BaseAdapter getListAdapter(MicroLoanAddPledgeNewer page) {
        return page.listAdapter;
    }

    public static List<PledgeDetail2> getProducts(MicroLoanAddPledgeNewer page) {
        return page.products;
    }

    /** The contract worked on (its row), -1 when none. */
    public static int getSelectedIndex(MicroLoanAddPledgeNewer page) {
        return page.contractRow;
    }

    public static List<PledgeStockItem2> getStocks(MicroLoanAddPledgeNewer page) {
        return page.stocks;
    }

    public static List<SingleStockPledgeProductViewHolder> getHolders(MicroLoanAddPledgeNewer page) {
        return page.holders;
    }

    public static boolean isPendingReload(MicroLoanAddPledgeNewer page) {
        return page.pendingReload;
    }

    public static void setPendingReload(MicroLoanAddPledgeNewer page, boolean pending) {
        page.pendingReload = pending;
    }

    public static TextView getPriceView(MicroLoanAddPledgeNewer page) {
        return page.priceView;
    }

    public static TextView getSecondaryView(MicroLoanAddPledgeNewer page) {
        return page.secondaryView;
    }

    /** A number with two decimals; other text as it is. */
    public static String formatAmount(MicroLoanAddPledgeNewer page, String value) {
        try {
            return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (RuntimeException e) {
            return value;
        }
    }

    public static void applyQuote(MicroLoanAddPledgeNewer page, PledgeQuote quote) {
        page.quote = quote;
    }

    /** Asks again for the contracts and the stocks. */
    public static void reloadData(MicroLoanAddPledgeNewer page) {
        page.handler.sendEmptyMessage(1);
    }

    /** The stocks the account can add. */
    public static void applyFundResponse(final MicroLoanAddPledgeNewer page, FundResponse reply) {
        final List<PledgeStockItem2> items = new ArrayList<PledgeStockItem2>();
        for (int i = 0; i < Math.max(reply.getCount(), 0); i++) {
            PledgeStockItem2 item = new PledgeStockItem2(page, null);
            item.setStockCode(MicroLoanAddPledge.cell(reply, 2102, i));
            item.setStockName(MicroLoanAddPledge.cell(reply, 2103, i));
            item.setAvailableCount(MicroLoanAddPledge.cell(reply, 36815, i));
            items.add(item);
        }
        page.post(new Runnable() {
            @Override
            public void run() {
                page.stocks.clear();
                page.stocks.addAll(items);
                page.selectedStock = -1;
                page.handler.sendEmptyMessage(2);
            }
        });
    }

    /** The value the typed shares add: shown with the cover ratio the contract then has. */
    public static void applyStatusValue(final MicroLoanAddPledgeNewer page, final String value) {
        page.post(new Runnable() {
            @Override
            public void run() {
                PledgeQuote result = new PledgeQuote(page);
                result.primaryValue = value;
                double pledged = page.transformPersent(page.contractValue(2129));
                double balance = page.transformPersent(page.contractValue(36827));
                result.secondaryValue = balance > 0
                        ? String.valueOf((pledged + page.transformPersent(value)) / balance * 100) : "0";
                result.code = page.selectedStock >= 0 ? page.stocks.get(page.selectedStock).getStockCode() : null;
                page.handler.sendMessage(page.handler.obtainMessage(4, result));
            }
        });
    }

    @Override
    protected void clearChoices() {
        stocks.clear();
        products.clear();
        selectedStock = -1;
        quote = null;
        priceView.setText("0.00");
        secondaryView.setText("--");
    }

    @Override
    protected void onContractChosen() {
        products.clear();
        for (int i = 0; contracts != null && i < contracts.getCount(); i++) {
            PledgeDetail2 detail = new PledgeDetail2(this, null);
            detail.setCode(MicroLoanAddPledge.cell(contracts, 2102, i));
            detail.setName(MicroLoanAddPledge.cell(contracts, 36800, i));
            detail.setRatio(MicroLoanAddPledge.cell(contracts, 2125, i));
            detail.setPrice(MicroLoanAddPledge.cell(contracts, 2127, i));
            detail.setMarketValue(MicroLoanAddPledge.cell(contracts, 2129, i));
            detail.setDebtAmount(MicroLoanAddPledge.cell(contracts, 36827, i));
            detail.setAvailableAmount(MicroLoanAddPledge.cell(contracts, 36829, i));
            products.add(detail);
        }
        if (contractRow < 0) {
            contractView.setText("--");
            return;
        }
        PledgeDetail2 detail = products.get(contractRow);
        contractView.setText(PledgeDetail2.codeOf(detail) + "  合同 " + detail.getName() + "  需补充 "
                + detail.getAvailableAmount() + "元");
        statusRequester.request();
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        int position = (Integer) button.getTag();
        if (checked) {
            for (int i = 0; i < stocks.size(); i++) {
                stocks.get(i).setChecked(i == position);
                if (i != position) {
                    stocks.get(i).setPledgeCount(null);
                }
            }
            selectedStock = position;
            for (SingleStockPledgeProductViewHolder holder : holders) {
                if (holder != null && SingleStockPledgeProductViewHolder.getRadioButton(holder) != button) {
                    SingleStockPledgeProductViewHolder.getRadioButton(holder).setChecked(false);
                }
            }
        } else {
            stocks.get(position).setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.microloan_add_pledge_submit) {
            confirm();
            return;
        }
        final int position = MicroLoanAddPledge.rowOf(v);
        if (position < 0) {
            return;
        }
        final EditText input = new EditText(getContext());
        input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        input.setBackgroundResource(R.drawable.set_param_edit_nomal);
        final Dialog dialog = DialogFactory.createDialog(getContext(), "补充数量", input, "取消", "确定");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyShares(position, input.getText().toString().trim());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void applyShares(int position, String text) {
        PledgeStockItem2 item = stocks.get(position);
        long shares;
        long available;
        try {
            shares = Long.parseLong(text);
            available = (long) Double.parseDouble(item.getAvailableCount());
        } catch (RuntimeException e) {
            shares = -1;
            available = 0;
        }
        if (shares <= 0 || shares > available) {
            showRetMsgDialog("您输入的数量有误", null);
            return;
        }
        item.setPledgeCount(String.valueOf(shares));
        item.setChecked(true);
        selectedStock = position;
        for (int i = 0; i < stocks.size(); i++) {
            if (i != position) {
                stocks.get(i).setChecked(false);
                stocks.get(i).setPledgeCount(null);
            }
        }
        pendingReload = true;
        handler.sendEmptyMessage(7);
        orderRequester.scheduleSend(position, String.valueOf(shares));
    }

    private void confirm() {
        if (contractRow < 0) {
            handler.sendEmptyMessage(8);
            return;
        }
        if (selectedStock < 0 || stocks.get(selectedStock).getPledgeCount() == null) {
            showAlter("请选择补充质押的证券并输入补充数量");
            return;
        }
        final PledgeStockItem2 item = stocks.get(selectedStock);
        View view = inflate(getContext(), R.layout.component_microloan_okey, null);
        ((TextView) view.findViewById(R.id.loan_jkje)).setText("合同编号: " + contractValue(36800));
        ((TextView) view.findViewById(R.id.loan_jkzq)).setText(quote == null ? "补充质押证券:"
                : "补充市值: " + formatAmount(this, quote.primaryValue));
        SingleStockPledgeConfirmStockAdapter adapter = new SingleStockPledgeConfirmStockAdapter(this, null);
        List<PledgeStockItem2> chosen = new ArrayList<PledgeStockItem2>();
        chosen.add(item);
        adapter.setStocks(chosen);
        ((ListView) view.findViewById(R.id.loan_product_list)).setAdapter(adapter);
        final Dialog dialog = DialogFactory.createDialog(getContext(), "补充质押确认", view, "取消", "确认");
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                sendAdditions(new String[] {item.getStockCode()}, new long[] {Long.parseLong(item.getPledgeCount())});
            }
        });
        dialog.show();
    }

    @Override
    public void onRemove() {
        super.onRemove();
        statusRequester.stopPolling();
    }
}
