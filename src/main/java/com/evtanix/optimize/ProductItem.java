package com.evtanix.optimize;

import com.evtanix.android.component.huaxin.JfShop;

/**
 * One product of the points shop as the catalogue query returns it. price is the unit price in
 * points.
 */
public class ProductItem {

    final JfShop shop;

    public String type;
    public String name;
    public String price;
    public String remark;
    public String faceValue;
    public String productId;

    public ProductItem(JfShop shop) {
        this.shop = shop;
    }
}
