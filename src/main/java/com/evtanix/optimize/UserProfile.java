package com.evtanix.optimize;

/**
 * The trading user's profile in a trading session: the user code the broker knows them by.
 */
public class UserProfile {

    private final String userCode;

    public UserProfile(String userCode) {
        this.userCode = userCode;
    }

    public String getUserCode() {
        return userCode;
    }
}
