package com.evtanix.optimize;

/**
 * The XinAn advice-service (JDZ) account logged in: the customer and branch numbers, the service
 * product it has, the commission rate and its sales dictionary key.
 */
public class AccountHolder {

    private final String customerNo;
    private final String branchNo;
    private final String serviceProduct;
    private final String commission;
    private final String dictSale;

    public AccountHolder(String customerNo, String branchNo, String serviceProduct, String commission, String dictSale) {
        this.customerNo = customerNo;
        this.branchNo = branchNo;
        this.serviceProduct = serviceProduct;
        this.commission = commission;
        this.dictSale = dictSale;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getBranchNo() {
        return branchNo;
    }

    /** The id of the service product the account has ("" for none). */
    public String getServiceProduct() {
        return serviceProduct;
    }

    public String getCommission() {
        return commission;
    }

    public String getDictSale() {
        return dictSale;
    }
}
