package com.evtanix.android.component.kfsjjdt;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.CodeTruncateWatcher;
import com.evtanix.optimize.CodeValidateWatcher;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DismissOnClickListener;
import com.evtanix.optimize.DjMessageHandler;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HideKeyboardRunnable;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PanelEndDateListener;
import com.evtanix.optimize.PanelStartDateListener;
import com.evtanix.optimize.ResetFormRunnable;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SetSpinnerItemsRunnable;
import com.evtanix.optimize.ShowRepurchaseConfirmRunnable;
import com.evtanix.optimize.ShowReturnMessageRunnable;
import com.evtanix.optimize.StartDateFetcher;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Registering a fixed investment plan (基金定投登记, frame 3119): a fund typed or chosen from the
 * funds that take plans (page 20466), answered with its name and terms (page 20465: 2103, 36683);
 * the amount, the deduction day, the period in months, the number of deductions, the first and
 * last day (the first from the server's clock, the last {@link #YEAR_SPAN} years on) and a remark.
 * The plan is checked (page 20468 with the form; 3016 asks to confirm) and registered on confirm
 * (page 20468 without controls); 3004 reports it done and empties the form.
 */
public class KFSJJjjdtDJ extends MLinearLayout implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    public static final int FRAME = 3119;
    public static final int PAGE_FUNDS = 20466;
    public static final int PAGE_FUND = 20465;
    public static final int PAGE_REGISTER = 20468;
    public static final int YEAR_SPAN = 3;
    private static final String DEFAULT_CODE_TEXT = "请选择基金";

    private final DjMessageHandler handler = new DjMessageHandler(this);
    private EditText codeEdit;
    private TextView codeSelect;
    private Spinner fundSpinner;
    private TextView nameView;
    private TextView infoView;
    private EditText remarkView;
    private EditText amountField;
    private EditText dayField;
    private EditText periodField;
    private EditText countField;
    private TextView startDateView;
    private TextView endDateView;
    private String startDate;
    private String endDate;
    private String startDateValue;
    private String endDateValue;
    private String[] fundCodes = new String[0];
    private boolean codeQueryEnabled = true;
    private String selectedValue = "";
    private String selectedName = "";
    private String selectedInfo = "";

    public KFSJJjjdtDJ(Context context, AttributeSet attrs) {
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
        codeEdit = (EditText) findViewById(R.id.kfsjj_dt_code);
        codeSelect = (TextView) findViewById(R.id.kfsjj_dt_fund);
        fundSpinner = (Spinner) findViewById(R.id.kfsjj_dt_fund_spinner);
        nameView = (TextView) findViewById(R.id.kfsjj_dt_name);
        infoView = (TextView) findViewById(R.id.kfsjj_dt_info);
        remarkView = (EditText) findViewById(R.id.kfsjj_dt_remark);
        amountField = (EditText) findViewById(R.id.kfsjj_dt_amount);
        dayField = (EditText) findViewById(R.id.kfsjj_dt_day);
        periodField = (EditText) findViewById(R.id.kfsjj_dt_period);
        countField = (EditText) findViewById(R.id.kfsjj_dt_count);
        startDateView = (TextView) findViewById(R.id.kfsjj_dt_date);
        endDateView = (TextView) findViewById(R.id.kfsjj_dt_end_date);
        codeEdit.addTextChangedListener(new CodeValidateWatcher(this));
        codeSelect.addTextChangedListener(new CodeTruncateWatcher(this));
        fundSpinner.setOnItemSelectedListener(this);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        findViewById(R.id.kfsjj_dt_submit).setOnClickListener(this);
        Calendar today = Calendar.getInstance();
        setDates(today);
        new Thread(new StartDateFetcher(this)).start();
        post(new ResetFormRunnable(this, true, true));
    }

    private void setDates(Calendar day) {
        Calendar c = (Calendar) day.clone();
        startDate = formatDate(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        startDateValue = formatDateValue(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        c.add(Calendar.YEAR, YEAR_SPAN);
        endDate = formatDate(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        endDateValue = formatDateValue(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        startDateView.setText(startDate);
        endDateView.setText(endDate);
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
            handler.sendMessage(handler.obtainMessage(7, response));
        } else if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(4, response));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            if (text.getCount() == 3016) {
                post(new ShowRepurchaseConfirmRunnable(this, text.getName(), text.getUrl()));
            } else {
                post(new ShowReturnMessageRunnable(this, text.getCount(), text.getUrl()));
            }
        }
    }

    /** Shows a server answer; a registration done (3004) empties the form. */
    public void showRetMsgDialog(int code, String message) {
        new AlertDialog.Builder(getContext()).setTitle(getResources().getString(R.string.revise_notice))
                .setMessage(message).setPositiveButton("确定", new DismissOnClickListener(this)).show();
        if (code == 3004) {
            post(new ResetFormRunnable(this, true, true));
        }
    }

    @Override
    public void onClick(View v) {
        post(new HideKeyboardRunnable(this, codeEdit));
        int id = v.getId();
        Calendar c = Calendar.getInstance();
        if (id == R.id.kfsjj_dt_date) {
            new DatePickerDialog(getContext(), new PanelStartDateListener(this), c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.kfsjj_dt_end_date) {
            c.add(Calendar.YEAR, YEAR_SPAN);
            new DatePickerDialog(getContext(), new PanelEndDateListener(this), c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.kfsjj_dt_submit) {
            submit();
        }
    }

    private void submit() {
        String amount = amountField.getText().toString().trim();
        String day = dayField.getText().toString().trim();
        int dayValue;
        try {
            dayValue = Integer.parseInt(day);
        } catch (NumberFormatException e) {
            dayValue = 0;
        }
        String message = null;
        if (selectedValue.length() != 6) {
            message = "请输入或选择基金代码";
        } else if (amount.length() == 0 || "0".equals(amount)) {
            message = "请输入定投金额";
        } else if (dayValue < 1 || dayValue > 28) {
            message = "扣款日应为1到28日";
        } else if (startDateValue.compareTo(endDateValue) > 0) {
            message = "结束日期不能早于开始日期";
        }
        if (message != null) {
            showRetMsgDialog(0, message);
            return;
        }
        request0(PAGE_REGISTER, "ctrlcount=8\nctrlid_0=2102\nctrlvalue_0=" + selectedValue
                + "\nctrlid_1=2126\nctrlvalue_1=" + amount + "\nctrlid_2=36687\nctrlvalue_2=" + dayValue
                + "\nctrlid_3=36688\nctrlvalue_3=" + periodField.getText().toString().trim()
                + "\nctrlid_4=36689\nctrlvalue_4=" + countField.getText().toString().trim()
                + "\nctrlid_5=36633\nctrlvalue_5=" + startDateValue + "\nctrlid_6=36634\nctrlvalue_6=" + endDateValue
                + "\nctrlid_7=36690\nctrlvalue_7=" + remarkView.getText().toString().trim());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0 && position <= fundCodes.length) {
            codeSelect.setText((String) parent.getItemAtPosition(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void query(String code) {
        selectedValue = code;
        request0(PAGE_FUND, "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
    }

    private void showFunds(FundResponse reply) {
        String[] codes = reply.getStringArray(2102);
        String[] names = reply.getStringArray(2103);
        int count = codes == null ? 0 : reply.getCount();
        fundCodes = new String[count];
        String[] items = new String[count + 1];
        items[0] = DEFAULT_CODE_TEXT;
        for (int i = 0; i < count; i++) {
            fundCodes[i] = codes[i];
            items[i + 1] = codes[i] + " " + (names == null ? "" : names[i]);
        }
        post(new SetSpinnerItemsRunnable(this, items, fundSpinner, 0));
    }

    private void showFund(CtrlDataReply reply) {
        String name = reply.getCtrlValue(2103);
        String info = reply.getCtrlValue(36683);
        selectedName = name == null ? "" : name;
        selectedInfo = info == null ? "" : info;
        nameView.setText(selectedName);
        infoView.setText(selectedInfo);
    }

    public static Handler getHandler(KFSJJjjdtDJ panel) {
        return panel.handler;
    }

    /** The id under which the panel's replies come back. */
    public static int getRequestParam(KFSJJjjdtDJ panel) {
        return panel.getInstanceId();
    }

    public static void handleCode(KFSJJjjdtDJ panel, String code) {
        panel.query(code);
    }

    public static void handleNewsBundle(KFSJJjjdtDJ panel, FundResponse reply) {
        panel.showFunds(reply);
    }

    public static void handleCtrlDataReply(KFSJJjjdtDJ panel, CtrlDataReply reply) {
        panel.showFund(reply);
    }

    public static String formatDate(KFSJJjjdtDJ panel, int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day);
    }

    public static String formatDateText(KFSJJjjdtDJ panel, int year, int month, int day) {
        return formatDate(panel, year, month, day);
    }

    public static String formatDateValue(KFSJJjjdtDJ panel, int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month + 1, day);
    }

    public static EditText getCodeEditView(KFSJJjjdtDJ panel) {
        return panel.codeEdit;
    }

    public static TextView getCodeSelectView(KFSJJjjdtDJ panel) {
        return panel.codeSelect;
    }

    public static String getDefaultCodeText(KFSJJjjdtDJ panel) {
        return DEFAULT_CODE_TEXT;
    }

    public static boolean isCodeQueryEnabled(KFSJJjjdtDJ panel) {
        return panel.codeQueryEnabled;
    }

    public static void setCodeQueryEnabled(KFSJJjjdtDJ panel, boolean enabled) {
        panel.codeQueryEnabled = enabled;
    }

    public static TextView getNameView(KFSJJjjdtDJ panel) {
        return panel.nameView;
    }

    public static TextView getInfoView(KFSJJjjdtDJ panel) {
        return panel.infoView;
    }

    public static EditText getRemarkView(KFSJJjjdtDJ panel) {
        return panel.remarkView;
    }

    /** The amount. */
    public static EditText getFirstField(KFSJJjjdtDJ panel) {
        return panel.amountField;
    }

    public static String getFirstFieldDefault(KFSJJjjdtDJ panel) {
        return "";
    }

    /** The deduction day of the month. */
    public static EditText getSecondField(KFSJJjjdtDJ panel) {
        return panel.dayField;
    }

    public static String getSecondFieldDefault(KFSJJjjdtDJ panel) {
        return "1";
    }

    /** The period in months. */
    public static EditText getThirdField(KFSJJjjdtDJ panel) {
        return panel.periodField;
    }

    public static String getThirdFieldDefault(KFSJJjjdtDJ panel) {
        return "1";
    }

    /** The number of deductions (0: until the end day). */
    public static EditText getFourthField(KFSJJjjdtDJ panel) {
        return panel.countField;
    }

    public static String getFourthFieldDefault(KFSJJjjdtDJ panel) {
        return "0";
    }

    public static void resetField(KFSJJjjdtDJ panel, EditText field, String value) {
        field.setText(value);
    }

    /** Shows the form's state again: the code choice and the dates. */
    public static void refreshForm(KFSJJjjdtDJ panel) {
        panel.codeQueryEnabled = true;
        panel.startDateView.setText(panel.startDate);
        panel.endDateView.setText(panel.endDate);
    }

    public static void setSelectedValue(KFSJJjjdtDJ panel, String value) {
        panel.selectedValue = value;
    }

    public static void setSelectedName(KFSJJjjdtDJ panel, String name) {
        panel.selectedName = name;
    }

    public static void setSelectedInfo(KFSJJjjdtDJ panel, String info) {
        panel.selectedInfo = info;
    }

    public static int getYearSpan(KFSJJjjdtDJ panel) {
        return YEAR_SPAN;
    }

    public static String getStartDate(KFSJJjjdtDJ panel) {
        return panel.startDate;
    }

    public static void setStartDate(KFSJJjjdtDJ panel, String date) {
        panel.startDate = date;
    }

    public static String getStartDateText(KFSJJjjdtDJ panel) {
        return panel.startDate;
    }

    public static void setStartDateText(KFSJJjjdtDJ panel, String date) {
        panel.startDate = date;
    }

    public static void setStartDateValue(KFSJJjjdtDJ panel, String value) {
        panel.startDateValue = value;
    }

    public static TextView getStartDateView(KFSJJjjdtDJ panel) {
        return panel.startDateView;
    }

    public static String getEndDate(KFSJJjjdtDJ panel) {
        return panel.endDate;
    }

    public static void setEndDate(KFSJJjjdtDJ panel, String date) {
        panel.endDate = date;
    }

    public static String getEndDateText(KFSJJjjdtDJ panel) {
        return panel.endDate;
    }

    public static void setEndDateText(KFSJJjjdtDJ panel, String date) {
        panel.endDate = date;
    }

    public static void setEndDateValue(KFSJJjjdtDJ panel, String value) {
        panel.endDateValue = value;
    }

    public static TextView getEndDateView(KFSJJjjdtDJ panel) {
        return panel.endDateView;
    }
}
