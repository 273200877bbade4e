package com.evtanix.optimize;

/**
 * Who the broker account manager's session belongs to: nobody logged in (GUEST) or a logged-in
 * customer (USER).
 */
public enum AccountType {
    GUEST,
    USER
}
