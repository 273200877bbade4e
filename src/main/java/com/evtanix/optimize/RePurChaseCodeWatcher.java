/*
 * Watches the repurchase code field. Once exactly six characters are entered, it looks the code up
 * in the page's code list and sends one query for a match. A needQuery flag on the page is armed
 * whenever the text is shorter than six characters and cleared when a six-character code is
 * handled, so the same code is not queried twice in a row. When the text is six characters with
 * the flag already cleared, or longer than six, the name, rate and term views are cleared; in
 * every case the cursor is then moved to the end.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.bjhg.RePurChaseBuyPage;

public class RePurChaseCodeWatcher implements TextWatcher {
    final RePurChaseBuyPage page;

    public RePurChaseCodeWatcher(RePurChaseBuyPage page) {
        this.page = page;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read from the page's code input rather than from s, and nothing runs if it
        // is null.
        if (RePurChaseBuyPage.getCodeInput(page).getText() != null) {
            String tmp = RePurChaseBuyPage.getCodeInput(page).getText().toString();
            // Example: deleting one digit from a six-character code leaves five characters, which
            // re-arms the flag, so typing the digit again queries once more.
            if (tmp.length() < 6) {
                RePurChaseBuyPage.setNeedQuery(page, true);
            }
            if (tmp.length() == 6) {
                if (RePurChaseBuyPage.isNeedQuery(page)) {
                    RePurChaseBuyPage.setNeedQuery(page, false);
                    // Only the first item whose code equals the text triggers a request. If none
                    // matches, nothing is sent, yet the flag stays cleared until the text drops
                    // below six characters.
                    for (int i = 0; i < RePurChaseBuyPage.getCodeList(page).size(); i++) {
                        RecordItem item = RePurChaseBuyPage.getCodeList(page).get(i);
                        if (tmp.equals(item.getCode())) {
                            String ctrlid = "2102";
                            String code = item.getCode();
                            // The body is newline-separated key=value pairs carrying one control,
                            // id 2102, whose value is the matched code.
                            String sRequestContent = "reqtype=262144"
                                    + "\nctrlcount=1\n" + "ctrlid_0=" + ctrlid + "\n" + "ctrlvalue_0="
                                    + code;
                            RequestDispatcher.sendRequestDefault(2979, 2001,
                                    RePurChaseBuyPage.getInstanceId(page), sRequestContent);
                            break;
                        }
                    }
                } else {
                    // A six-character text seen again before dropping below six characters clears
                    // the result views instead of querying.
                    RePurChaseBuyPage.getNameView(page).setText("");
                    RePurChaseBuyPage.getRateView(page).setText("");
                    RePurChaseBuyPage.getTermView(page).setText("");
                }
            } else {
                RePurChaseBuyPage.getNameView(page).setText("");
                RePurChaseBuyPage.getRateView(page).setText("");
                RePurChaseBuyPage.getTermView(page).setText("");
            }
            // Keeps the cursor at the end of the edited text.
            RePurChaseBuyPage.getCodeInput(page).setSelection(s.length());
        }

    }

}
