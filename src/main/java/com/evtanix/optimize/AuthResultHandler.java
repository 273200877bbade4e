package com.evtanix.optimize;

/**
 * A trading login asked for by another page to authorise it (login parameter 3706): when it
 * succeeds, the account's token and id are kept for that page and the user goes back to it.
 */
public final class AuthResultHandler {

    private static String token;
    private static String accountId;

    private AuthResultHandler() {
    }

    public static void onAuthSuccess(String accountToken, String account) {
        token = accountToken;
        accountId = account;
        RequestDispatcher.submitTask(new UiEvent(1));
    }

    /** The token of the last authorising login, or null. */
    public static String getToken() {
        return token;
    }

    /** The account of the last authorising login, or null. */
    public static String getAccountId() {
        return accountId;
    }
}
