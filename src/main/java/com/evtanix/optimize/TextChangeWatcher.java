/*
 * Stores a field's text on the transaction just before each edit; the other two callbacks do
 * nothing. If one watcher is attached to several fields, the stored value is from whichever field
 * changed last.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class TextChangeWatcher implements TextWatcher{

    final FjjjTransaction transaction;
    public TextChangeWatcher(FjjjTransaction winTransaction)
    {
        super();
        transaction = winTransaction;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        
        FjjjTransaction.setTextBeforeChange(transaction, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        
    }
    
}
