package com.evtanix.android.component.qs.wanlian.fjjj;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.ListBase;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DialogHelper;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.WlClickListener;
import com.evtanix.optimize.WlCodeTextWatcher;
import com.evtanix.optimize.WlEndDateListener;
import com.evtanix.optimize.WlStartDateListener;
import com.evtanix.optimize.WlSubmitCallback;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * A graded-fund list page of Wanlian (today's orders or deals, order history, holdings, cancel,
 * fund info): the layout's tag gives "frame,page,kind" (kind: "list", "dates" for a date range
 * 36633..36634, "cancel" for a code and shares to cancel). The list is a {@link ListBase}; a code
 * narrows it. A cancel (frame/22437: 3125 the kind, 2102 code, 2219 shares) is confirmed first.
 */
public class FjjjListLayoutLForWL extends LinearLayout implements ComponentLifecycle, View.OnClickListener {

    public LinearLayout startDateLayout;
    public LinearLayout endDateLayout;
    public TextView startDateView;
    public TextView endDateView;
    public Button queryButton;
    private ListBase listBase;
    private EditText codeEdit;
    private EditText amountEdit;
    private int frameId = 2683;
    private int pageId = 22432;
    private String kind = "list";
    private String startDate;
    private String endDate;
    private String startDisplayDate;
    private String endDisplayDate;
    private final DatePickerDialog.OnDateSetListener startDateListener = new WlStartDateListener(this);
    private final DatePickerDialog.OnDateSetListener endDateListener = new WlEndDateListener(this);

    public FjjjListLayoutLForWL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Object tag = getTag();
        if (tag != null) {
            String[] parts = tag.toString().split(",");
            frameId = Integer.parseInt(parts[0].trim());
            pageId = Integer.parseInt(parts[1].trim());
            kind = parts.length > 2 ? parts[2].trim() : "list";
        }
        listBase = (ListBase) findViewById(R.id.page_list_base);
        startDateLayout = (LinearLayout) findViewById(R.id.fjjj_start_date_layout);
        endDateLayout = (LinearLayout) findViewById(R.id.fjjj_end_date_layout);
        startDateView = (TextView) findViewById(R.id.fjjj_start_date);
        endDateView = (TextView) findViewById(R.id.fjjj_end_date);
        queryButton = (Button) findViewById(R.id.fjjj_query);
        codeEdit = (EditText) findViewById(R.id.fjjj_code);
        amountEdit = (EditText) findViewById(R.id.fjjj_amount);
        WlClickListener click = new WlClickListener(this);
        startDateLayout.setOnClickListener(click);
        endDateLayout.setOnClickListener(click);
        startDateView.setOnClickListener(click);
        endDateView.setOnClickListener(click);
        queryButton.setOnClickListener(click);
        codeEdit.addTextChangedListener(new WlCodeTextWatcher(this));
        findViewById(R.id.fjjj_commit).setOnClickListener(this);
        boolean dates = "dates".equals(kind);
        findViewById(R.id.fjjj_dates).setVisibility(dates ? VISIBLE : GONE);
        findViewById(R.id.fjjj_cancel_row).setVisibility("cancel".equals(kind) ? VISIBLE : GONE);
        Calendar c = Calendar.getInstance();
        endDate = formatDate(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        endDisplayDate = formatDisplayDate(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        c.add(Calendar.MONTH, -1);
        startDate = formatDate(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        startDisplayDate = formatDisplayDate(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        startDateView.setText(startDisplayDate);
        endDateView.setText(endDisplayDate);
    }

    private void refresh() {
        if ("dates".equals(kind)) {
            listBase.requestRefresh(frameId, pageId, 2, "\nctrlid_2=36633\nctrlvalue_2=" + startDate
                    + "\nctrlid_3=36634\nctrlvalue_3=" + endDate);
        } else {
            listBase.requestRefresh(frameId, pageId, 0, null);
        }
    }

    @Override
    public void onClick(View v) {
        String code = codeEdit.getText().toString();
        String amount = amountEdit.getText().toString().trim();
        if (code.length() != 6 || amount.length() == 0) {
            DialogHelper.showMessage(getContext(), "请输入基金代码和撤单数量");
            return;
        }
        DialogHelper.showConfirm(getContext(), "撤单确认", "基金代码：" + code + "\n撤单数量：" + amount + "\n是否撤单？",
                new WlSubmitCallback(this, "chedan", code, amount));
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
        refresh();
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }

    public static String formatDate(FjjjListLayoutLForWL layout, int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month + 1, day);
    }

    public static String formatDisplayDate(FjjjListLayoutLForWL layout, int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day);
    }

    public static String getStartDate(FjjjListLayoutLForWL layout) {
        return layout.startDate;
    }

    public static void setStartDate(FjjjListLayoutLForWL layout, String date) {
        layout.startDate = date;
    }

    public static String getEndDate(FjjjListLayoutLForWL layout) {
        return layout.endDate;
    }

    public static void setEndDate(FjjjListLayoutLForWL layout, String date) {
        layout.endDate = date;
    }

    public static String getStartDisplayDate(FjjjListLayoutLForWL layout) {
        return layout.startDisplayDate;
    }

    public static void setStartDisplayDate(FjjjListLayoutLForWL layout, String date) {
        layout.startDisplayDate = date;
    }

    public static String getEndDisplayDate(FjjjListLayoutLForWL layout) {
        return layout.endDisplayDate;
    }

    public static void setEndDisplayDate(FjjjListLayoutLForWL layout, String date) {
        layout.endDisplayDate = date;
    }

    public static DatePickerDialog.OnDateSetListener getStartDateListener(FjjjListLayoutLForWL layout) {
        return layout.startDateListener;
    }

    public static DatePickerDialog.OnDateSetListener getEndDateListener(FjjjListLayoutLForWL layout) {
        return layout.endDateListener;
    }

    public static ListBase getListController(FjjjListLayoutLForWL layout) {
        return layout.listBase;
    }

    public static int getFrameId(FjjjListLayoutLForWL layout) {
        return layout.frameId;
    }

    public static int getPageId(FjjjListLayoutLForWL layout) {
        return layout.pageId;
    }

    /** A cancel was placed: the form empties and the list is asked for again. */
    public static void handleSubmitSuccess(FjjjListLayoutLForWL layout) {
        layout.post(new Runnable() {
            @Override
            public void run() {
                layout.codeEdit.setText("");
                layout.amountEdit.setText("");
                layout.refresh();
            }
        });
    }
}
