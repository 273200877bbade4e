package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.optimize.AppointSecuritiesChoiceDialogRunner;
import com.evtanix.optimize.AppointSecuritiesClickListener;
import com.evtanix.optimize.AppointSecuritiesDateSetListener;
import com.evtanix.optimize.AppointSecuritiesDialogButtonListener;
import com.evtanix.optimize.AppointSecuritiesDialogDismissListener;
import com.evtanix.optimize.AppointSecuritiesDialogStateListener;
import com.evtanix.optimize.AppointSecuritiesDismissListener;
import com.evtanix.optimize.AppointSecuritiesTextWatcher;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 转融通预约融券: books securities to borrow through refinancing. A code goes to the form
 * (reqtype 262144 to 3045/20727, 2102), which answers the name and the shares that can be booked
 * (2103, 36692); the shares, the term (36693 days) and the day of use (36732, yyyyMMdd) go on the
 * form and the booking is sent after a confirmation (3045/20728). The list button opens the
 * bookable securities (frame 3131).
 */
public class RzrqZrtYyjrAppointSecurities extends RzrqPage {

    public static final int PAGE_FORM = 20727;
    public static final int PAGE_BOOK = 20728;
    /** The setting that remembers an open booking dialog. */
    public static final String DIALOG_STATE_KEY = "rzrq_zrt_appoint_dialog";

    private static final String[] TERMS = {"7天", "14天", "28天", "91天", "182天"};
    private static final int[] TERM_DAYS = {7, 14, 28, 91, 182};

    private EditText codeEdit;
    private TextView nameView;
    private TextView bookableView;
    private EditText sharesEdit;
    private TextView dateView;
    private Button selectButton;
    private String previousText;
    private String inputCode = "";
    private String currentCode;
    private boolean codeChanged = true;
    private String dateText;
    private String dateValue;
    private int checkedIndex;
    private final DialogInterface.OnClickListener choiceListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            checkedIndex = which;
            selectButton.setText(TERMS[which]);
            dialog.dismiss();
        }
    };

    public RzrqZrtYyjrAppointSecurities(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = RzrzZrtYdzgkt.FRAME_ZRT;
        PAGE_ID = PAGE_FORM;
    }

    @Override
    public void initRequest() {
        codeEdit = (EditText) findViewById(R.id.stockcode_et);
        nameView = (TextView) findViewById(R.id.rzrq_stock_name);
        bookableView = (TextView) findViewById(R.id.rzrq_bookable);
        sharesEdit = (EditText) findViewById(R.id.rzrq_quantity_et);
        dateView = (TextView) findViewById(R.id.rzrq_use_date);
        selectButton = (Button) findViewById(R.id.rzrq_term);
        java.util.Calendar day = RzrqDates.daysFromToday(1);
        dateText = RzrqDates.display(day);
        dateValue = RzrqDates.toRequest(dateText);
        dateView.setText(dateText);
        selectButton.setText(TERMS[checkedIndex]);
        codeEdit.addTextChangedListener(new AppointSecuritiesTextWatcher(this));
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RzrqDates.pick(getContext(), dateText, new AppointSecuritiesDateSetListener(RzrqZrtYyjrAppointSecurities.this));
            }
        });
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(new AppointSecuritiesChoiceDialogRunner(RzrqZrtYyjrAppointSecurities.this));
            }
        });
        findViewById(R.id.rzrq_bookable_list).setOnClickListener(new AppointSecuritiesClickListener(this));
        findViewById(R.id.rzrq_entrust).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    public void request() {
        if (checkCreditLogin(null, 0) && codeEdit.length() == 6) {
            requestQuery(this, codeEdit.getText().toString(), 0);
        }
    }

    private void confirm() {
        hideSoftKeyboard(sharesEdit);
        if (currentCode == null || nameView.length() == 0 || sharesEdit.length() == 0) {
            new AlertDialog.Builder(getContext()).setMessage("请输入证券代码和预约数量")
                    .setPositiveButton(getResources().getString(R.string.button_ok), new AppointSecuritiesDialogButtonListener(this, 2))
                    .create().show();
            return;
        }
        selectButton.setClickable(false);
        request0("reqtype=262144\nctrlcount=4\nctrlid_0=2102\nctrlvalue_0=" + currentCode + "\nctrlid_1=2126\nctrlvalue_1="
                + sharesEdit.getText() + "\nctrlid_2=36693\nctrlvalue_2=" + TERM_DAYS[checkedIndex]
                + "\nctrlid_3=36732\nctrlvalue_3=" + dateValue);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("预约融券确认")
                .setMessage("证券: " + currentCode + " " + nameView.getText() + "\n预约数量: " + sharesEdit.getText() + "\n期限: "
                        + TERMS[checkedIndex] + "\n使用日期: " + dateText + "\n\n确定预约吗?")
                .setPositiveButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        request0(PAGE_BOOK, "");
                    }
                })
                .setNegativeButton(getResources().getString(R.string.button_cancel), new AppointSecuritiesDialogDismissListener(this))
                .create();
        dialog.setOnDismissListener(new AppointSecuritiesDismissListener(this));
        dialog.show();
    }

    @Override
    public void handleCtrlDataReply(CtrlDataReply reply) {
        if (reply.getValue(2103) != null) {
            nameView.setText(reply.getValue(2103));
            bookableView.setText("可预约数量 " + (reply.getValue(36692) == null ? "--" : reply.getValue(36692).trim()));
        }
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(reply.getName()).setMessage(reply.getUrl())
                .setPositiveButton(getResources().getString(R.string.button_ok), new AppointSecuritiesDialogButtonListener(this, 1))
                .create();
        dialog.setOnDismissListener(new AppointSecuritiesDialogStateListener(this));
        dialog.show();
        if (reply.getCount() == RzrqTablePage.TEXT_OK) {
            sharesEdit.setText("");
            request();
        }
        return true;
    }

    /** Looks the code up on the form (what: unused, the page asks at once). */
    public static void requestQuery(RzrqZrtYyjrAppointSecurities page, String code, int what) {
        if (page.checkCreditLogin(null, 0)) {
            page.hideSoftKeyboard(page.codeEdit);
            page.request0("reqtype=262144\nctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
        }
    }

    public static String[] getChoiceItems() {
        return TERMS;
    }

    public static int getCheckedIndex(RzrqZrtYyjrAppointSecurities page) {
        return page.checkedIndex;
    }

    public static DialogInterface.OnClickListener getChoiceListener(RzrqZrtYyjrAppointSecurities page) {
        return page.choiceListener;
    }

    public static String getDialogStateKey() {
        return DIALOG_STATE_KEY;
    }

    public static EditText getCodeEdit(RzrqZrtYyjrAppointSecurities page) {
        return page.codeEdit;
    }

    public static View getFocusView(RzrqZrtYyjrAppointSecurities page) {
        return page.sharesEdit;
    }

    public static Button getSelectButton(RzrqZrtYyjrAppointSecurities page) {
        return page.selectButton;
    }

    public static TextView getDateView(RzrqZrtYyjrAppointSecurities page) {
        return page.dateView;
    }

    public static String getDateText(RzrqZrtYyjrAppointSecurities page) {
        return page.dateText;
    }

    public static void setDateText(RzrqZrtYyjrAppointSecurities page, String text) {
        page.dateText = text;
    }

    public static void setDateValue(RzrqZrtYyjrAppointSecurities page, String value) {
        page.dateValue = value;
    }

    public static String formatDisplayDate(RzrqZrtYyjrAppointSecurities page, int year, int month, int day) {
        return RzrqDates.display(year, month, day);
    }

    public static String formatRequestDate(RzrqZrtYyjrAppointSecurities page, int year, int month, int day) {
        return RzrqDates.request(year, month, day);
    }

    public static void setPreviousText(RzrqZrtYyjrAppointSecurities page, String text) {
        page.previousText = text;
    }

    public static String getInputCode(RzrqZrtYyjrAppointSecurities page) {
        return page.inputCode;
    }

    public static void setInputCode(RzrqZrtYyjrAppointSecurities page, String code) {
        page.inputCode = code;
    }

    public static void setCodeChanged(RzrqZrtYyjrAppointSecurities page, boolean changed) {
        page.codeChanged = changed;
    }

    /** A full code is looked up once (typing a new one looks it up again). */
    public static boolean isInputEnabled(RzrqZrtYyjrAppointSecurities page) {
        return page.codeChanged;
    }

    public static void setCurrentCode(RzrqZrtYyjrAppointSecurities page, String code) {
        page.currentCode = code;
    }
}
