/*
 * Holds one loan product's field values in an array sized by loan.productFieldIds. It translates
 * seven numeric field ids to fixed slots, so setValue and getValue agree on where each id lives.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoan;

public class LoanProductParams {
    final MicroLoan loan;
    private String[] values = null;
    public LoanProductParams(MicroLoan loan) {
        this.loan = loan;
        // The seven known ids use slots 0 to 6, so productFieldIds needs at least seven entries.
        this.values = new String[loan.productFieldIds.length];
    }

    // Maps a data field id to its slot in the values array.
    public void setValue(int id, String value) {
        // Unknown ids fall to default and are dropped without error.
        switch(id) {
            case 2102:
                this.values[1] = value;
                break;
            case 2103:
                this.values[0] = value;
                break;
            case 2121:
                this.values[3] = value;
                break;
            case 2124:
                this.values[5] = value;
                break;
            case 2125:
                this.values[2] = value;
                break;
            case 2306:
                this.values[6] = value;
                break;
            case 2718:
                this.values[4] = value;
                break;
            default:
                break;
        }

    }

    /**
     * Reads the slot that setValue writes for the same id: setValue(2124, v) stores v in
     * values[5], and getValue(2124) returns it. Unknown or never-set ids give null.
     */
    public String getValue(int id) {
        String mOut = null;
        switch(id) {
            case 2102:
                mOut = this.values[1];
                break;
            case 2103:
                mOut = this.values[0];
                break;
            case 2121:
                mOut = this.values[3];
                break;
            case 2124:
                mOut = this.values[5];
                break;
            case 2125:
                mOut = this.values[2];
                break;
            case 2306:
                mOut = this.values[6];
                break;
            case 2718:
                mOut = this.values[4];
                break;
            default:
                break;
        }

        return mOut;
    }
}
