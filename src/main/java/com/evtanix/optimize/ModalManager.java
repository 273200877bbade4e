package com.evtanix.optimize;

/**
 * The Hong Kong / US trading session: the account logged in (set by the HK/US login), whether
 * there is one, and ending it. Only Hong Kong and US accounts can trade here.
 */
public final class ModalManager {

    /** Account types of the HK/US login list. */
    public static final int ACCOUNT_TYPE_HK = 1;
    public static final int ACCOUNT_TYPE_US = 2;

    /**
     * Frames: HK/US trading login, its home, and the logout that closes the session on the
     * server.
     */
    private static final int FRAME_HKUS_LOGIN = 2628;
    private static final int FRAME_HKUS_HOME = 2911;
    private static final int FRAME_HKUS_LOGOUT = 3074;

    private static ModalManager instance;

    private UserAccount session;

    private ModalManager() {
    }

    public static synchronized ModalManager getInstance() {
        if (instance == null) {
            instance = new ModalManager();
        }
        return instance;
    }

    public static boolean isSupportedTypeA(int accountType) {
        return accountType == ACCOUNT_TYPE_HK;
    }

    public static boolean isSupportedTypeB(int accountType) {
        return accountType == ACCOUNT_TYPE_US;
    }

    /** The account of the session, or null when not logged in. */
    public synchronized UserAccount getSession() {
        return session;
    }

    public synchronized void setSession(UserAccount account) {
        session = account;
    }

    /**
     * Whether a session exists; without one, create opens the HK/US login so the user can start
     * one.
     */
    public boolean ensureSession(boolean create) {
        if (getSession() != null) {
            return true;
        }
        if (create) {
            RequestDispatcher.submitTask(new RequestPacket(1, FRAME_HKUS_LOGIN));
        }
        return false;
    }

    /**
     * Hands a reply that concerns HK/US trading to the HK/US trading home, which shows it (as the
     * trading navigation does for A-share replies).
     */
    public void dispatchResponse(Response response) {
        RequestPacket request = new RequestPacket(0, FRAME_HKUS_HOME);
        request.setNeedLogin(false);
        request.setParam(new RuntimeParam(0, response));
        RequestDispatcher.submitTask(request);
    }

    /** The user confirmed leaving HK/US trading: the session ends. */
    public void onConfirm() {
        setSession(null);
        RequestDispatcher.submitTask(new RequestPacket(1, FRAME_HKUS_LOGOUT));
    }
}
