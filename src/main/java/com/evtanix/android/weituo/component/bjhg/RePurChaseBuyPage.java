package com.evtanix.android.weituo.component.bjhg;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.android.weituo.component.WeituoQueryTablePage;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogUtils;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HideKeyboardTask;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RePurChaseAmountWatcher;
import com.evtanix.optimize.RePurChaseCheckListener;
import com.evtanix.optimize.RePurChaseCodeWatcher;
import com.evtanix.optimize.RePurChaseConfirmTask;
import com.evtanix.optimize.RePurChaseDateListener;
import com.evtanix.optimize.RecordItem;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 报价回购 买入 (page_repurchase_buylist): buys a quote-repo product.
 * <ul>
 * <li>The products (2979/2000: table 2102 code, 2103 name, 36752 days, 36821 yearly rate %) are
 * loaded when the page comes to the front; a typed 6-digit code of one of them asks 2979/2001
 * (ctrl 2102) for the product (ctrl 2103 name, 36821 rate, 36752 days, 36625 available cash).</li>
 * <li>The order (2979/2002: ctrls 2102 code, 2126 amount, and with 预约提前购回 checked 36634 the
 * day of the early repurchase) is answered by text 3020 with the terms to confirm; OK confirms it
 * (2979/2003, RePurChaseConfirmTask); 3004 says it was done.</li>
 * </ul>
 */
public class RePurChaseBuyPage extends MLinearLayout implements View.OnClickListener {

    public static final int FRAME = 2979;
    public static final int PAGE_PRODUCTS = 2000;
    public static final int PAGE_PRODUCT = 2001;
    public static final int PAGE_ORDER = 2002;
    public static final int PAGE_CONFIRM = 2003;

    public static final int CTRL_CODE = 2102;
    public static final int CTRL_NAME = 2103;
    public static final int CTRL_AMOUNT = 2126;
    public static final int CTRL_DAYS = 36752;
    public static final int CTRL_RATE = 36821;
    public static final int CTRL_CASH = 36625;
    public static final int CTRL_DATE = 36634;

    /** Text reply of an order whose terms are to be confirmed. */
    public static final int REPLY_CONFIRM = 3020;
    /** Smallest amount, and the step of amounts. */
    public static final int AMOUNT_UNIT = 1000;

    private EditText codeInput;
    private TextView nameView;
    private TextView rateView;
    private TextView termView;
    private TextView cashView;
    private EditText amountInput;
    private CheckBox extraCheck;
    private View extraLayout;
    private TextView dateView;
    private Button buyButton;

    /** The products of the day (RecordItem: code, name, type = days, price = rate). */
    private final List<RecordItem> codeList = new ArrayList<RecordItem>();
    /** Whether a complete code still has to be looked up. */
    private boolean needQuery = true;
    private String displayDate;
    private String dateValue;

    public RePurChaseBuyPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_PRODUCTS;
        codeInput = (EditText) findViewById(R.id.repurchase_code_et);
        nameView = (TextView) findViewById(R.id.repurchase_name_tv);
        rateView = (TextView) findViewById(R.id.repurchase_rate_tv);
        termView = (TextView) findViewById(R.id.repurchase_term_tv);
        cashView = (TextView) findViewById(R.id.repurchase_cash_tv);
        amountInput = (EditText) findViewById(R.id.repurchase_amount_et);
        extraCheck = (CheckBox) findViewById(R.id.repurchase_extra_cb);
        extraLayout = findViewById(R.id.repurchase_extra_layout);
        dateView = (TextView) findViewById(R.id.repurchase_date_tv);
        buyButton = (Button) findViewById(R.id.repurchase_buy_btn);
        codeInput.addTextChangedListener(new RePurChaseCodeWatcher(this));
        amountInput.addTextChangedListener(new RePurChaseAmountWatcher(this));
        extraCheck.setOnCheckedChangeListener(new RePurChaseCheckListener(this));
        dateView.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        setExtraVisibility(this, View.INVISIBLE);
    }

    // ---- accessors of the page's helpers ----

    public static int getInstanceId(RePurChaseBuyPage page) {
        return page.getInstanceId();
    }

    public static EditText getCodeInput(RePurChaseBuyPage page) {
        return page.codeInput;
    }

    public static EditText getAmountInput(RePurChaseBuyPage page) {
        return page.amountInput;
    }

    public static TextView getNameView(RePurChaseBuyPage page) {
        return page.nameView;
    }

    public static TextView getRateView(RePurChaseBuyPage page) {
        return page.rateView;
    }

    public static TextView getTermView(RePurChaseBuyPage page) {
        return page.termView;
    }

    public static TextView getDateView(RePurChaseBuyPage page) {
        return page.dateView;
    }

    public static List<RecordItem> getCodeList(RePurChaseBuyPage page) {
        return page.codeList;
    }

    public static boolean isNeedQuery(RePurChaseBuyPage page) {
        return page.needQuery;
    }

    public static void setNeedQuery(RePurChaseBuyPage page, boolean need) {
        page.needQuery = need;
    }

    /** Shows (VISIBLE) or hides (INVISIBLE) the early-repurchase day. */
    public static void setExtraVisibility(RePurChaseBuyPage page, int visibility) {
        page.extraLayout.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            page.dateValue = null;
            page.displayDate = null;
            page.dateView.setText("");
        }
    }

    public static String getDisplayDate(RePurChaseBuyPage page) {
        return page.displayDate;
    }

    public static void setDisplayDate(RePurChaseBuyPage page, String date) {
        page.displayDate = date;
    }

    public static void setDateValue(RePurChaseBuyPage page, String date) {
        page.dateValue = date;
    }

    /** yyyy-MM-dd of a picker's date (month from 0). */
    public static String formatDisplayDate(RePurChaseBuyPage page, int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day);
    }

    /** yyyyMMdd of a picker's date (month from 0), as the request carries it. */
    public static String formatDateValue(RePurChaseBuyPage page, int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month + 1, day);
    }

    // ---- requests and replies ----

    @Override
    public void onForeground() {
    }

    /** Loads the products (the trading login first). */
    @Override
    public void request() {
        if (!WeituoQueryTablePage.isLoggedIn()) {
            WeituoQueryTablePage.openLogin();
            return;
        }
        super.request();
    }

    @Override
    public void handleTableDataReply(FundResponse table) {
        codeList.clear();
        String[] codes = table.getStringArray(CTRL_CODE);
        String[] names = table.getStringArray(CTRL_NAME);
        String[] days = table.getStringArray(CTRL_DAYS);
        String[] rates = table.getStringArray(CTRL_RATE);
        int count = codes == null ? 0 : Math.min(Math.max(table.getCount(), 0), codes.length);
        for (int i = 0; i < count; i++) {
            RecordItem item = new RecordItem();
            item.setCode(codes[i]);
            item.setName(names != null && i < names.length ? names[i] : "");
            item.setType(days != null && i < days.length ? days[i] : "");
            item.setPrice(rates != null && i < rates.length ? rates[i] : "");
            codeList.add(item);
        }
        needQuery = true;
        String code = codeInput.getText().toString();
        if (code.length() == 6) {
            codeInput.setText(code);
        }
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply ctrl) {
        String name = ctrl.getCtrlContent(CTRL_NAME);
        if (name == null) {
            return;
        }
        nameView.setText(name);
        String rate = ctrl.getCtrlContent(CTRL_RATE);
        rateView.setText(rate == null ? "" : rate + "%");
        String days = ctrl.getCtrlContent(CTRL_DAYS);
        termView.setText(days == null ? "" : days + "天");
        String cash = ctrl.getCtrlContent(CTRL_CASH);
        if (cash != null) {
            cashView.setText(cash);
        }
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        if (reply.getCount() == REPLY_CONFIRM) {
            post(new RePurChaseConfirmTask(this, reply.getName(), reply.getUrl()));
        } else {
            DialogUtils.showDialog(getContext(), reply.getName(), reply.getUrl(),
                    getResources().getString(R.string.ok_str), null);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == dateView) {
            Calendar now = Calendar.getInstance();
            new DatePickerDialog(getContext(), new RePurChaseDateListener(this), now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
        } else if (v == buyButton) {
            post(new HideKeyboardTask(this, amountInput));
            String error = checkInput();
            if (error != null) {
                DialogUtils.showDialog(getContext(), getResources().getString(R.string.notice), error,
                        getResources().getString(R.string.ok_str), null);
                return;
            }
            StringBuilder text = new StringBuilder();
            int count = extraCheck.isChecked() ? 3 : 2;
            text.append("ctrlcount=").append(count)
                    .append("\nctrlid_0=").append(CTRL_CODE).append("\nctrlvalue_0=").append(codeInput.getText())
                    .append("\nctrlid_1=").append(CTRL_AMOUNT).append("\nctrlvalue_1=").append(amountInput.getText());
            if (extraCheck.isChecked()) {
                text.append("\nctrlid_2=").append(CTRL_DATE).append("\nctrlvalue_2=").append(dateValue);
            }
            request0(PAGE_ORDER, text.toString());
        }
    }

    /** The reason the order can't be sent, or null. */
    String checkInput() {
        String code = codeInput.getText().toString();
        if (code.length() != 6 || nameView.getText().length() == 0) {
            return "请输入正确的产品代码";
        }
        long amount;
        try {
            amount = Long.parseLong(amountInput.getText().toString());
        } catch (NumberFormatException e) {
            return "请输入购买金额";
        }
        if (amount < AMOUNT_UNIT || amount % AMOUNT_UNIT != 0) {
            return "购买金额须为" + AMOUNT_UNIT + "元的整数倍";
        }
        if (extraCheck.isChecked() && dateValue == null) {
            return "请选择预约购回日期";
        }
        return null;
    }
}
