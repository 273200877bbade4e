/*
 * Builds the hint text for an apply entry, choosing between a maximum-quantity message and an
 * amount-of-money message, and checks whether new rules are on.
 */
package com.evtanix.optimize;

import android.app.Application;

import com.evtanix.app.QsConfigManager;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ApplyHintFormatter {

    private ApplyHintFormatter() {}

    private static ApplyHintFormatter instance;

    public static ApplyHintFormatter getInstance() {
        if (instance == null) {
            instance = new ApplyHintFormatter();
        }
        return instance;
    }

    /**
     * True when the stored setting xgsg_is_new_rules equals 10000 (a missing setting reads as 0)
     * or when the config manager enables new rules.
     */
    public boolean isNewRules() {
        return RequestDispatcher.getSettings().getInt("xgsg_is_new_rules", 0) == 10000
                || QsConfigManager.getInstance().isNewRulesEnabled();
    }

    private static final DecimalFormat priceFormat = new DecimalFormat("#0.00");

    public String buildApplyHint(Application application, int apply, double price, double hsLimit) {
        // A zero, negative or NaN price, or new rules, gives the max-quantity hint built from
        // hsLimit, where 1000.0 prints as 1000. Otherwise it gives the money hint: apply 1000 at
        // price 12.5 becomes 12500.00.
        if (!(price > 0) || getInstance().isNewRules()) {
            return String.format(
                    application.getString(R.string.max_apply_num),
                    "" + new BigDecimal(hsLimit).toString());
        } else {
            return String.format(
                    application.getString(R.string.apply_money_take),
                    priceFormat.format(apply * price));
        }
    }
}
