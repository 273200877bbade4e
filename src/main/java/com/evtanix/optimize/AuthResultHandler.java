package com.evtanix.optimize;

/**
 * A trading login asked for by another page to authorise it (login parameter 3706): when it
 * succeeds the user goes back to that page, which reads the account and its token from
 * LoginManager (the values passed here).
 */
public final class AuthResultHandler {

    private AuthResultHandler() {
    }

    public static void onAuthSuccess(String accountToken, String accountId) {
        RequestDispatcher.submitTask(new UiEvent(1));
    }
}
