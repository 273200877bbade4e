/*
 * Watches a text field for a six-character contract code and keeps the contract spinner on the
 * wrapped JhlcContractSign in step with it. Each edit ends in afterTextChanged. A six-character
 * entry is upper-cased and compared with each contract's code, which either selects the matching
 * row or clears the name view and shows a prompt. Any other length resets the spinner to the first
 * alternate or default item with no selection. All state is read and written on the sign object
 * through its static accessors.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.component.jhlc.JhlcContractSign;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ContractCodeWatcher implements TextWatcher {
    final JhlcContractSign sign;

    public ContractCodeWatcher(JhlcContractSign sign) {
        this.sign = sign;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            String code = s.toString();
            // Only an exact length of 6 starts a lookup: "abc12" (5 characters) resets the
            // spinner, while "abc123" is compared as "ABC123".
            if (code.length() == 6) {
                // An empty contract list skips both the search and the not-found prompt, so
                // nothing on screen changes.
                if (JhlcContractSign.getContractList(sign).size() > 0) {
                    boolean found = false;
                    for (int i = 0; i < JhlcContractSign.getContractList(sign).size(); i++) {
                        if (code.toUpperCase().equals(
                                JhlcContractSign.getContractList(sign).get(i).getCode())) {
                            // Passing false keeps i as the recorded selection, and the break makes
                            // the first matching code win.
                            JhlcContractSign.updateSpinner(sign, JhlcContractSign.getSpinnerLayout(sign),
                                    JhlcContractSign.getContractNames(sign), i, false);
                            found = true;
                            break;
                        }
                    }
                    // Reached only when no code in the list equals the upper-cased input.
                    if (!found) {
                        JhlcContractSign.getNameView(sign).setText("");
                        String text = sign.getContext().getResources().getString(R.string.jhlc_contract_prompt1);
                        JhlcContractSign.showPrompt(sign, text);
                    }
                }
            } else {
                // The choice between alternate and default items is made by the sign object; both
                // resets show index 0 and pass true, so the stored selection becomes -1.
                if (JhlcContractSign.useAlternateItems(sign)) {
                    JhlcContractSign.updateSpinner(sign, JhlcContractSign.getSpinnerLayout(sign),
                            JhlcContractSign.getAlternateItems(sign), 0, true);
                } else {
                    JhlcContractSign.updateSpinner(sign, JhlcContractSign.getSpinnerLayout(sign),
                            JhlcContractSign.getDefaultItems(sign), 0, true);
                }
            }
        }
    }
}
