package com.evtanix.optimize;

import com.evtanix.android.component.huaxin.WeiTuoChicangPageHuaxin;

/**
 * Hears the capital panel of the Huaxin holdings page (WeiTuoChichangPersonalCapitalHuaxin):
 * once it has the market values, the stock part and the fund part go to the section titles.
 */
public class PersonalCapitalListener {

    final WeiTuoChicangPageHuaxin page;

    public PersonalCapitalListener(WeiTuoChicangPageHuaxin page) {
        this.page = page;
    }

    /**
     * The values of the holdings: {@code stockValue} the stocks' market value (total less
     * funds), {@code fundValue} the funds' market value. Called on the UI thread.
     */
    public void onResult(String stockValue, String fundValue) {
        WeiTuoChicangPageHuaxin.gupiaoValueOf(page).setText(stockValue);
        WeiTuoChicangPageHuaxin.jijingValueOf(page).setText(fundValue);
    }
}
