package com.evtanix.android.weituo.component.xgsgnew;

/**
 * What the account brings to a subscription: the price typed and the quota of each market
 * (shares; from 3846/20435).
 */
public class NewStockApplyModel {

    private double price;
    private int shLimit;
    private int szLimit;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getShLimit() {
        return shLimit;
    }

    public void setShLimit(int limit) {
        shLimit = limit;
    }

    public int getSzLimit() {
        return szLimit;
    }

    public void setSzLimit(int limit) {
        szLimit = limit;
    }

    /** The quota line, e.g. "沪市额度：1000股  深市额度：500股". */
    public String getHsLimit() {
        return "沪市额度：" + shLimit + "股  深市额度：" + szLimit + "股";
    }
}
