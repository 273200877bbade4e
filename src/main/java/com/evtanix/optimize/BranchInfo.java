package com.evtanix.optimize;

/**
 * A branch of the broker in the department list: name, service phone and address.
 */
public class BranchInfo {

    private final String branchName;
    private final String servicePhone;
    private final String address;

    public BranchInfo(String branchName, String servicePhone, String address) {
        this.branchName = branchName;
        this.servicePhone = servicePhone;
        this.address = address;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getAddress() {
        return address;
    }
}
