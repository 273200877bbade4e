package com.evtanix.optimize;

import android.text.Editable;

/**
 * Hears the filter bar of the XinAn finance lists (ItemFinanceSrceen).
 */
public interface FinanceScreenListener {

    /** The filter button was tapped. */
    void onScreenButtonClick();

    /** The clear button emptied the search text. */
    void onDeleteButtonClick();

    /** The search text changed (at most every 500 ms). */
    void afterEditTextChanged(Editable text);

    /** The search text became empty. */
    void afterEditTextClear();
}
