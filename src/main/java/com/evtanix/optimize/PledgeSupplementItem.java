package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNew;

/**
 * One stock the account can add as pledge (MicroLoanAddPledgeNew): the shares it can still pledge
 * and the shares the user chose.
 */
public class PledgeSupplementItem {
    final MicroLoanAddPledgeNew pledge;
    private String stockCode;
    private String stockName;
    private String availableShares;
    private String price;
    private String pledgeShares;
    private boolean checked;

    public PledgeSupplementItem(MicroLoanAddPledgeNew pledge) {
        this.pledge = pledge;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getAvailableShares() {
        return availableShares;
    }

    public void setAvailableShares(String availableShares) {
        this.availableShares = availableShares;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /** The shares chosen, or null before the user typed any. */
    public String getPledgeShares() {
        return pledgeShares;
    }

    public void setPledgeShares(String pledgeShares) {
        this.pledgeShares = pledgeShares;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
