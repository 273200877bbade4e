package com.evtanix.android.component.kfsjjdt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.weituo.component.kfsjj.FundTablePage;
import com.evtanix.optimize.CodeTextWatcher;
import com.evtanix.optimize.CompanyAdapter;
import com.evtanix.optimize.CompanyChoiceDialogTask;
import com.evtanix.optimize.CompanyChoiceListener;
import com.evtanix.optimize.CompanyItem;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HideKeyboardTask;
import com.evtanix.optimize.InfoToastTask;
import com.evtanix.optimize.ListRefreshTask;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.NoFundToast;
import com.evtanix.optimize.ProductInfoRequest;
import com.evtanix.optimize.RefreshHeaderTask;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The funds that take fixed investment plans (基金定投信息查询, frame 3122): page 20471 of frame
 * 2604 answers "reqctrl=2027" (36682 1, 36676 a fund code, 36685 a company, 36694 first row, 36695
 * rows) with the funds and, in attribute 36693, the fund companies ("code|name|..."); "reqctrl=2026"
 * opens the query. A 6-digit code or a company narrows the list; emptying the code widens it again.
 */
public class KFSJJjjdtxxcx extends FundTablePage implements View.OnClickListener {

    public static final int FRAME = 2604;
    public static final int PAGE = 20471;

    private EditText codeInput;
    private TextView companyView;
    private final List<CompanyItem> companyList = new ArrayList<CompanyItem>();
    private String[] companyNames;
    private String[] companyCodes;
    private int selectedCompanyIndex = -1;
    private final CompanyChoiceListener companyChoiceListener = new CompanyChoiceListener(this, -1);
    private boolean codeChanged;
    private boolean codeSelection;
    private String infoMessage;

    public KFSJJjjdtxxcx(Context context, AttributeSet attrs) {
        super(context, attrs);
        FRAME_ID = FRAME;
        PAGE_ID = PAGE;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        codeInput = (EditText) findViewById(R.id.kfsjj_dt_code);
        companyView = (TextView) findViewById(R.id.kfsjj_dt_company);
        codeInput.addTextChangedListener(new CodeTextWatcher(this));
        companyView.setOnClickListener(this);
    }

    @Override
    public void onForeground() {
        new ProductInfoRequest(this).request();
    }

    @Override
    public void request() {
        request0("reqctrl=2027\nctrlcount=5\nctrlid_0=36682\nctrlvalue_0=1\nctrlid_1=36676\nctrlvalue_1=\n"
                + "ctrlid_2=36685\nctrlvalue_2=\nctrlid_3=36694\nctrlvalue_3=0\nctrlid_4=36695\nctrlvalue_4=20");
    }

    @Override
    public void onClick(View v) {
        post(new HideKeyboardTask(this, codeInput));
        if (!companyList.isEmpty()) {
            post(new CompanyChoiceDialogTask(this));
        }
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        if (!readColumns(reply)) {
            return;
        }
        Object companies = reply.getObject(36693);
        if (companies instanceof String && companyList.isEmpty()) {
            String[] parts = ((String) companies).split("\\|");
            for (int i = 0; i + 1 < parts.length; i += 2) {
                CompanyItem item = new CompanyItem(this);
                item.code = parts[i];
                item.name = parts[i + 1];
                companyList.add(item);
            }
        }
        if (codeInput.getText().length() == 6) {
            codeSelection = true;
        }
        if (selectedCompanyIndex >= 0 && companyNames != null) {
            companyView.setText(companyNames[selectedCompanyIndex]);
        }
        CompanyAdapter list = new CompanyAdapter(this);
        fillRows(reply, list);
        post(new RefreshHeaderTask(this, list, columnNames));
        post(new ListRefreshTask(this));
        if (list.rowCount == 0) {
            post(new NoFundToast(this));
        }
    }

    @Override
    public void handleTextDataReply(MessageResponse reply) {
        infoMessage = reply.getUrl();
        post(new InfoToastTask(this));
    }

    public static EditText getCodeInput(KFSJJjjdtxxcx page) {
        return page.codeInput;
    }

    public static int getPageId(KFSJJjjdtxxcx page) {
        return PAGE;
    }

    /** The fund table's column ids (the list model's ids). */
    public static int[] getRows(KFSJJjjdtxxcx page) {
        return page.columnIds;
    }

    /** The fund table's captions (the list model's names). */
    public static String[] getCols(KFSJJjjdtxxcx page) {
        return page.columnNames;
    }

    public static List<CompanyItem> getCompanyList(KFSJJjjdtxxcx page) {
        return page.companyList;
    }

    public static String[] getCompanyNames(KFSJJjjdtxxcx page) {
        return page.companyNames;
    }

    public static void setCompanyNames(KFSJJjjdtxxcx page, String[] names) {
        page.companyNames = names;
    }

    public static String[] getCompanyCodes(KFSJJjjdtxxcx page) {
        return page.companyCodes;
    }

    public static void setCompanyCodes(KFSJJjjdtxxcx page, String[] codes) {
        page.companyCodes = codes;
    }

    public static int getSelectedCompanyIndex(KFSJJjjdtxxcx page) {
        return page.selectedCompanyIndex;
    }

    public static void setSelectedCompanyIndex(KFSJJjjdtxxcx page, int index) {
        page.selectedCompanyIndex = index;
    }

    public static CompanyChoiceListener getCompanyChoiceListener(KFSJJjjdtxxcx page) {
        return page.companyChoiceListener;
    }

    public static void setCodeChanged(KFSJJjjdtxxcx page, boolean changed) {
        page.codeChanged = changed;
    }

    /** Whether the list is narrowed to a code (emptying the code then widens it). */
    public static boolean hasCodeSelection(KFSJJjjdtxxcx page) {
        return page.codeSelection;
    }

    public static void setCodeSelection(KFSJJjjdtxxcx page, boolean selection) {
        page.codeSelection = selection;
    }

    /** A code query goes out only for a code typed after the last full one. */
    public static boolean isQueryEnabled(KFSJJjjdtxxcx page) {
        return page.codeChanged || page.codeInput.getText().length() == 0;
    }

    public static String getInfoMessage(KFSJJjjdtxxcx page) {
        return page.infoMessage;
    }
}
