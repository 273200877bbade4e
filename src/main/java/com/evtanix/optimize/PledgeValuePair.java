package com.evtanix.optimize;

/**
 * The two totals the add-pledge page shows (MicroLoanAddPledgeNew): the market value of the
 * chosen supplement and the cover ratio it gives the contract.
 */
public class PledgeValuePair {
    public final String first;
    public final String second;

    public PledgeValuePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
