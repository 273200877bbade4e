package com.evtanix.optimize;

/**
 * The customer record of the collective-plan account page: the investor's details from the server
 * and the form, the chosen codes, and the legal-person and agent details of an institution.
 */
public class KhInfo {
    public String name;
    public String fullName;
    public String accountNo;
    public String fundAccountNo;
    public IdTypeList certType;
    public String certTypeCode;
    public String certNumber;
    public IdTypeList billSort;
    public String billSortCode;
    public ChoiceList sex;
    public int sexIndex;
    public String birthday;
    public KeyValueList delivery;
    public String email;
    public String address;
    public String postCode;
    public String mobilePhone;
    public String telephone;
    public String workPhone;
    public String homePhone;
    /** The serial number of the opening (control 36693) the server gave. */
    public String serialNo;

    public String foundName;
    public String foundAgentName;
    public String foundAgentPhone;
    public String foundAgentIdType;
    public String foundAgentIdNo;

    // The argument only stands for the page that creates the record.
    public KhInfo(JHLCAdapter marker) {
    }
}
