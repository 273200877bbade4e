/*
 * Queries permission records and derives two flags, one for each market matched by the sh and sz
 * resource strings, which callers read through isShPermitted and isSzPermitted. request sends the
 * query under this object's registry id. receive passes FundResponse replies to
 * applyPermissionResult, which scans the name and status columns. Both flags start false and keep
 * their values until a reply holding both columns arrives. showPermissionDialog shows a two-button
 * dialog whose listeners hold this requester.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.content.Context;

import com.evtanix.android.weituo.component.gznhg.GZNHGShiWanTable;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShiWanPermissionRequester extends BaseRequest {
    private Context context;
    private boolean shPermitted;
    private boolean szPermitted;
    final GZNHGShiWanTable table;

    public ShiWanPermissionRequester(GZNHGShiWanTable table, Context context2) {
        this.table = table;
        this.context = context2;
        this.shPermitted = false;
        this.szPermitted = false;
    }

    /**
     * If the registry throws, this returns -1, and request still sends the query with that id.
     */
    public int getRequestId() {
        int i;
        try {
            i = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
            i = -1;
        }
        return i;
    }

    @Override
    public void request() {
        RequestDispatcher.sendPacketFlags(2603, 22423, getRequestId(), "ctrlcount=1\r\nctrlid_0=2219\r\nctrlvalue_0=1", true, false);
    }

    @Override
    public void receive(Response msg) {
        if (msg instanceof FundResponse) {
            applyPermissionResult((FundResponse) msg);
        }
    }

    /**
     * Each reply holding both arrays first sets both flags true. It then clears a flag for any row
     * whose name contains the match name and whose status contains the match status. For example,
     * a matching row naming sh clears shPermitted only. A row that names both markets clears only
     * sh, because the sh test comes first. A row naming neither changes nothing.
     */
    public void applyPermissionResult(FundResponse bundle) {
        String name = table.getResources().getString(R.string.gzngh_permission_match_name);
        String status = table.getResources().getString(R.string.gzngh_permission_match_status);
        String sh = table.getResources().getString(R.string.gzngh_permission_match_sh);
        String sz = table.getResources().getString(R.string.gzngh_permission_match_sz);
        String[] nameArr = bundle.getStringArray(2201);
        String[] statusArr = bundle.getStringArray(2202);
        // A reply that lacks either column leaves both flags as they were.
        if (nameArr != null && statusArr != null) {
            this.shPermitted = true;
            this.szPermitted = true;
            for (int i = 0; i < nameArr.length; i++) {
                if (nameArr[i].contains(name) && statusArr[i].contains(status)) {
                    if (nameArr[i].contains(sh)) {
                        this.shPermitted = false;
                    } else if (nameArr[i].contains(sz)) {
                        this.szPermitted = false;
                    }
                }
            }
        }
    }

    public void showPermissionDialog(String permission) {
        // The cancel text is passed before the OK text. The listeners are then found by view id,
        // so the dialog's layout must contain ok_btn and cancel_btn.
        Dialog dialog = DialogFactory.createDialog(this.context, "提示", permission, this.context.getResources().getString(R.string.gzngh_permission_open_cancel_text), this.context.getResources().getString(R.string.gzngh_permission_open_sure_text));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new PermissionDialogOkListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new PermissionDialogCancelListener(this, dialog));
        dialog.show();
    }

    public boolean isShPermitted() {
        return this.shPermitted;
    }

    public boolean isSzPermitted() {
        return this.szPermitted;
    }
}
