/*
 * Copies the fields of a CtrlDataReply onto a GuoZhaiJiaoYiPage when run; RateQuoteRequester posts
 * it to the page. Ids 3036 to 3041 are read in order. Yield and term days are stored only when
 * they parse. The three date strings are stored unconditionally and shown formatted in their text
 * views. The amount is stored and shown through the requester's dayFormat.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

class QuoteUpdateTask implements Runnable {
    final RateQuoteRequester requester;
    final CtrlDataReply response;

    QuoteUpdateTask(RateQuoteRequester requester, CtrlDataReply response) {
        this.requester = requester;
        this.response = response;
    }

    @Override
    public void run() {
        String yieldStr = response.getValue(3036);
        // A missing or non-numeric value keeps the page's previous yield instead of letting
        // Float.valueOf throw.
        if (yieldStr != null && ColorUtil.isNumber(yieldStr)) {
            GuoZhaiJiaoYiPage.setAnnualYieldRate(requester.page, Float.valueOf(yieldStr).floatValue());
        }

        String daysStr = response.getValue(3037);
        if (daysStr != null && ColorUtil.isInteger(daysStr)) {
            GuoZhaiJiaoYiPage.setBorrowTermDays(requester.page, Integer.valueOf(daysStr).intValue());
        }

        GuoZhaiJiaoYiPage.setBeginDate(requester.page, response.getValue(3038));
        // The keyong text shows formatDateFor applied to getCurrentDateFor, which is read back
        // from the page after setBeginDate.
        GuoZhaiJiaoYiPage.getKeyongTextFor(requester.page).setText(GuoZhaiJiaoYiPage.formatDateFor(requester.page, GuoZhaiJiaoYiPage.getCurrentDateFor(requester.page)));

        GuoZhaiJiaoYiPage.setEndDate(requester.page, response.getValue(3039));
        GuoZhaiJiaoYiPage.getKequTextFor(requester.page).setText(GuoZhaiJiaoYiPage.formatDateFor(requester.page, GuoZhaiJiaoYiPage.getEndDateFor(requester.page)));

        GuoZhaiJiaoYiPage.setBeginDateFor(requester.page, response.getValue(3040));
        GuoZhaiJiaoYiPage.getJiekuangTextFor(requester.page).setText(GuoZhaiJiaoYiPage.formatDateFor(requester.page, GuoZhaiJiaoYiPage.getBeginDateFor(requester.page)));

        String fundStr = response.getValue(3041);
        if (fundStr != null && ColorUtil.isInteger(fundStr)) {
            GuoZhaiJiaoYiPage.setAvailableAmount(requester.page, Integer.valueOf(fundStr).intValue());
            // With dayFormat %s天, a value of 5000 is shown as 5000天; a non-integer value changes
            // neither the amount nor the text.
            GuoZhaiJiaoYiPage.getZijinUseTextFor(requester.page).setText(String.format(requester.dayFormat, fundStr));
        }
    }
}
