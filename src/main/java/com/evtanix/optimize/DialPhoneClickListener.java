/*
 * On click, opens the system dialer prefilled with "tel:" plus the stored number, started from
 * RequestDispatcher's activity, and then dismisses the dialog. ACTION_DIAL only fills in the
 * number and does not place the call. Without a dialog the click does nothing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evtanix.android.component.firstpage.qs.ServiceCenterQs;

public class DialPhoneClickListener implements View.OnClickListener {

    final ServiceCenterQs owner;

    final Dialog dialog;
    final String phoneNumber;


    public DialPhoneClickListener(ServiceCenterQs owner, Dialog dialog, String phoneNumber) {
        this.owner = owner;
        this.dialog = dialog;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:" + phoneNumber));
            RequestDispatcher.getHexinActivity().startActivity(dialIntent);
            dialog.dismiss();
        }
    }
}
