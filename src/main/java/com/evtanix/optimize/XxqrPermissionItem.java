package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenXXQR;

/**
 * One row of the permission form; type selects how the adapter renders the row.
 */
public class XxqrPermissionItem {
    final MicroLoanPermissionOpenXXQR owner;
    String title;
    int type;
    String hint;

    public XxqrPermissionItem(MicroLoanPermissionOpenXXQR owner, String title, int type, String hint) {
        this.owner = owner;
        this.title = title;
        this.type = type;
        this.hint = hint;
    }
}
