package com.evtanix.optimize;

/**
 * Opens the user login: mode 0 the login page (frame 2018), mode 1 the web login page (frame
 * 2300) at the given url. switchAccount asks for a fresh login page even when one is open.
 */
public class ChangeUserEvent extends RequestPacket {

    public static final int LOGIN_FRAME = 2018;
    public static final int WEB_LOGIN_FRAME = 2300;

    public ChangeUserEvent(int type, int mode, boolean switchAccount) {
        super(type, mode == 1 ? WEB_LOGIN_FRAME : LOGIN_FRAME);
        setNewInstance(switchAccount);
        setNeedLogin(false);
    }

    public ChangeUserEvent(int type, int mode, boolean switchAccount, String url) {
        this(type, mode, switchAccount);
        if (url != null) {
            setParam(new RuntimeParam(19, url));
        }
    }
}
