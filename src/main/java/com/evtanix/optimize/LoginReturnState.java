package com.evtanix.optimize;

/**
 * Whether the trading login sent the user back to the page that asked for it (2250): set by the
 * login pages when they return there ({@link #fromLogin}); {@link #consumed} marks that the
 * returned-to page has handled it.
 */
public final class LoginReturnState {

    private static final LoginReturnState INSTANCE = new LoginReturnState();

    public boolean fromLogin;
    public boolean consumed;

    private LoginReturnState() {
    }

    public static LoginReturnState getInstance() {
        return INSTANCE;
    }
}
