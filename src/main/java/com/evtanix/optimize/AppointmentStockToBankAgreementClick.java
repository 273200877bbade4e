/*
 * Shows the appointment agreement dialog when the bound view is clicked. The dialog's height is
 * set to four fifths of the given height, and its OK button is wired to
 * AppointmentAgreementCloseClick, which dismisses it.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.evtanix.android.weituo.component.WeituoAppointmenStockToBank;
import com.evtanix.plat.android.HongtaSecurity.R;

public class AppointmentStockToBankAgreementClick implements View.OnClickListener {
    final WeituoAppointmenStockToBank bank;
    final int height;

    public AppointmentStockToBankAgreementClick(WeituoAppointmenStockToBank newBank, int newHeight) {
        bank   = newBank;
        height = newHeight;
    }

    @Override
    public void onClick(View view) {
        AlertDialog dialog = new AlertDialog.Builder(bank.getContext()).create();
        // The dialog is shown first, and its window is adjusted afterwards, so the custom layout
        // and the size apply to the live window.
        dialog.show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision; for example, a height of 1001 gives
        // 4004 / 5 = 800.
        params.height = height * 4 / 5;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(R.layout.view_weituo_yyzh_agreement_dialog);
        Button close = (Button) dialog.getWindow().findViewById(R.id.ok_btn);
        close.setOnClickListener(new AppointmentAgreementCloseClick(this, dialog));
    }
}
