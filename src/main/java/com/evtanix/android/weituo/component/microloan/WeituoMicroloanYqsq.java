package com.evtanix.android.weituo.component.microloan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.LoanTypeMap;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.YqsqDialogCloseListener;
import com.evtanix.optimize.YqsqDialogDismissListener;
import com.evtanix.optimize.YqsqHandler;
import com.evtanix.optimize.YqsqListAdapter;
import com.evtanix.optimize.YqsqLoanInfo;
import com.evtanix.optimize.YqsqShowRetMsgTask;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * 延期申请: extends a contract. The contracts that can be extended come from 2601/21529 (36800,
 * 2102, 2103, 36801 loan, 36803 due date); for the chosen one, its extension products (2601/21529
 * with 36800: 36813 product, 36804 days, 36805 rate, 36826 new due date); "确定延期" sends 2601/21529
 * with reqctrl=5122, 36800, 36813 and 36804.
 */
public class WeituoMicroloanYqsq extends MicroLoanPage implements View.OnClickListener {

    private static final int PAGE_EXTEND = 21529;
    private static final String NO_PRODUCT = "该合约暂无延期产品";

    private Handler handler;
    private final ArrayList<YqsqLoanInfo> loanList = new ArrayList<YqsqLoanInfo>();
    private final ArrayList<String> loanTitles = new ArrayList<String>();
    private final ArrayList<String> productList = new ArrayList<String>();
    private final ArrayList<String> productDays = new ArrayList<String>();
    private final ArrayList<String> usefulDates = new ArrayList<String>();
    private YqsqLoanInfo currentLoan;
    private String selectedProduct;
    private Dialog loanDialog;
    private Dialog productDialog;
    private TextView loanView;
    private TextView productView;
    private TextView periodView;
    private TextView dateView;

    public WeituoMicroloanYqsq(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new YqsqHandler(this);
        loanView = (TextView) findViewById(R.id.microloan_yqsq_loan);
        productView = (TextView) findViewById(R.id.microloan_yqsq_product);
        periodView = (TextView) findViewById(R.id.microloan_yqsq_period);
        dateView = (TextView) findViewById(R.id.microloan_yqsq_date);
        loanView.setOnClickListener(this);
        productView.setOnClickListener(this);
        findViewById(R.id.microloan_yqsq_confirm).setOnClickListener(this);
    }

    public static YqsqLoanInfo getCurrentLoan(WeituoMicroloanYqsq page) {
        return page.currentLoan;
    }

    public static void setCurrentLoan(WeituoMicroloanYqsq page, YqsqLoanInfo loan) {
        page.currentLoan = loan;
        page.loanView.setText(loan.title);
    }

    public static ArrayList<YqsqLoanInfo> getLoanList(WeituoMicroloanYqsq page) {
        return page.loanList;
    }

    public static ArrayList<String> getProductList(WeituoMicroloanYqsq page) {
        return page.productList;
    }

    public static String getSelectedProduct(WeituoMicroloanYqsq page) {
        return page.selectedProduct;
    }

    /** Chooses a product (null: none chosen yet) and shows its term and the new due date. */
    public static void setSelectedProduct(WeituoMicroloanYqsq page, String product) {
        page.selectedProduct = product;
        int index = product == null ? -1 : page.productList.indexOf(product);
        page.productView.setText(product == null ? "请选择延期产品" : product);
        page.periodView.setText(index >= 0 ? page.productDays.get(index) + "天" : "--");
        page.dateView.setText(index >= 0 ? page.usefulDates.get(index) : "--");
    }

    /** The term (days) of the chosen product, or null. */
    public static String getExtensionPeriod(WeituoMicroloanYqsq page) {
        int index = page.selectedProduct == null ? -1 : page.productList.indexOf(page.selectedProduct);
        return index >= 0 ? page.productDays.get(index) : null;
    }

    /** The new due dates of the products (in product order). */
    public static ArrayList<String> getUsefulDates(WeituoMicroloanYqsq page) {
        return page.usefulDates;
    }

    public static Dialog getLoanDialog(WeituoMicroloanYqsq page) {
        return page.loanDialog;
    }

    public static Dialog getProductDialog(WeituoMicroloanYqsq page) {
        return page.productDialog;
    }

    /**
     * Without a contract: the contracts that can be extended; with one: its products; with a term
     * too: the extension itself.
     */
    public static void sendExtensionRequest(WeituoMicroloanYqsq page, YqsqLoanInfo loan, String product, String period) {
        if (loan == null) {
            page.request0(FRAME_TRADE, PAGE_EXTEND, "");
        } else if (period == null) {
            page.request0(FRAME_TRADE, PAGE_EXTEND, "ctrlcount=1\r\nctrlid_0=36800\r\nctrlvalue_0=" + loan.remark);
        } else {
            String productCode = product.substring(0, product.indexOf(' ') < 0 ? product.length() : product.indexOf(' '));
            page.request0(FRAME_TRADE, PAGE_EXTEND, "reqctrl=5122\r\nctrlcount=3\r\nctrlid_0=36800\r\nctrlvalue_0="
                    + loan.remark + "\r\nctrlid_1=36813\r\nctrlvalue_1=" + productCode
                    + "\r\nctrlid_2=36804\r\nctrlvalue_2=" + period);
        }
    }

    /** The contracts, or the products of the chosen one. */
    public static void handleReply(WeituoMicroloanYqsq page, FundResponse reply) {
        int rows = Math.max(reply.getCount(), 0);
        if (reply.getStringArray(36813) != null || page.currentLoan != null && reply.getStringArray(36804) != null) {
            page.productList.clear();
            page.productDays.clear();
            page.usefulDates.clear();
            for (int i = 0; i < rows; i++) {
                page.productList.add(cell(reply, 36813, i) + " " + cell(reply, 36804, i) + "天 " + cell(reply, 36805, i));
                page.productDays.add(cell(reply, 36804, i));
                page.usefulDates.add(cell(reply, 36826, i));
            }
            if (page.productList.isEmpty()) {
                page.productList.add(NO_PRODUCT);
                page.productDays.add("");
                page.usefulDates.add("");
            }
            setSelectedProduct(page, page.productList.get(0));
            return;
        }
        page.loanList.clear();
        page.loanTitles.clear();
        for (int i = 0; i < rows; i++) {
            YqsqLoanInfo loan = new YqsqLoanInfo(page, (LoanTypeMap) null);
            loan.remark = cell(reply, 36800, i);
            loan.amount = cell(reply, 36801, i);
            loan.endDate = cell(reply, 36803, i);
            loan.title = loan.remark + " " + cell(reply, 2103, i) + " " + loan.amount + "元";
            loan.setDeadline(loan.endDate);
            page.loanList.add(loan);
            page.loanTitles.add(loan.title);
        }
        if (page.loanList.isEmpty()) {
            page.currentLoan = null;
            page.loanView.setText("--");
            page.handler.sendEmptyMessage(4);
        } else {
            setCurrentLoan(page, page.loanList.get(0));
            page.setUsefulDate2List(page.usefulDates);
            sendExtensionRequest(page, page.currentLoan, null, null);
        }
    }

    private static String cell(FundResponse reply, int id, int row) {
        String[] column = reply.getStringArray(id);
        return column != null && row < column.length && column[row] != null ? column[row] : "";
    }

    /** A new contract was chosen: its products are not known yet. */
    public void setUsefulDate2List(ArrayList<String> dates) {
        dates.clear();
        productList.clear();
        productDays.clear();
        setSelectedProduct(this, null);
    }

    /** The result of an extension; OK loads the contracts again after a success. */
    public void showRetMsgDialog(String msg, int code) {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(getResources().getString(R.string.revise_notice))
                .setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.button_ok), new YqsqDialogDismissListener(this))
                .create();
        if (code == RESULT_OK) {
            currentLoan = null;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    handler.sendEmptyMessage(3);
                }
            });
        }
        dialog.show();
    }

    private Dialog showChoice(String title, ArrayList<String> items, int state) {
        View view = inflate(getContext(), R.layout.view_microloan_choice_list, null);
        ((ListView) view.findViewById(R.id.microloan_choice_list)).setAdapter(new YqsqListAdapter(this, getContext(), items, state));
        Dialog dialog = new Dialog(getContext());
        dialog.setTitle(title);
        dialog.setContentView(view);
        view.findViewById(R.id.microloan_choice_close).setOnClickListener(new YqsqDialogCloseListener(this, dialog));
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.microloan_yqsq_loan) {
            if (loanList.isEmpty()) {
                handler.sendEmptyMessage(4);
            } else {
                loanDialog = showChoice("选择合约", loanTitles, 100);
            }
        } else if (id == R.id.microloan_yqsq_product) {
            if (currentLoan != null && !productList.isEmpty()) {
                productDialog = showChoice("选择延期产品", productList, 200);
            }
        } else if (currentLoan == null) {
            handler.sendEmptyMessage(4);
        } else if (selectedProduct == null || NO_PRODUCT.equals(selectedProduct)) {
            showAlter(NO_PRODUCT.equals(selectedProduct) ? NO_PRODUCT : "请选择延期产品");
        } else {
            handler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void request() {
        if (!isTradeLoggedIn()) {
            handler.sendEmptyMessage(2);
            gotoTradeLogin();
            return;
        }
        currentLoan = null;
        handler.sendEmptyMessage(3);
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(1, response));
        } else if (response instanceof MessageResponse) {
            post(new YqsqShowRetMsgTask(this, (MessageResponse) response));
        }
    }
}
