/*
 * Runnable that fills a saved account into the special page's account field and moves focus to the
 * password field. It also records that field as the page's focused input and ticks the
 * save-account box.
 */
package com.evtanix.optimize;

import android.widget.EditText;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

public class SpecialFillAccountRunnable implements Runnable {
    final WeituoFirstPageForSpecial special;
    final String account;
    final EditText accountEdit;
    final EditText passwordEdit;

    public SpecialFillAccountRunnable(WeituoFirstPageForSpecial special, EditText accountEdit, String account, EditText passwordEdit) {
        this.special = special;
        this.accountEdit = accountEdit;
        this.account = account;
        this.passwordEdit = passwordEdit;
    }

    @Override
    public void run() {
        this.accountEdit.setText(this.account);
        this.passwordEdit.requestFocus();
        // The page keeps its own reference to the focused field, which is set here alongside the
        // view focus.
        WeituoFirstPageForSpecial.setFocusedInput(this.special, this.passwordEdit);
        // Ticked because an account was filled in. SpecialFocusRunnable does the same focus steps
        // but unticks the box. It must be non-null, since it is not checked.
        WeituoFirstPageForSpecial.getSaveAccountCheckBox(this.special).setChecked(true);
    }
}
