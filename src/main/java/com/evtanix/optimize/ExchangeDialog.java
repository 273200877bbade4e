package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.component.huaxin.JfShop;
import com.evtanix.android.component.huaxin.NumSelect;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The content of the points-shop exchange dialog: the product's type, unit price and remark, the
 * quantity picker and the mobile number the product goes to.
 */
public class ExchangeDialog {

    final JfShop shop;
    public final View view;
    private final NumSelect numSelect;
    private final EditText phoneEdit;

    public ExchangeDialog(JfShop shop) {
        this.shop = shop;
        view = LayoutInflater.from(shop.getContext()).inflate(R.layout.view_huaxin_jfshop_exchange, null);
        numSelect = (NumSelect) view.findViewById(R.id.jfshop_exchange_num);
        phoneEdit = (EditText) view.findViewById(R.id.jfshop_exchange_phone);
    }

    public void setProductInfo(String name, String type, String price, String remark) {
        ((TextView) view.findViewById(R.id.jfshop_exchange_type)).setText(type);
        ((TextView) view.findViewById(R.id.jfshop_exchange_price)).setText(
                shop.getContext().getString(R.string.jfshop_price, price));
        ((TextView) view.findViewById(R.id.jfshop_exchange_remark)).setText(remark);
    }

    public int getNum() {
        return numSelect.getNum();
    }

    public String getPhoneNumber() {
        return phoneEdit.getText().toString().trim();
    }
}
