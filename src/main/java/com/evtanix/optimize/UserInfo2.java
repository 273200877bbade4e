package com.evtanix.optimize;

/**
 * The XinAn advice-service user logged in (AccountManager.getUserInfo): customer number and name.
 */
public class UserInfo2 {

    public final String customerNo;
    public final String name;

    public UserInfo2(String customerNo, String name) {
        this.customerNo = customerNo;
        this.name = name;
    }
}
