package com.evtanix.optimize;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evtanix.android.component.huaxin.JfShop;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.regex.Pattern;

/**
 * OK of the exchange dialog: a mobile number of 11 digits starting with 1 is required; without
 * one the dialog stays open with a hint, otherwise the exchange is submitted.
 */
public class ExchangeConfirmListener implements DialogInterface.OnClickListener {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    final JfShop shop;
    final ExchangeDialog content;
    final ProductItem item;

    public ExchangeConfirmListener(JfShop shop, ExchangeDialog content, ProductItem item) {
        this.shop = shop;
        this.content = content;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String phone = content.getPhoneNumber();
        if (!MOBILE.matcher(phone).matches()) {
            Toast.makeText(shop.getContext(), R.string.jfshop_phone_invalid, Toast.LENGTH_SHORT).show();
            shop.canCloseDialog(dialog, false);
            return;
        }
        shop.canCloseDialog(dialog, true);
        JfShop.submitExchangeFor(shop, item.productId, content.getNum(), item.price, phone);
    }
}
