package com.evtanix.optimize;

/**
 * Told when the account of the HK/US trading session changes (HkUsAccountManager): the new
 * account's number, type, market and name, or a failure with the same fields of the account
 * that was asked for.
 */
public interface HkUsAccountCallback {

    void onDataChanged(String accountNo, String accountType, String marketCode, String profile);

    void onError(String accountNo, String accountType, String marketCode, String profile);
}
