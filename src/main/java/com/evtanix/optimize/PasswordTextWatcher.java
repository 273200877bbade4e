/*
 * Watches a password field on an RzrqChangePassword page and rejects edits that break the page's
 * input rules. beforeTextChanged saves the old text. onTextChanged checks the new text against the
 * remind7, remind6 and remind8 rules in that order, records the first match as the page's remind
 * id and shows it. afterTextChanged writes the old text back when the edit is rejected.
 * TextWatcher calls the three in that order for each edit, which this relies on.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqChangePassword;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PasswordTextWatcher implements TextWatcher {
    final RzrqChangePassword page;
    private String previousText;
    private String currentText;
    /**
     * Set in onTextChanged and read in afterTextChanged for the same edit; starts false.
     */
    private boolean valid;

    private PasswordTextWatcher(RzrqChangePassword page) {
        this.page = page;
        valid = false;
    }

    public PasswordTextWatcher(RzrqChangePassword page, ChangePasswordClickListener access) {
        this(page);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // previousText is the whole text before the edit, wherever the edit falls.
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentText = s.toString();
        // The order gives priority: text matching both remind7 and remind6 reports remind7 only.
        if (RzrqChangePassword.matchesRemind7Rule(page, currentText)) {
            RzrqChangePassword.setRemindId(page, R.string.revise_notice_remind7);
        } else if (RzrqChangePassword.matchesRemind6Rule(page, currentText)){
            RzrqChangePassword.setRemindId(page, R.string.revise_notice_remind6);
        } else if (RzrqChangePassword.matchesRemind8Rule(page, currentText)) {
            RzrqChangePassword.setRemindId(page, R.string.revise_notice_remind8);
        } else{
            RzrqChangePassword.setRemindId(page, -1);
        }
        // A remind id of -1 means no rule matched, so no reminder is shown.
        if (RzrqChangePassword.getRemindId(page) != -1) {
            RzrqChangePassword.showRemind(page, RzrqChangePassword.getRemindId(page));
        }
        // 输入前的文本也不合规时保留本次输入，否则在 afterTextChanged 中还原
        if (RzrqChangePassword.matchesRemind7Rule(page, previousText)) {
            // valid is true whenever previousText matches any of the three rules; otherwise it is
            // false when currentText matches one, and afterTextChanged then writes previousText back.
            valid = true;
        } else if (RzrqChangePassword.matchesRemind6Rule(page, previousText)) {
            valid = true;
        } else if (RzrqChangePassword.matchesRemind8Rule(page, previousText)) {
            valid = true;
        } else {
            valid = RzrqChangePassword.getRemindId(page) == -1;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!valid) {
            // replace runs this watcher again with the old text as the new text; since the old
            // text matched no rule, no reminder shows, the rejected text now stands as
            // previousText and matches a rule, so valid becomes true and the nested pass stops.
            s.replace(0, s.length(), previousText);
        }
    }
}
