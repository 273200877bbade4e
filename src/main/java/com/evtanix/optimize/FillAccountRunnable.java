/*
 * Runnable that writes a saved account into the account field and then moves focus to the password
 * field.
 */
package com.evtanix.optimize;

import android.widget.EditText;

import com.evtanix.android.weituo.component.WeituoFirstPage;

public class FillAccountRunnable implements Runnable {
    final WeituoFirstPage page;
    final String account;
    final EditText edit;
    final EditText passwordEdit;

    public FillAccountRunnable(WeituoFirstPage page, EditText forEdit, String account, EditText forPassEdit) {
        this.page = page;
        this.edit = forEdit;
        this.account = account;
        this.passwordEdit = forPassEdit;
    }

    @Override
    public void run() {
        this.edit.setText(this.account);
        // The account is already filled, so focus goes straight to the password field for typing.
        this.passwordEdit.requestFocus();
    }
}
