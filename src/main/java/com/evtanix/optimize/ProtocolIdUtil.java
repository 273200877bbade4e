package com.evtanix.optimize;

/**
 * Frames of the trading part: the trading home a logged-in user goes to (also after the trading
 * login) and the user's own page of the "mine" tab.
 */
public class ProtocolIdUtil {

    /** The trading home (first page of trading). */
    public static final int TRADE_HOME_FRAME = 2601;

    private ProtocolIdUtil() {
    }

    public static int getProtocolId() {
        return TRADE_HOME_FRAME;
    }

    /** The bottom page of the "mine" tab, or the trading home when the config has no such tab. */
    public static int getMyPageId() {
        PageRegistry registry = RequestDispatcher.getPageRegistry();
        if (registry != null) {
            for (TabModel tab : registry.getTabs()) {
                if (registry.isMineTab(tab)) {
                    return tab.getRootPageId();
                }
            }
        }
        return TRADE_HOME_FRAME;
    }

    /** Opens the trading home with the parameter that waited for the login (may be null). */
    public static RequestPacket buildRequest(RuntimeParam param) {
        RequestPacket request = new RequestPacket(0, TRADE_HOME_FRAME);
        request.setNeedLogin(false);
        request.setParam(param);
        return request;
    }

    /** Whether the trading pages use their new layout (function switch weituo_new_version). */
    public static boolean isNewVersion() {
        SettingsStore settings = RequestDispatcher.getSettings();
        return settings != null && settings.getInt("weituo_new_version", 0) == 10000;
    }
}
