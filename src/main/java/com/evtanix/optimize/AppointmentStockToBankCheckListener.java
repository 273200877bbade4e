/*
 * Keeps a button's enabled state in step with a checkbox. The button is disabled only while the
 * checkbox is visible and the change reports it unchecked.
 */
package com.evtanix.optimize;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evtanix.android.weituo.component.WeituoAppointmenStockToBank;

public class AppointmentStockToBankCheckListener implements CompoundButton.OnCheckedChangeListener {
    final WeituoAppointmenStockToBank bank;
    final CheckBox checkBox;
    final Button button;

    public AppointmentStockToBankCheckListener(WeituoAppointmenStockToBank newBank, CheckBox checkbox, Button newButton) {
        bank     = newBank;
        checkBox = checkbox;
        button   = newButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Visibility 0 is View.VISIBLE, so a hidden or gone checkbox never disables the button,
        // whatever its checked state.
        if (checkBox.getVisibility() == 0 && !checked) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }
}
