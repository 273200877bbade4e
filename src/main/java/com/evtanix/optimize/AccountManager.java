package com.evtanix.optimize;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The broker account of the session (the account pages of the broker's own services): which
 * account is logged in, kept across starts in the preference file "account_manager".
 */
public class AccountManager {

    private static AccountManager instance;

    private SharedPreferences preferences;
    private String accountId;
    private AccountHolder currentAccount;
    private UserInfo2 userInfo;
    private ProductList productList;
    private Loader loader;

    /** Fetches the account's user info and product list (set by the broker pages that can). */
    public interface Loader {
        /** Loads the user info and hands it to setUserInfo. */
        void loadUserInfo(AccountManager manager);

        /** Loads the product list and hands it to setProductList. */
        void loadProducts(AccountManager manager);
    }

    private AccountManager() {
    }

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /** Reads the account that was logged in when the app last ran. */
    public void init(Context context) {
        preferences = context.getSharedPreferences("account_manager", Context.MODE_PRIVATE);
        accountId = preferences.getString("account_id", null);
    }

    public AccountType getAccountType() {
        return accountId != null ? AccountType.USER : AccountType.GUEST;
    }

    /** The logged-in account with its details, or null (details are not kept across starts). */
    public AccountHolder getCurrentAccount() {
        return currentAccount;
    }

    /** Records the logged-in account (holder null until its details arrive). */
    public void updateAccount(String accountId, AccountHolder holder) {
        this.accountId = accountId;
        currentAccount = holder;
        if (preferences != null) {
            preferences.edit().putString("account_id", accountId).commit();
        }
    }

    /** Logs the account out. */
    public void clearLogin() {
        accountId = null;
        currentAccount = null;
        userInfo = null;
        productList = null;
        if (preferences != null) {
            preferences.edit().remove("account_id").commit();
        }
    }

    /** The logged-in account's user info, or null when nobody is logged in. */
    public UserInfo2 getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo2 userInfo) {
        this.userInfo = userInfo;
    }

    /** The products the account may see, or null before they were loaded. */
    public ProductList getProductList() {
        return productList;
    }

    public void setProductList(ProductList productList) {
        this.productList = productList;
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    /** Asks the loader (if any) for the user info again; the answer comes through setUserInfo. */
    public void refreshUserInfo() {
        if (loader != null) {
            loader.loadUserInfo(this);
        }
    }

    /** Asks the loader (if any) for the product list again; the answer comes through setProductList. */
    public void refreshProducts() {
        if (loader != null) {
            loader.loadProducts(this);
        }
    }
}
