package com.evtanix.android.weituo.component.microloan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.evtanix.optimize.PermissionItem;
import com.evtanix.optimize.PermissionOpenAdapter;
import com.evtanix.optimize.PermissionOpenClickListener;
import com.evtanix.optimize.MicroLoanPermissionOpenHandler;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限开通: the pledge-loan permissions with their state; the user ticks one that is not open and
 * opens it. The result's OK button loads the list again. With the setting
 * microloan_permission_open_mode 10000 the list only shows the states.
 */
public class MicroLoanPermissionOpen extends MicroLoanPermissionBase implements View.OnClickListener {

    private final List<PermissionItem> permissionList = new ArrayList<PermissionItem>();
    private PermissionOpenAdapter adapter;
    private int selectedPosition = -1;

    public MicroLoanPermissionOpen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handler = new MicroLoanPermissionOpenHandler(this, null);
        adapter = new PermissionOpenAdapter(this, null);
        ((ListView) findViewById(R.id.microloan_permission_list)).setAdapter(adapter);
        View open = findViewById(R.id.microloan_permission_open_btn);
        open.setOnClickListener(this);
        if (getMode(this) == 10000) {
            open.setVisibility(View.GONE);
        }
    }

    public static List<PermissionItem> getPermissionList(MicroLoanPermissionOpen page) {
        return page.permissionList;
    }

    public static BaseAdapter getAdapter(MicroLoanPermissionOpen page) {
        return page.adapter;
    }

    public static int getMode(MicroLoanPermissionOpen page) {
        return RequestDispatcher.getSettings().getInt("microloan_permission_open_mode", 0);
    }

    public static void setSelectedPosition(MicroLoanPermissionOpen page, int position) {
        page.selectedPosition = position;
    }

    /** Unticks every permission (one only can be chosen). */
    public void resetList() {
        for (PermissionItem item : permissionList) {
            item.setChecked(false);
        }
        selectedPosition = -1;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void clearItems() {
        permissionList.clear();
        selectedPosition = -1;
    }

    @Override
    protected void addItem(String code, String name, String state) {
        PermissionItem item = new PermissionItem(this);
        item.setValue(code);
        item.setName(name);
        item.setStatus(state);
        item.setEnabled(!STATE_OPEN.equals(state));
        permissionList.add(item);
    }

    @Override
    protected String stateAt(int position) {
        return permissionList.get(position).getStatus();
    }

    /** The result of an opening; OK loads the list again. */
    @Override
    public void showRetMsgDialog(String msg) {
        showRetMsgDialog(msg, new PermissionOpenClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (selectedPosition < 0 || selectedPosition >= permissionList.size()
                || !permissionList.get(selectedPosition).isChecked()) {
            showAlter("请选择要开通的权限");
        } else if (isPermissionOpen(selectedPosition)) {
            showAlter("该权限已开通");
        } else {
            requestOpen(permissionList.get(selectedPosition).getValue());
        }
    }
}
