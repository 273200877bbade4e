package com.evtanix.optimize;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The HK/US trading accounts the login remembers on this device, one for each branch of the
 * login's branch list (the last account that logged in there), and the account the login works
 * with now. Listeners ({@link HkUsAccountCallback}) hear when the current account changes (a login
 * with another account) or its login fails.
 */
public class HkUsAccountManager {

    private static final String FILE = "hkus_accounts";
    private static HkUsAccountManager instance;

    private final Context context;
    private UserAccount currentAccount;
    private final List<HkUsAccountCallback> callbacks = new ArrayList<HkUsAccountCallback>();

    private HkUsAccountManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HkUsAccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new HkUsAccountManager(context);
        }
        return instance;
    }

    /** The account remembered for the branch, or null. */
    public UserAccount getAccount(int branchIndex) {
        String saved = PreferenceStore.getString(context, FILE, "branch_" + branchIndex);
        if (saved == null || saved.length() == 0) {
            return null;
        }
        String[] f = saved.split("\\|", -1);
        if (f.length < 4 || !ColorUtil.isInteger(f[0])) {
            return null;
        }
        return new UserAccount(Integer.parseInt(f[0]), f[1], f[2], f[3]);
    }

    /** Remembers the account for the branch (after its login succeeded). */
    public void saveAccount(int branchIndex, UserAccount account) {
        PreferenceStore.putString(context, FILE, "branch_" + branchIndex, account.accountType + "|"
                + account.accountNo + "|" + account.marketCode + "|" + (account.getProfile() == null ? "" : account.getProfile()));
    }

    public synchronized UserAccount getCurrentAccount() {
        return currentAccount;
    }

    /** The account the login now works with; listeners hear of a change of account. */
    public void setCurrentAccount(UserAccount account) {
        List<HkUsAccountCallback> toTell;
        synchronized (this) {
            boolean changed = account != null && (currentAccount == null || !account.accountNo.equals(currentAccount.accountNo));
            currentAccount = account;
            toTell = changed ? new ArrayList<HkUsAccountCallback>(callbacks) : null;
        }
        if (toTell != null) {
            for (HkUsAccountCallback c : toTell) {
                c.onDataChanged(account.accountNo, String.valueOf(account.accountType), account.marketCode, account.getProfile());
            }
        }
    }

    /** The login of the account was refused. */
    public void loginFailed(UserAccount account) {
        List<HkUsAccountCallback> toTell;
        synchronized (this) {
            toTell = new ArrayList<HkUsAccountCallback>(callbacks);
        }
        for (HkUsAccountCallback c : toTell) {
            c.onError(account.accountNo, String.valueOf(account.accountType), account.marketCode, account.getProfile());
        }
    }

    public synchronized void addCallback(HkUsAccountCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void removeCallback(HkUsAccountCallback callback) {
        callbacks.remove(callback);
    }
}
