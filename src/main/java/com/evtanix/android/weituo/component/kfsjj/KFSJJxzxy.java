package com.evtanix.android.weituo.component.kfsjj;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.DateHandler;
import com.evtanix.optimize.DateSetListener;
import com.evtanix.optimize.DialogInfo;
import com.evtanix.optimize.FixedAmountSelectListener;
import com.evtanix.optimize.FixedAmountTypeDialogTask;
import com.evtanix.optimize.FixedConfirmDialogTask;
import com.evtanix.optimize.FundCodeDialogTask;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HideInputMethodTask;
import com.evtanix.optimize.ListItemSelectListener;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PaymentModeDialogTask;
import com.evtanix.optimize.PeriodSelectListener;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.ReviseNoticeTask;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A new fixed investment plan of an open-ended fund (定期定额申购, frame 3120): the funds that take
 * plans (page 20466: 2102 code, 2103 name, 36683 charging), the kind of plan, the charging, the
 * first deduction day and the amount; the plan is sent to page 20467 (2102 code, 2126 amount,
 * 36633 first day yyyyMMdd, 36682 kind, 36684 charging). On success (3004) OK leads to the plans
 * (2619).
 */
public class KFSJJxzxy extends MLinearLayout implements View.OnClickListener {

    public static final int FRAME = 3119;
    public static final int PAGE_FUNDS = 20466;
    public static final int PAGE_ADD = 20467;

    /** The kinds of fixed plans. */
    public final String[] fixedTypeNames = {"每月定投", "每两周定投", "每周定投"};
    /** The funds: code (title), name (message), charging (button text). */
    public final List<DialogInfo> fundList = new ArrayList<DialogInfo>();

    private final DateHandler handler = new DateHandler(this);
    private TextView fundCodeView;
    private TextView fixedTypeView;
    private TextView paymentModeView;
    private TextView dateView;
    private EditText amountEdit;
    private String[] fundItems;
    private int fundIndex = -1;
    private int fixedTypeIndex = 0;
    private int paymentModeIndex = 0;
    private String displayDate;
    private String dateValue;
    private String noticeMessage;
    private final ListItemSelectListener fixedTypeListener = new ListItemSelectListener(this, 0);
    private final PeriodSelectListener fundListener = new PeriodSelectListener(this, 0);
    private final FixedAmountSelectListener paymentModeListener = new FixedAmountSelectListener(this, 0);

    public KFSJJxzxy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_FUNDS;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        fundCodeView = (TextView) findViewById(R.id.kfsjj_dt_fund);
        fixedTypeView = (TextView) findViewById(R.id.kfsjj_dt_type);
        paymentModeView = (TextView) findViewById(R.id.kfsjj_dt_charge);
        dateView = (TextView) findViewById(R.id.kfsjj_dt_date);
        amountEdit = (EditText) findViewById(R.id.kfsjj_dt_amount);
        fixedTypeView.setText(fixedTypeNames[0]);
        fundCodeView.setOnClickListener(this);
        fixedTypeView.setOnClickListener(this);
        paymentModeView.setOnClickListener(this);
        dateView.setOnClickListener(this);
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
            Message msg = handler.obtainMessage(3, response);
            handler.sendMessage(msg);
        } else {
            super.receive(response);
        }
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        noticeMessage = reply.getUrl();
        if (reply.getCount() == 3004) {
            post(new ReviseNoticeTask(this, reply.getCount()));
        } else {
            post(new FixedConfirmDialogTask(this, reply.getName(), reply.getUrl()));
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        post(new HideInputMethodTask(this, amountEdit));
        int id = v.getId();
        if (id == R.id.kfsjj_dt_fund) {
            if (!fundList.isEmpty()) {
                post(new FundCodeDialogTask(this));
            }
        } else if (id == R.id.kfsjj_dt_type) {
            post(new FixedAmountTypeDialogTask(this));
        } else if (id == R.id.kfsjj_dt_charge) {
            if (fundIndex >= 0) {
                post(new PaymentModeDialogTask(this));
            }
        } else if (id == R.id.kfsjj_dt_date) {
            Calendar c = Calendar.getInstance();
            new DatePickerDialog(getContext(), new DateSetListener(this), c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.kfsjj_dt_submit) {
            submit();
        }
    }

    private void submit() {
        String amount = amountEdit.getText().toString().trim();
        if (fundIndex < 0) {
            post(new FixedConfirmDialogTask(this, "提示", "请选择基金代码"));
            return;
        }
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            post(new FixedConfirmDialogTask(this, "提示", "请输入正确的定投金额"));
            return;
        }
        request0(PAGE_ADD, "ctrlcount=5\nctrlid_0=2102\nctrlvalue_0=" + fundList.get(fundIndex).getTitle()
                + "\nctrlid_1=2126\nctrlvalue_1=" + amount + "\nctrlid_2=36633\nctrlvalue_2=" + dateValue
                + "\nctrlid_3=36682\nctrlvalue_3=" + fixedTypeIndex + "\nctrlid_4=36684\nctrlvalue_4=" + paymentModeIndex);
    }

    private void showFunds(FundResponse reply) {
        fundList.clear();
        fundItems = null;
        fundIndex = -1;
        String[] codes = reply.getStringArray(2102);
        String[] names = reply.getStringArray(2103);
        String[] charges = reply.getStringArray(36683);
        for (int i = 0; codes != null && i < reply.getCount(); i++) {
            DialogInfo info = new DialogInfo(this);
            info.setTitle(codes[i]);
            info.setMessage(names == null ? "" : names[i]);
            info.setButtonText(charges == null ? "前端收费" : charges[i]);
            fundList.add(info);
        }
        fundCodeView.setText(fundList.isEmpty() ? "暂无可定投基金" : "请选择基金");
    }

    public static void handleNewsBundle(KFSJJxzxy page, FundResponse reply) {
        page.showFunds(reply);
    }

    public static String formatDisplayDate(KFSJJxzxy page, int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day);
    }

    public static String formatDateValue(KFSJJxzxy page, int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month + 1, day);
    }

    public static TextView getDateView(KFSJJxzxy page) {
        return page.dateView;
    }

    public static String getDisplayDate(KFSJJxzxy page) {
        return page.displayDate;
    }

    public static void setDisplayDate(KFSJJxzxy page, String date) {
        page.displayDate = date;
    }

    public static void setDateValue(KFSJJxzxy page, String date) {
        page.dateValue = date;
    }

    public static int getFixedTypeIndex(KFSJJxzxy page) {
        return page.fixedTypeIndex;
    }

    public static void setFixedTypeIndex(KFSJJxzxy page, int index) {
        page.fixedTypeIndex = index;
    }

    public static ListItemSelectListener getFixedTypeListener(KFSJJxzxy page) {
        return page.fixedTypeListener;
    }

    public static TextView getFixedTypeView(KFSJJxzxy page) {
        return page.fixedTypeView;
    }

    public static TextView getFundCodeView(KFSJJxzxy page) {
        return page.fundCodeView;
    }

    public static int getFundIndex(KFSJJxzxy page) {
        return page.fundIndex;
    }

    /** A fund was chosen: its charging is the only one offered, and chosen. */
    public static void setFundIndex(KFSJJxzxy page, int index) {
        page.fundIndex = index;
        page.paymentModeIndex = 0;
        page.paymentModeView.setText(page.fundList.get(index).getButtonText());
    }

    public static String[] getFundItems(KFSJJxzxy page) {
        return page.fundItems;
    }

    public static void setFundItems(KFSJJxzxy page, String[] items) {
        page.fundItems = items;
    }

    public static PeriodSelectListener getFundListener(KFSJJxzxy page) {
        return page.fundListener;
    }

    public static String getNoticeMessage(KFSJJxzxy page) {
        return page.noticeMessage;
    }

    public static int getPaymentModeIndex(KFSJJxzxy page) {
        return page.paymentModeIndex;
    }

    public static void setPaymentModeIndex(KFSJJxzxy page, int index) {
        page.paymentModeIndex = index;
    }

    public static FixedAmountSelectListener getPaymentModeListener(KFSJJxzxy page) {
        return page.paymentModeListener;
    }
}
