/*
 * Watches the fund code field on an ETFSH screen; once the text is exactly six characters it
 * requests details for that code, and otherwise clears the price, amount and result views.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.etf.ETFSH;
import com.evtanix.plat.android.HongtaSecurity.R;

public class EtfShCodeWatcher implements TextWatcher {
    final ETFSH owner;

    public EtfShCodeWatcher(ETFSH etfsh) {
        this.owner = etfsh;
    }

    @Override
    public void onTextChanged(CharSequence c, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence c, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable e) {
        if (e != null) {
            String codeText = e.toString();
            // Only length is checked, not content: six characters of any kind trigger request
            // 22338, while five or seven reset the form, e.g. deleting one digit of a full code
            // clears the price.
            if (codeText.length() == 6) {
                TextParam params = TextParamBuilder.createDefaultRequest();
                //36676	基金代码
                params.putParam(36676, codeText);
                owner.request0(22338, params.build());
            } else {
                ETFSH.getPriceView(owner).setText("");
                ETFSH.getAmountEdit(owner).setText("");
                ETFSH.getResultView(owner).setText("--");
                ETFSH.getAmountEdit(owner).setHint(owner.getResources()
                        .getString(R.string.etf_sh_amount_tip_text));
            }
        }
    }
}
