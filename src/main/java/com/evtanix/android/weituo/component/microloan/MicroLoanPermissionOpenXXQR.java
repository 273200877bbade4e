package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.XxqrPermissionItem;
import com.evtanix.optimize.PermissionItemAdapter;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.XxqrHandler;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 信息确认: the user checks the account's details and signs the pledge-loan agreement. The details
 * come from 2601/21535 (ctrl 36741 name, 36742 id number, 36743 mobile, 36744 address, 36745
 * mail); the mobile and address must be given. "确认签署" sends them (2601/21535 with
 * reqctrl=5122); after the agreement is signed (3008) the last step opens (frame 3440).
 */
public class MicroLoanPermissionOpenXXQR extends MicroLoanPage implements View.OnClickListener {

    private static final int PAGE_INFO = 21535;
    private static final int[] IDS = {36741, 36742, 36743, 36744, 36745};
    private static final String[] TITLES = {"客户姓名", "证件号码", "手机号码", "联系地址", "电子邮箱"};
    /** Row types of PermissionItemAdapter: 0 shown only, 1 may be typed, 2 must be typed. */
    private static final int[] TYPES = {0, 0, 2, 2, 1};
    private static final String[] HINTS = {null, null, "请输入手机号码", "请输入联系地址", "请输入电子邮箱(选填)"};

    private Handler handler;
    private PermissionItemAdapter adapter;
    private XxqrPermissionItem[] permissionItems;
    private String[] inputValues;

    public MicroLoanPermissionOpenXXQR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new XxqrHandler(this);
        permissionItems = new XxqrPermissionItem[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            permissionItems[i] = new XxqrPermissionItem(this, TITLES[i], TYPES[i], HINTS[i]);
        }
        inputValues = new String[IDS.length];
        adapter = new PermissionItemAdapter(this, getContext());
        ((ListView) findViewById(R.id.microloan_xxqr_list)).setAdapter(adapter);
        adapter.setItems(permissionItems);
        findViewById(R.id.microloan_xxqr_submit).setOnClickListener(this);
    }

    public static String[] getInputValues(MicroLoanPermissionOpenXXQR page) {
        return page.inputValues;
    }

    public static XxqrPermissionItem[] getPermissionItems(MicroLoanPermissionOpenXXQR page) {
        return page.permissionItems;
    }

    /** Fills the form with the details the server holds. */
    public static void handleCtrlDataReply(MicroLoanPermissionOpenXXQR page, CtrlDataReply reply) {
        for (int i = 0; i < IDS.length; i++) {
            String value = reply.getCtrlValue(IDS[i]);
            page.inputValues[i] = value == null ? "" : value;
        }
        page.adapter.notifyDataSetChanged();
    }

    @Override
    public void onForeground() {
        if (checkTradeLogin()) {
            request0(FRAME_TRADE, PAGE_INFO, "");
        }
    }

    @Override
    public void onClick(View v) {
        StringBuilder sb = new StringBuilder("reqctrl=5122\r\nctrlcount=").append(IDS.length);
        for (int i = 0; i < IDS.length; i++) {
            String value = inputValues[i] == null ? "" : inputValues[i].trim();
            if (value.length() == 0 && TYPES[i] == 2) {
                showAlter("请输入" + TITLES[i]);
                return;
            }
            sb.append("\r\nctrlid_").append(i).append('=').append(IDS[i])
                    .append("\r\nctrlvalue_").append(i).append('=').append(value);
        }
        request0(FRAME_TRADE, PAGE_INFO, sb.toString());
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            handler.sendMessage(handler.obtainMessage(3, response));
        } else if (response instanceof MessageResponse) {
            MessageResponse reply = (MessageResponse) response;
            if (reply.getCount() == RESULT_OK) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendMessage(handler.obtainMessage(2, reply.getUrl()));
            }
        }
    }
}
