/*
 * Filters password input as it is typed. After each change, the whole text is checked for
 * sequences, repeats and non-digits. The first reminder that matches becomes the component's
 * pending code and is toasted, and then the edit is reverted if any check failed. onTextChanged
 * stores the state that afterTextChanged reads, and TextWatcher calls them in that order.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.WeiTuoRevisePassword;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RevisePasswordTextWatcher implements TextWatcher {
    final WeiTuoRevisePassword revisePassword;
    /**
     * Result of the last checks; false makes afterTextChanged restore previousText.
     */
    private boolean  valid;
    private String   previousText;
    private String currentText;

    private RevisePasswordTextWatcher(WeiTuoRevisePassword password) {
        revisePassword = password;
        valid     = false;
    }

    /**
     * The tag only selects this public constructor and is otherwise ignored.
     */
    public RevisePasswordTextWatcher(WeiTuoRevisePassword password, RevisePasswordAccessTag tag) {
        this(password);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Keeps the current text minus its last count characters; typing 5 after 1234 gives
        // previousText 1234 and currentText 12345.
        previousText = charSequence.subSequence(0, charSequence.length() - count).toString();
        currentText = charSequence.toString();
        // The checks run in a fixed order, so text that fails several reports only the first:
        // sequence, then repeat, then non-digits. A pending code of -1 means no problem.
        if (WeiTuoRevisePassword.containsSequenceOf(revisePassword, currentText)) {
            WeiTuoRevisePassword.setPendingCode(revisePassword, R.string.revise_notice_remind7);
        } else if (WeiTuoRevisePassword.containsRepeatOf(revisePassword, currentText)) {
            WeiTuoRevisePassword.setPendingCode(revisePassword, R.string.revise_notice_remind6);
        } else if (WeiTuoRevisePassword.isNotDigitsOf(revisePassword, currentText)) {
            WeiTuoRevisePassword.setPendingCode(revisePassword, R.string.revise_notice_remind8);
        } else {
            WeiTuoRevisePassword.setPendingCode(revisePassword, -1);
        }

        if (WeiTuoRevisePassword.getPendingCode(revisePassword) != -1) {
            WeiTuoRevisePassword.showToastOf(revisePassword, WeiTuoRevisePassword.getPendingCode(revisePassword));
        }
        // valid is judged on the current text.
        if (WeiTuoRevisePassword.containsSequenceOf(revisePassword, currentText)) {
            valid = false;
        } else if (WeiTuoRevisePassword.containsRepeatOf(revisePassword, currentText)) {
            valid = false;
        } else if (WeiTuoRevisePassword.isNotDigitsOf(revisePassword, currentText)) {
            valid = false;
        } else {
            valid = true;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!valid) {
            // The replace itself fires this watcher again, now on the restored text.
            editable.replace(0, editable.length(), previousText);
        }
    }
}
