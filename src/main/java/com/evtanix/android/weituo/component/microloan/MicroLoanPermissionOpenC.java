package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.PermissionOpenCAdapter;
import com.evtanix.optimize.PermissionOpenCClickListener;
import com.evtanix.optimize.PermissionOpenCHandler;
import com.evtanix.optimize.PermissionOpenCItem;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通状态: the last step of opening the business: the permissions and their state (the ones not
 * open in red). While none is open, the button opens them all; the result's OK button loads the
 * list again.
 */
public class MicroLoanPermissionOpenC extends MicroLoanPermissionBase implements View.OnClickListener {

    private final List<PermissionOpenCItem> permissionList = new ArrayList<PermissionOpenCItem>();
    private PermissionOpenCAdapter adapter;
    /** No permission is open (cleared by the adapter when it binds an open one). */
    private boolean allUnopened = true;
    private View openButton;
    private TextView stateText;

    public MicroLoanPermissionOpenC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new PermissionOpenCHandler(this, null);
        adapter = new PermissionOpenCAdapter(this, null);
        ((ListView) findViewById(R.id.microloan_permission_list)).setAdapter(adapter);
        openButton = findViewById(R.id.microloan_permission_open_btn);
        openButton.setOnClickListener(this);
        stateText = (TextView) findViewById(R.id.microloan_permission_state);
    }

    public static List<PermissionOpenCItem> getPermissionList(MicroLoanPermissionOpenC page) {
        return page.permissionList;
    }

    public static BaseAdapter getAdapter(MicroLoanPermissionOpenC page) {
        return page.adapter;
    }

    public static Handler getHandler(MicroLoanPermissionOpenC page) {
        return page.handler;
    }

    public static boolean isAllUnopened(MicroLoanPermissionOpenC page) {
        return page.allUnopened;
    }

    public static void setAllUnopened(MicroLoanPermissionOpenC page, boolean unopened) {
        page.allUnopened = unopened;
    }

    /** Shows the open button while no permission is open, else the state. */
    public static void updateOpenState(MicroLoanPermissionOpenC page, boolean allUnopened) {
        page.openButton.setVisibility(allUnopened ? View.VISIBLE : View.GONE);
        page.stateText.setText(allUnopened ? "您尚未开通股票质押业务" : "股票质押业务已开通");
    }

    @Override
    protected void clearItems() {
        permissionList.clear();
        allUnopened = true;
    }

    @Override
    protected void addItem(String code, String name, String state) {
        PermissionOpenCItem item = new PermissionOpenCItem(this);
        item.setValue(code);
        item.setName(name);
        item.setStatus(state);
        permissionList.add(item);
    }

    @Override
    protected String stateAt(int position) {
        return permissionList.get(position).getStatus();
    }

    /** The result of an opening; OK loads the list again. */
    @Override
    public void showRetMsgDialog(String msg) {
        showRetMsgDialog(msg, new PermissionOpenCClickListener(this));
    }

    @Override
    public void onClick(View v) {
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < permissionList.size(); i++) {
            if (!isPermissionOpen(i)) {
                if (codes.length() > 0) {
                    codes.append('|');
                }
                codes.append(permissionList.get(i).getValue());
            }
        }
        if (codes.length() == 0) {
            showAlter("权限均已开通");
        } else {
            requestOpen(codes.toString());
        }
    }
}
