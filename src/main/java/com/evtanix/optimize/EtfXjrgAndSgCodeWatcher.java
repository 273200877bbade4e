/*
 * Reacts to edits of the ETFXjrgAndSg code field. A six-character code triggers a lookup whose
 * route depends on the owner's business type: types 3668 and 3677 go through the query callback
 * and owner.callback, and the rest go through request0 with a query-type string. Any other length
 * clears the name, amount and price views, plus fields and hints specific to the business type.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evtanix.android.weituo.component.etf.ETFXjrgAndSg;

public class EtfXjrgAndSgCodeWatcher implements TextWatcher {
    final ETFXjrgAndSg owner;

    public EtfXjrgAndSgCodeWatcher(ETFXjrgAndSg etfXjrgAndSg) {
        this.owner = etfXjrgAndSg;
    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void afterTextChanged(Editable s) {
        if (s != null) {
            String code = s.toString();
            // Length is the only check; e.g. typing the sixth digit fires the lookup once, and
            // deleting one drops back to the reset branch.
            if (code.length() == 6) {
                TextParam params = TextParamBuilder.createDefaultRequest();
                params.putParam(36676, code);
                // For these two types the same params go both to the query callback, if set, and
                // to owner.callback under sub id 22334; each target is null-checked separately.
                if (ETFXjrgAndSg.getBusinessType(owner) == 3668
                        || ETFXjrgAndSg.getBusinessType(owner) == 3677) {
                    if (ETFXjrgAndSg.getQueryCallback(owner) != null) {
                        ETFXjrgAndSg.getQueryCallback(owner).sendRequest(params.build());
                    }
                    if (owner.callback != null) {
                        owner.callback.request(22334, params.build());
                    }
                } else {
                    // Empty by default, so a business type matching none of the cases sends an
                    // empty query type under 32657.
                    String queryType = "";
                    switch (ETFXjrgAndSg.getBusinessType(owner)) {
                        case 3662:
                            queryType = "wsxjrg";
                            break;
                        case 3663:
                            queryType = "wssg";
                            break;
                        case 3667:
                            queryType = "wxxjrg";
                            break;
                        case 3668:
                            queryType = "wxgprg";
                            break;
                    }
                    // 业务类型
                    params.putParam(32657, queryType);
                    owner.request0(22330, params.build());
                }
            } else {
                ETFXjrgAndSg.getNameView(owner).setText("");
                ETFXjrgAndSg.getAmountEdit(owner).setText("");
                ETFXjrgAndSg.getPriceView(owner).setText("--");
                ETFXjrgAndSg.getPriceRow(owner).setVisibility(View.GONE);
                // For 3668 and 3677 the revise price, fund name, result and extra-price fields are
                // cleared as well, and owner.callback, if set, is reset.
                if (ETFXjrgAndSg.getBusinessType(owner) == 3668
                        || ETFXjrgAndSg.getBusinessType(owner) == 3677) {
                    ETFXjrgAndSg.getRevisePriceView(owner).setText("");
                    ETFXjrgAndSg.getFundNameView(owner).setText("");
                    ETFXjrgAndSg.getResultView(owner).setText("--");
                    ETFXjrgAndSg.getAmountEdit(owner).setHint("请输入认购数量");
                    ETFXjrgAndSg.getResultRow(owner).setVisibility(View.INVISIBLE);
                    ETFXjrgAndSg.getExtraRow(owner).setVisibility(View.GONE);
                    ETFXjrgAndSg.getExtraView(owner).setText("");
                    if (owner.callback != null) {
                        owner.callback.reset();
                    }
                }
                // Hints then depend on type: 3662 and 3667 get the same 认购 hint as 3668 and 3677,
                // 3663 gets the 申购 hint, and any other type keeps whatever hint the field had.
                if (ETFXjrgAndSg.getBusinessType(owner) == 3662
                        || ETFXjrgAndSg.getBusinessType(owner) == 3667) {
                    ETFXjrgAndSg.getAmountEdit(owner).setHint("请输入认购数量");
                } else if (ETFXjrgAndSg.getBusinessType(owner) == 3663) {
                    ETFXjrgAndSg.getAmountEdit(owner).setHint("请输入申购数量");
                }
            }
        }
    }
}
