package com.evtanix.android.weituo.component.cnjj;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.view.base.MLinearLayout;
import com.evtanix.optimize.ChoiceClickListener;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.FenhongModeDialogRunnable;
import com.evtanix.optimize.FundChoiceDialogRunnable;
import com.evtanix.optimize.FundDismissListener;
import com.evtanix.optimize.FundInfo;
import com.evtanix.optimize.FundPageHandler;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.FundRetMsgRunnable;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RepurchaseConfirmRunnable;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Setting the dividend mode of an on-exchange fund (分红方式, frame 2633): the account's funds with
 * their modes (page 20613: 2102, 2103, 36697), the chosen fund's mode (page 20614, 36676 code), and
 * the change (page 20614 with 36676 and 36697 the new mode: 0 cash, 1 reinvestment), which the
 * server checks (3016) and carries out on confirm (page 20615).
 */
public class CNJJfhfs extends MLinearLayout implements View.OnClickListener {

    public static final int FRAME_ID = 2633;
    public static final int FUNDS_PAGE_ID = 20613;
    public static final int FENGHONG_PAGE_ID = 20614;
    private static final String[] MODES = {"现金分红", "红利再投资"};

    private final FundPageHandler handler = new FundPageHandler(this);
    private final List<FundInfo> funds = new ArrayList<FundInfo>();
    private String[] fundCodes;
    private String[] fundNames;
    private int fundIndex;
    private FundInfo currentFund;
    private int modeIndex;
    private int modeValue = -1;
    private TextView codeView;
    private TextView modeView;
    private TextView nameView;
    private TextView newModeView;
    private String retTitle;
    private String retMessage;
    private final ChoiceClickListener fundListener = new ChoiceClickListener(this, 0, 1);
    private final ChoiceClickListener modeListener = new ChoiceClickListener(this, 0, 2);

    public CNJJfhfs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        super.FRAME_ID = FRAME_ID;
        PAGE_ID = FUNDS_PAGE_ID;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        codeView = (TextView) findViewById(R.id.cnjj_fhfs_code);
        modeView = (TextView) findViewById(R.id.cnjj_fhfs_mode);
        nameView = (TextView) findViewById(R.id.cnjj_fhfs_name);
        newModeView = (TextView) findViewById(R.id.cnjj_fhfs_new_mode);
        nameView.setOnClickListener(this);
        newModeView.setOnClickListener(this);
        findViewById(R.id.cnjj_fhfs_submit).setOnClickListener(this);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.sendMessage(handler.obtainMessage(1, response));
        } else if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(2, response));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            retTitle = text.getName();
            retMessage = text.getUrl();
            if (text.getCount() == 3016) {
                post(new RepurchaseConfirmRunnable(this, retTitle, retMessage));
            } else {
                if (text.getCount() == 3004) {
                    handler.sendEmptyMessage(4);
                    request();
                }
                post(new FundRetMsgRunnable(this));
            }
        }
    }

    /** A server message with an OK button. */
    public void showRetMsgDialog(String title, String message) {
        new AlertDialog.Builder(getContext()).setTitle(title).setMessage(message)
                .setPositiveButton("确定", new FundDismissListener(this)).show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cnjj_fhfs_name) {
            if (!funds.isEmpty()) {
                post(new FundChoiceDialogRunnable(this));
            }
        } else if (id == R.id.cnjj_fhfs_new_mode) {
            post(new FenhongModeDialogRunnable(this));
        } else if (currentFund == null || modeValue < 0) {
            showRetMsgDialog("提示", "请选择基金和分红方式");
        } else {
            request0(FENGHONG_PAGE_ID, "ctrlcount=2\nctrlid_0=36676\nctrlvalue_0=" + currentFund.code
                    + "\nctrlid_1=36697\nctrlvalue_1=" + modeValue);
        }
    }

    private void showFunds(FundResponse reply) {
        funds.clear();
        String[] codes = reply.getStringArray(2102);
        String[] names = reply.getStringArray(2103);
        String[] modes = reply.getStringArray(36697);
        int count = codes == null ? 0 : reply.getCount();
        fundCodes = new String[count];
        fundNames = new String[count];
        for (int i = 0; i < count; i++) {
            FundInfo info = new FundInfo();
            info.code = codes[i];
            info.name = names == null ? "" : names[i];
            info.dividendMode = modes == null ? "" : modes[i];
            funds.add(info);
            fundCodes[i] = info.code;
            fundNames[i] = info.code + " " + info.name;
        }
    }

    private void showMode(CtrlDataReply reply) {
        String mode = reply.getCtrlValue(36697);
        if (mode != null && currentFund != null) {
            currentFund.dividendMode = mode;
            modeView.setText(mode);
        }
    }

    /** The title of the last server message. */
    public static String getRetTitle(CNJJfhfs page) {
        return page.retTitle;
    }

    public static void setFundIndex(CNJJfhfs page, int index) {
        page.fundIndex = index;
    }

    public static void setCurrentFund(CNJJfhfs page, FundInfo fund) {
        page.currentFund = fund;
    }

    public static void showFunds(CNJJfhfs page, FundResponse reply) {
        page.showFunds(reply);
    }

    public static void showMode(CNJJfhfs page, CtrlDataReply reply) {
        page.showMode(reply);
    }

    /** The text of the last server message. */
    public static String getRetMessage(CNJJfhfs page) {
        return page.retMessage;
    }

    public static void setModeIndex(CNJJfhfs page, int index) {
        page.modeIndex = index;
    }

    public static int getInstanceId(CNJJfhfs page) {
        return page.getInstanceId();
    }

    /** The new mode's code: its position (0 cash, 1 reinvestment). */
    public static void setModeValue(CNJJfhfs page, int value) {
        page.modeValue = value;
    }

    public static String[] getFundNames(CNJJfhfs page) {
        return page.fundNames;
    }

    public static int getFundIndex(CNJJfhfs page) {
        return page.fundIndex;
    }

    public static ChoiceClickListener getFundListener(CNJJfhfs page) {
        return page.fundListener;
    }

    public static String[] getModes(CNJJfhfs page) {
        return MODES;
    }

    public static int getModeIndex(CNJJfhfs page) {
        return page.modeIndex;
    }

    public static ChoiceClickListener getModeListener(CNJJfhfs page) {
        return page.modeListener;
    }

    public static TextView getCodeView(CNJJfhfs page) {
        return page.codeView;
    }

    public static TextView getModeView(CNJJfhfs page) {
        return page.modeView;
    }

    public static TextView getNameView(CNJJfhfs page) {
        return page.nameView;
    }

    public static String[] getFundCodes(CNJJfhfs page) {
        return page.fundCodes;
    }

    public static List<FundInfo> getFunds(CNJJfhfs page) {
        return page.funds;
    }

    public static TextView getNewModeView(CNJJfhfs page) {
        return page.newModeView;
    }
}
