/*
 * Writes the text of one edited field into the owner's input-values array, at the row position
 * fixed when the watcher was built; only afterTextChanged does any work, so the array is updated
 * after every change to the field.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenXXQR;

class PermissionItemTextWatcher implements TextWatcher {
    final PermissionItemAdapter adapter;
    final int position;

    PermissionItemTextWatcher(PermissionItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // Empty text is stored as well, so clearing a field clears the value in the array.
        if (str != null) {
            MicroLoanPermissionOpenXXQR.getInputValues(adapter.owner)[position] = str;
        }
    }
}
