/*
 * Holds one pending order's field values in an array sized by the loan's order field list,
 * addressed by ids 0 to 3.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoan;

public class LoanOrderParams {
    final MicroLoan loan;
    private String[] values = null;
    public LoanOrderParams(MicroLoan loan) {
        this.loan = loan;
        this.values = new String[MicroLoan.getOrderFields(loan).length];
    }

    /**
     * Ids 0 to 3 map straight to slots 0 to 3, so the order field list needs at least four
     * entries; any other id is ignored here and reads back as null from getValue.
     */
    public void setValue(int id, String value) {
        switch(id) {
            case 0:
                this.values[0] = value;
                break;
            case 1:
                this.values[1] = value;
                break;
            case 2:
                this.values[2] = value;
                break;
            case 3:
                this.values[3] = value;
        }

    }

    public String getValue(int id) {
        String mOut = null;
        switch(id) {
            case 0:
                mOut = this.values[0];
                break;
            case 1:
                mOut = this.values[1];
                break;
            case 2:
                mOut = this.values[2];
                break;
            case 3:
                mOut = this.values[3];
        }

        return mOut;
    }
}
