package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RzrqZjhkMessageHandler;
import com.evtanix.optimize.RzrqZjhkRefreshScheduler;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.HashMap;

/**
 * 直接还券: gives lent shares back from the shares held in the credit account. The open lending
 * contracts are listed (2604/20141); a tap takes one (its code, the shares owed, the price); with
 * 指定还券 checked the return goes to that contract only, and the contracts of a code are asked
 * for (2604/1968, reqtype 262144 with 2102: 2135 the contract numbers, 36709 the shares owed,
 * one per line). The stock's price is kept fresh while the form shows (2604/1966). The return is
 * sent as 2604/1967 (2102 code, 2126 shares, 2135 the contract or empty); a success reloads.
 */
public class RzrqZjhk extends RzrqTablePage implements RzrqStockQuery.Listener {

    public static final int PAGE_QUOTE = 1966;
    public static final int PAGE_RETURN = 1967;
    public static final int PAGE_CONTRACTS = 1968;

    private static final int WHAT_SHOW_FORM = 1;
    private static final int WHAT_CTRL = 2;
    private static final int WHAT_TEXT = 3;
    private static final int WHAT_LOGIN = 4;
    private static final int WHAT_FILL = 5;
    private static final int WHAT_TREND = 6;
    private static final int WHAT_CODE = 7;
    private static final int WHAT_CLEAR = 8;
    private static final int WHAT_TABLE = 10;

    /** A lending contract taken from the list: its number and "code:owed" of its shares. */
    public static final class Contract {
        private final String contractId;
        public final String hmzjhqFzsl;

        Contract(String contractId, String owed) {
            this.contractId = contractId;
            this.hmzjhqFzsl = owed;
        }

        public String getContractId() {
            return contractId;
        }
    }

    private Handler handler;
    private TextView emptyTipView;
    private LinearLayout contentLayout;
    private LinearLayout buttonLayout;
    private TextView titleView;
    private LinearLayout secondTitleLayout;
    private TextView secondTitleView;
    private CheckBox assignRepayButton;
    private EditText codeEdit;
    private TextView nameView;
    private TextView priceView;
    private EditText quantityView;
    private TextView infoView;
    private TextView contractIdView;
    private LinearLayout quoteLayout;
    private TextView firstDetailView;
    private TextView secondDetailView;
    private TextView thirdDetailView;
    private TextView fourthDetailView;
    private RzrqStockQuery quoteComponent;
    private RzrqZjhkRefreshScheduler refreshScheduler;
    private final HashMap<String, Integer> quantityMap = new HashMap<String, Integer>();
    private Contract selectedContract;
    private String pendingQuantity;
    private boolean manualInput;
    private boolean codeFilled;
    private boolean detailRequested;
    private String lastPrice;

    public RzrqZjhk(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = RzrqDebtQueryPage.PAGE_LENDING;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new RzrqZjhkMessageHandler(this);
        emptyTipView = (TextView) findViewById(R.id.rzrq_empty_tip);
        contentLayout = (LinearLayout) findViewById(R.id.rzrq_content);
        buttonLayout = (LinearLayout) findViewById(R.id.rzrq_buttons);
        titleView = (TextView) findViewById(R.id.rzrq_query_title);
        secondTitleLayout = (LinearLayout) findViewById(R.id.rzrq_second_title_layout);
        secondTitleView = (TextView) findViewById(R.id.rzrq_second_title);
        assignRepayButton = (CheckBox) findViewById(R.id.rzrq_assign_cb);
        codeEdit = (EditText) findViewById(R.id.stockcode_et);
        nameView = (TextView) findViewById(R.id.rzrq_stock_name);
        priceView = (TextView) findViewById(R.id.rzrq_price);
        quantityView = (EditText) findViewById(R.id.rzrq_quantity_et);
        infoView = (TextView) findViewById(R.id.rzrq_info);
        contractIdView = (TextView) findViewById(R.id.rzrq_contract_id);
        quoteLayout = (LinearLayout) findViewById(R.id.rzrq_quote_layout);
        firstDetailView = (TextView) findViewById(R.id.rzrq_detail1);
        secondDetailView = (TextView) findViewById(R.id.rzrq_detail2);
        thirdDetailView = (TextView) findViewById(R.id.rzrq_detail3);
        fourthDetailView = (TextView) findViewById(R.id.rzrq_detail4);
        quoteComponent = new RzrqStockQuery(this, FRAME_CREDIT, PAGE_QUOTE);
        refreshScheduler = new RzrqZjhkRefreshScheduler(this);
        codeEdit.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                if (s.length() == 6 && !codeFilled) {
                    handler.sendMessage(handler.obtainMessage(WHAT_CODE, s.toString()));
                }
                codeFilled = false;
            }
        });
        assignRepayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contractIdView.setText(isContractMode(RzrqZjhk.this) && selectedContract != null
                        ? selectedContract.getContractId() : "");
            }
        });
        findViewById(R.id.rzrq_entrust).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void request() {
        if (checkCreditLogin(handler, WHAT_LOGIN)) {
            request0("ctrlcount=1\nctrlid_0=36700\nctrlvalue_0=0");
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        refreshScheduler.cancel();
        com.evtanix.optimize.RequestRegistry.removeInstance(quoteComponent);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_TABLE, response));
        } else if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(WHAT_CTRL, response));
        } else if (response instanceof MessageResponse) {
            handler.sendMessage(handler.obtainMessage(WHAT_TEXT, response));
        }
    }

    @Override
    public void onStock(CtrlDataReply reply) {
        handler.sendMessage(handler.obtainMessage(WHAT_CTRL, reply));
    }

    @Override
    public void onStockRefused(MessageResponse reply) {
        handler.sendMessage(handler.obtainMessage(WHAT_TEXT, reply));
    }

    /** A tapped contract: code:shares owed:price into the form. */
    @Override
    public void notifyItemClick(int position) {
        int row = rowOf(position);
        if (row < 0) {
            return;
        }
        selectedContract = new Contract(valueAt(row, 2135), valueAt(row, 2102) + ":" + valueAt(row, 36709));
        quantityMap.clear();
        handler.sendMessage(handler.obtainMessage(WHAT_FILL, valueAt(row, 2102) + ":" + valueAt(row, 36709)));
    }

    /** The open lending contracts: the form shows once there are some. */
    public void handleTableData(FundResponse reply) {
        com.evtanix.optimize.BaseListModel contracts = new com.evtanix.optimize.BaseListModel(this);
        fillModel(contracts, reply);
        if (header != null) {
            header.setModel(contracts);
            header.setValues(contracts.names, contracts.ids);
        }
        simpleListAdapter.notifyDataSetChanged();
        if (contracts.rowCount > 0) {
            handler.sendEmptyMessage(WHAT_SHOW_FORM);
        } else {
            emptyTipView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
        }
    }

    private void submit() {
        String code = codeEdit.getText().toString();
        String shares = quantityView.getText().toString().trim();
        if (code.length() != 6 || shares.length() == 0) {
            showMsgDialog(MSG_TYPE_NOTICE, "请输入证券代码和还券数量");
            return;
        }
        String contract = isContractMode(this) && selectedContract != null ? selectedContract.getContractId() : "";
        request0(PAGE_RETURN, "ctrlcount=3\nctrlid_0=2102\nctrlvalue_0=" + code + "\nctrlid_1=2126\nctrlvalue_1=" + shares
                + "\nctrlid_2=2135\nctrlvalue_2=" + contract);
        handler.sendEmptyMessage(WHAT_CLEAR);
    }

    /** The stock's quote, or the contracts of a code (2135 / 36709, a line each). */
    public static void handleCtrlDataReply(RzrqZjhk page, CtrlDataReply reply) {
        if (reply.getValue(2135) != null) {
            String[] ids = reply.getValue(2135).split("\n");
            String[] owed = reply.getValue(36709) == null ? new String[0] : reply.getValue(36709).split("\n");
            page.detailRequested = true;
            page.infoView.setText(ids.length + "笔合约");
            if (ids.length > 0 && owed.length > 0) {
                page.selectedContract = new Contract(ids[0], page.codeEdit.getText() + ":" + owed[0]);
                page.contractIdView.setText(ids[0]);
            }
            return;
        }
        if (reply.getValue(2103) != null) {
            page.nameView.setText(reply.getValue(2103));
            String price = reply.getValue(3616);
            if (price != null) {
                page.lastPrice = page.priceView.getText().toString();
                page.priceView.setText(price);
                page.handler.sendEmptyMessage(WHAT_TREND);
            }
            page.quoteLayout.setVisibility(View.VISIBLE);
        }
    }

    /** A text: shown; a success reloads the contracts. */
    public static void handleNewsEntry(RzrqZjhk page, MessageResponse reply) {
        page.showMsgDialog(MSG_TYPE_NOTICE, reply.getUrl(), reply.getCount() == TEXT_OK);
    }

    /** The price's colour follows its move since the last quote. */
    public static void updateTrend(RzrqZjhk page) {
        try {
            double now = Double.parseDouble(page.priceView.getText().toString());
            double before = Double.parseDouble(page.lastPrice);
            page.priceView.setTextColor(now > before ? 0xFFE93030 : now < before ? 0xFF009900 : 0xFF333333);
        } catch (NumberFormatException | NullPointerException e) {
            page.priceView.setTextColor(0xFF333333);
        }
    }

    /** The shares owed per code of the selected contract ("code:owed;code:owed"). */
    public static void fillQuantityMap(RzrqZjhk page, String owedByCode) {
        for (String entry : owedByCode.split(";")) {
            String[] pair = entry.split(":");
            try {
                page.quantityMap.put(pair[0], Integer.valueOf(pair[1].trim()));
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // not a count
            }
        }
    }

    /** A code typed: its quote is kept fresh, and in contract mode its contracts are asked for. */
    public static void resetState(RzrqZjhk page) {
        page.detailRequested = false;
        page.quoteComponent.setStockInfo(new StockInfo(null, page.codeEdit.getText().toString()));
        page.refreshScheduler.request();
    }

    public static boolean isContractMode(RzrqZjhk page) {
        return page.assignRepayButton.isChecked();
    }

    /** The shares owed fill the quantity unless the user typed one. */
    public static boolean isQuantityAuto(RzrqZjhk page) {
        return !page.manualInput || page.quantityView.length() == 0;
    }

    public static boolean isDetailRequested(RzrqZjhk page) {
        return page.detailRequested;
    }

    public static void setDetailRequested(RzrqZjhk page, boolean requested) {
        page.detailRequested = requested;
    }

    public static void setManualInput(RzrqZjhk page, boolean manual) {
        page.manualInput = manual;
    }

    /** The code is put in by the page (it is not taken as typed). */
    public static void setCodeFilled(RzrqZjhk page, boolean filled) {
        page.codeFilled = filled;
    }

    public static String getPendingQuantity(RzrqZjhk page) {
        return page.pendingQuantity;
    }

    public static void setPendingQuantity(RzrqZjhk page, String quantity) {
        page.pendingQuantity = quantity;
    }

    public static HashMap<String, Integer> getQuantityMap(RzrqZjhk page) {
        return page.quantityMap;
    }

    public static Contract getSelectedContract(RzrqZjhk page) {
        if (page.selectedContract == null) {
            page.selectedContract = new Contract("", "");
        }
        return page.selectedContract;
    }

    public static String getTitleText(RzrqZjhk page) {
        return page.getResources().getString(R.string.rzrq_direct_return);
    }

    public static TextView getTitleView(RzrqZjhk page) {
        return page.titleView;
    }

    public static LinearLayout getSecondTitleLayout(RzrqZjhk page) {
        return page.secondTitleLayout;
    }

    public static TextView getSecondTitleView(RzrqZjhk page) {
        return page.secondTitleView;
    }

    public static CheckBox getAssignRepayButton(RzrqZjhk page) {
        return page.assignRepayButton;
    }

    public static TextView getEmptyTipView(RzrqZjhk page) {
        return page.emptyTipView;
    }

    public static LinearLayout getContentLayout(RzrqZjhk page) {
        return page.contentLayout;
    }

    public static LinearLayout getButtonLayout(RzrqZjhk page) {
        return page.buttonLayout;
    }

    public static EditText getCodeEdit(RzrqZjhk page) {
        return page.codeEdit;
    }

    public static TextView getNameView(RzrqZjhk page) {
        return page.nameView;
    }

    public static TextView getPriceView(RzrqZjhk page) {
        return page.priceView;
    }

    public static EditText getQuantityView(RzrqZjhk page) {
        return page.quantityView;
    }

    public static TextView getInfoView(RzrqZjhk page) {
        return page.infoView;
    }

    public static TextView getContractIdView(RzrqZjhk page) {
        return page.contractIdView;
    }

    public static LinearLayout getQuoteLayout(RzrqZjhk page) {
        return page.quoteLayout;
    }

    public static RzrqStockQuery getQuoteComponent(RzrqZjhk page) {
        return page.quoteComponent;
    }

    public static RzrqZjhkRefreshScheduler getRefreshScheduler(RzrqZjhk page) {
        return page.refreshScheduler;
    }

    public static TextView getFirstDetailView(RzrqZjhk page) {
        return page.firstDetailView;
    }

    public static TextView getSecondDetailView(RzrqZjhk page) {
        return page.secondDetailView;
    }

    public static TextView getThirdDetailView(RzrqZjhk page) {
        return page.thirdDetailView;
    }

    public static TextView getFourthDetailView(RzrqZjhk page) {
        return page.fourthDetailView;
    }

    public static int getInstanceId(RzrqZjhk page) {
        return page.getInstanceId();
    }
}
