package com.evtanix.optimize;

/**
 * The account-opening form of the open-ended fund page: the investor's details as entered, the
 * choice lists the server sent (certificate types, bill delivery ways, sexes, open flags) with the
 * chosen positions, and the legal-person and agent details of an institution.
 */
public class AccountInfo {

    public String name;
    public String zjAccount;
    public String fundAccount;
    public String certNumber;
    public String mobilePhone;
    public String telephone;
    public String homePhone;
    public String workPhone;
    public String email;
    public String address;
    public String postCode;

    public IdTypeOptions certTypes;
    public int certTypeIndex;
    public BillSortOptions billSorts;
    public int billSortIndex;
    public CodedChoices sexes;
    public int sexIndex;
    public CodedChoices openFlags;
    public int openFlagIndex;

    public String legalName;
    public String agentName;
    public String agentPhone;
    public String agentIdType;
    public String agentIdNumber;

    /** Whether the legal-person and agent details still have to be filled in. */
    public boolean needFillJgInfo() {
        return isEmpty(legalName) || isEmpty(agentName) || isEmpty(agentPhone)
                || isEmpty(agentIdType) || isEmpty(agentIdNumber);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}
