/*
 * Guards the price field. Text with a leading point or more than one point is rejected by
 * restoring the earlier text, placing the cursor and showing a notice. Accepted non-empty text
 * triggers an available-amount request through the owner's price requester, which is created on
 * first use. An empty price hides the available-amount text.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RzrqZxMqhkPriceTextWatcher implements TextWatcher {
    private String beforeText;
    /**
     * Set to the restored text so that the change made by the restore's own setText is skipped;
     * cleared at the start of every other check.
     */
    private String lastText;
    final RzrqZxMqhk owner;
    private int selectionStart;

    public RzrqZxMqhkPriceTextWatcher(RzrqZxMqhk rzrqZxMqhk) {
        this.owner = rzrqZxMqhk;
        this.lastText = null;
        this.beforeText = null;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Read before the edit so the cursor can be put back relative to where it was.
        this.selectionStart = RzrqZxMqhk.getPriceEdit(this.owner).getSelectionStart();
        this.beforeText = s.toString();
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        String inputdigit = s.toString();
        int digitLen = inputdigit.length();
        boolean isShow = false;
        StringBuffer msg = new StringBuffer();
        if (inputdigit != null && !inputdigit.equals(this.lastText)) {
            this.lastText = null;
            int p_count = 0;
            int i = 0;
            // a leading point or more than one point is rejected
            while (true) {
                if (i >= inputdigit.length()) {
                    break;
                }
                // Example: ".5" stops at index 0 with the first notice, and "1.2.3" reaches a
                // second point at index 3 and stops with the second notice. "12.5" passes.
                if (inputdigit.charAt(i) == '.') {
                    if (i == 0) {
                        isShow = true;
                        msg.append(this.owner.getResources().getString(R.string.weituo_price_notice1));
                        break;
                    }
                    p_count++;
                }
                if (p_count > 1) {
                    isShow = true;
                    msg.append(this.owner.getResources().getString(R.string.weituo_price_notice2));
                    break;
                }
                i++;
            }
            if (isShow) {
                // restore the previous text and cursor, then show the notice
                this.lastText = this.beforeText;
                int lastLen = this.lastText.length();
                RzrqZxMqhk.getPriceEdit(this.owner).setText(this.lastText);
                Editable editable = RzrqZxMqhk.getPriceEdit(this.owner).getText();
                if (editable != null) {
                    // Moves the cursor back by the number of characters the edit added, clamped to
                    // the text length. Example: typing a point at the end of "1.2" (cursor 3)
                    // gives digitLen 4 and lastLen 3, so the cursor goes to 3 - 1 = 2.
                    int tlen = Math.max(0, Math.min(this.selectionStart - (digitLen - lastLen), editable.toString().length()));
                    Selection.setSelection(editable, tlen);
                    RzrqZxMqhk.getPriceEdit(this.owner).invalidate();
                    ToastMaker.makeText(this.owner.getContext(), msg.toString(), 4000, 0).show();
                }
                return;
            }
            String mqjeString = RzrqZxMqhk.getAmountEdit(this.owner).getText().toString();
            // Whatever the amount field holds, this hides the available-amount text only when the
            // price is empty.
            if ((inputdigit == null || "".equals(inputdigit) || mqjeString == null || "".equals(mqjeString)) && (inputdigit == null || "".equals(inputdigit))) {
                RzrqZxMqhk.getAvailableText(this.owner).setVisibility(4);
            }
            if (inputdigit != null && !"".equals(inputdigit)) {
                // Created once on the first non-empty price and reused afterward, so it registers
                // only once.
                if (RzrqZxMqhk.getPriceRequester(this.owner) == null) {
                    RzrqZxMqhk.setPriceRequester(this.owner, new RzrqZxMqhkPriceRequester(this.owner));
                }
                RzrqZxMqhk.getPriceRequester(this.owner).request();
            }
        }
    }
}
