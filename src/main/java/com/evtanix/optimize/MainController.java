package com.evtanix.optimize;

import android.content.Context;

/**
 * The app's controller behind the main screen: it prepares the frames config, the settings and
 * the user's session, starts the connection, and follows the main activity's pause and resume.
 */
public interface MainController {

    /** Loads the config and wires the request dispatcher; the frame controller must be set. */
    void prepare();

    /** Starts the connection to the server. */
    void start();

    /** The main activity pauses: the current page leaves the front. */
    void pause();

    /**
     * The main activity resumes: the current page comes back, or the portrait frame the
     * landscape screen returned to (param not null).
     */
    void restoreFrame(PortraitFrameParam param);

    /** The state of the user's session. */
    UserInfo getUserInfo();

    /** Starts a new session state (after the quote service asked for a reset). */
    void resetState();

    /** The application context; the client info (assets/config.properties) is read with it. */
    Context getContext();

    /** The frames config. */
    PageRegistry getRegistry();

    /** The controller of the main screen (the frame controller), or null before it exists. */
    CurrentPage getCurrentPage();

    /** The function switches (assets/function.xml). */
    SettingsStore getSettings();
}
