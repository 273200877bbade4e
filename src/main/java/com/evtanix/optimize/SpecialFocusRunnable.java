/*
 * Runnable that focuses the special page's password field, records it as the page's focused input
 * and unticks the save-account box, leaving the account field as it is.
 */
package com.evtanix.optimize;

import android.widget.EditText;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

public class SpecialFocusRunnable implements Runnable {
    final WeituoFirstPageForSpecial special;
    final EditText forPassWordEdit;

    public SpecialFocusRunnable(WeituoFirstPageForSpecial special, EditText forPassWordEdit) {
        this.special = special;
        this.forPassWordEdit = forPassWordEdit;
    }

    @Override
    public void run() {
        this.forPassWordEdit.requestFocus();
        WeituoFirstPageForSpecial.setFocusedInput(this.special, this.forPassWordEdit);
        // getSaveAccountCheckBox must return a box here, since it is called without the null check
        // that SpecialMessageHandler uses.
        WeituoFirstPageForSpecial.getSaveAccountCheckBox(this.special).setChecked(false);
    }
}
