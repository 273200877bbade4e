package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.optimize.DqhtcItem;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Base of the add-pledge pages (补充质押). The contracts that can take more pledge come from
 * 2601/21517 (36800 contract, 2102/2103 stock, 36811 pledged shares, 2127 price, 2129 pledge
 * value, 36827 loan balance, 36806 cover ratio, 36807 warning line, 36829 the value still
 * needed, 36831 business type); the page works on one of them (the one it was opened for, else
 * the first). The stocks the account can add come from 2601/21511 (2102/2103, 2125 pledge rate,
 * 2124 agreement price, 36815 shares it can pledge). An addition is 2601/21518 with
 * reqctrl=5122, 36800, 2102 and 2126 shares, one per stock; the results are shown together.
 * Handler messages of the pages: 1 query the contracts, 2 redraw the list, 5 show a result, 6
 * start again, 8 no contract.
 */
public abstract class MicroLoanAddPledgeBase extends MicroLoanPage implements View.OnClickListener {

    static final int PAGE_CONTRACTS = 21517;
    static final int PAGE_ADD = 21518;

    protected Handler handler;
    /** The contract worked on: its columns by id, or null. */
    protected FundResponse contracts;
    protected int contractRow = -1;
    /** The contract the page was opened for. */
    private String wantedContract;
    /** Replies still awaited for an addition, and what they said. */
    private int pendingReplies;
    private int successCount;
    private StringBuilder results = new StringBuilder();

    public MicroLoanAddPledgeBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.microloan_add_pledge_submit).setOnClickListener(this);
    }

    /** The value of a column of the contract worked on, or null. */
    protected String contractValue(int id) {
        if (contracts == null || contractRow < 0) {
            return null;
        }
        String[] column = contracts.getStringArray(id);
        return column != null && contractRow < column.length ? column[contractRow] : null;
    }

    /** "50%" gives 0.5, "0.5" gives 0.5; text that is no number gives 0. */
    public double transformPersent(String value) {
        if (value == null) {
            return 0;
        }
        String v = value.trim();
        try {
            if (v.endsWith("%")) {
                return Double.parseDouble(v.substring(0, v.length() - 1)) / 100;
            }
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Forgets the choices and the contract and asks for the contracts again. */
    public void resetPageData() {
        contracts = null;
        contractRow = -1;
        clearChoices();
        handler.sendEmptyMessage(1);
    }

    /** Forgets the stocks and amounts chosen. */
    protected abstract void clearChoices();

    /** The contract worked on is known (or there is none): the page shows it and loads the stocks. */
    protected abstract void onContractChosen();

    /** Sends one addition per stock (code, shares); the results are shown together. */
    protected void sendAdditions(String[] codes, long[] shares) {
        String contract = contractValue(36800);
        pendingReplies = codes.length;
        successCount = 0;
        results = new StringBuilder();
        for (int i = 0; i < codes.length; i++) {
            request0(FRAME_TRADE, PAGE_ADD, "reqctrl=5122\r\nctrlcount=3\r\nctrlid_0=36800\r\nctrlvalue_0=" + contract
                    + "\r\nctrlid_1=2102\r\nctrlvalue_1=" + codes[i] + "\r\nctrlid_2=2126\r\nctrlvalue_2=" + shares[i]);
        }
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof DqhtcItem) {
            wantedContract = ((DqhtcItem) param.getValue()).contractNo;
        }
    }

    @Override
    public void onForeground() {
        if (checkTradeLogin()) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse && response.getPageId() == PAGE_CONTRACTS) {
            final FundResponse table = (FundResponse) response;
            post(new Runnable() {
                @Override
                public void run() {
                    chooseContract(table);
                }
            });
        } else if (response instanceof MessageResponse) {
            final MessageResponse reply = (MessageResponse) response;
            post(new Runnable() {
                @Override
                public void run() {
                    collectResult(reply);
                }
            });
        }
    }

    private void chooseContract(FundResponse table) {
        contracts = table;
        contractRow = table.getCount() > 0 ? 0 : -1;
        String[] numbers = table.getStringArray(36800);
        for (int i = 0; numbers != null && wantedContract != null && i < numbers.length; i++) {
            if (wantedContract.equals(numbers[i])) {
                contractRow = i;
            }
        }
        if (contractRow < 0) {
            handler.sendEmptyMessage(8);
        }
        onContractChosen();
    }

    private void collectResult(MessageResponse reply) {
        if (pendingReplies <= 0) {
            handler.sendMessage(handler.obtainMessage(5, reply.getUrl()));
            return;
        }
        if (reply.getCount() == RESULT_OK) {
            successCount++;
        }
        results.append(reply.getUrl()).append('\n');
        pendingReplies--;
        if (pendingReplies == 0) {
            int total = successCount;
            handler.sendMessage(handler.obtainMessage(5, "成功" + total + "条\n" + results.toString().trim()));
        }
    }
}
