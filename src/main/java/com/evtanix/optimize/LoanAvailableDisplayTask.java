/*
 * Runnable that formats values[0] as an amount and writes it, partly colored, into the view
 * returned by getKejieTextFor. A value that ColorUtil.isNumber rejects is skipped, so
 * Double.valueOf never sees it.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;
import com.evtanix.plat.android.HongtaSecurity.R;

class LoanAvailableDisplayTask implements Runnable {
    final BalanceQueryReceiver receiver;
    final String[] values;

    LoanAvailableDisplayTask(BalanceQueryReceiver receiver, String[] values) {
        this.receiver = receiver;
        this.values = values;
    }

    @Override
    public void run() {
        if (ColorUtil.isNumber(values[0])) {
            double value = Double.valueOf(values[0]);
            String content = String.format("可借出%s", new Object[]{GuoZhaiJiaoYiPage.formatAmountFor(receiver.page, value, true)});
            // The literal prefix before %s is three characters long, so index 3 starts the colored
            // span at the formatted amount and content.length() ends it at the end of the text.
            GuoZhaiJiaoYiPage.setColoredTextFor(receiver.page, GuoZhaiJiaoYiPage.getKejieTextFor(receiver.page), content, R.color.new_yellow, 3, content.length());
        }
    }
}
