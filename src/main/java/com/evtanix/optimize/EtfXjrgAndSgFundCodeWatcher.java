/*
 * Watches the ETFXjrgAndSg related-code field: once it holds six characters and the fund code
 * field also holds six, both codes go to the fund callback; otherwise it prompts the user or
 * clears the related display.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.etf.ETFXjrgAndSg;

public class EtfXjrgAndSgFundCodeWatcher implements TextWatcher {
    final ETFXjrgAndSg owner;

    public EtfXjrgAndSgFundCodeWatcher(ETFXjrgAndSg etfXjrgAndSg) {
        this.owner = etfXjrgAndSg;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            String code = s.toString();
            if (code.length() == 6) {// 输入满6位
                // The fund code is read from its own field at this moment, so this watcher depends
                // on that field being filled first.
                String fund = ETFXjrgAndSg.getFundCodeEdit(owner).getText().toString();
                //要求关联基金代码够6位
                if (fund.length() == 6) {
                    TextParam params = TextParamBuilder.createDefaultRequest();
                    params.putParam(36676, fund);
                    params.putParam(3694, code);
                    // With no fund callback set, the complete pair is built but nothing is sent.
                    if (ETFXjrgAndSg.getFundCallback(owner) != null) {
                        ETFXjrgAndSg.getFundCallback(owner).sendRequest(params.build());
                    }
                } else {
                    ETFXjrgAndSg.getFundNameView(owner).setText("");
                    // E.g. a complete related code with a five-character fund code: the fund name
                    // is cleared and a dialog asks for the full fund code.
                    DialogUtils.showDialog(owner.getContext(), "请先输入完整的基金代码!");
                }
            } else {
                // 输入不满6位,重置相关显示
                ETFXjrgAndSg.getRevisePriceView(owner).setText("");
                ETFXjrgAndSg.getResultView(owner).setText("--");
                ETFXjrgAndSg.getResultRow(owner).setVisibility(View.INVISIBLE);
                ETFXjrgAndSg.getAmountEdit(owner).setText("");
            }
        }
    }
}
