/*
 * Click listener that sends one packet through RequestDispatcher.sendPacketFlag. It uses the fixed
 * codes 2601, 2050 and 1245184, the owner's instance id, a fixed request string and a false flag.
 * The clicked view is not used.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenPre;

public class PreFxjbClickListener implements View.OnClickListener {
    final MicroLoanPermissionOpenPre pre;

    public PreFxjbClickListener(MicroLoanPermissionOpenPre microLoanPermissionOpenPre) {
        this.pre = microLoanPermissionOpenPre;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        RequestDispatcher.sendPacketFlag(2601, 2050, MicroLoanPermissionOpenPre.getInstanceId(this.pre), 1245184, "wt_url=cmd*dxb_cx_fxjb|&cmd=cmd_generic_dt", false);
    }
}
