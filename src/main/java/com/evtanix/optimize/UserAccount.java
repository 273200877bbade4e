package com.evtanix.optimize;

/**
 * A Hong Kong / US trading account as the login screen lists it: its type, number, market and the
 * name shown for it, with the funds the last session reported.
 */
public class UserAccount {

    /** The account type the login checks against the supported types. */
    public int accountType;

    /** The account number shown next to the profile name. */
    public String accountNo;

    /** The market code that picks the account's icon. */
    public String marketCode;

    private String profile;
    private Funds accountInfo;

    public UserAccount() {
    }

    public UserAccount(int accountType, String accountNo, String marketCode, String profile) {
        this.accountType = accountType;
        this.accountNo = accountNo;
        this.marketCode = marketCode;
        this.profile = profile;
    }

    /** The name shown for the account (the holder or the branch). */
    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    /** The funds of the account, or null before a session reported them. */
    public Funds getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(Funds accountInfo) {
        this.accountInfo = accountInfo;
    }

    /** The funds of an account; the balance is in the smallest currency unit. */
    public static class Funds {
        private long balance;

        public Funds(long balance) {
            this.balance = balance;
        }

        public long getBalance() {
            return balance;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }
    }
}
