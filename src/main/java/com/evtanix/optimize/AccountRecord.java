package com.evtanix.optimize;

/**
 * The account data a reply carried for a user, kept while that user is logged in.
 */
public class AccountRecord {

    private final String userName;

    public AccountRecord(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
