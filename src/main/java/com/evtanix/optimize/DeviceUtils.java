package com.evtanix.optimize;

/**
 * Small device-side services: the timestamp put on statistics events, messages to the remote log,
 * and the user's answer to the plugin update prompt (ApkUpdater).
 */
public final class DeviceUtils {

    /** The user chose to install the update now. */
    public static final int CHOICE_INSTALL = 0;
    /** The user put the update off. */
    public static final int CHOICE_LATER = 1;

    private static DeviceUtils instance;

    private int updateChoice = -1;

    private DeviceUtils() {
    }

    public static synchronized DeviceUtils getInstance() {
        if (instance == null) {
            instance = new DeviceUtils();
        }
        return instance;
    }

    /** The time of a statistics event, in milliseconds. */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /** The flag of a message without special handling. */
    public static int getDefaultFlag() {
        return 0;
    }

    /** Sends a page's message of the given type to the remote log. */
    public void sendMessage(String message, int type, int flag) {
        LogUploader.getInstance().addRecord("message", type, flag, -1, message == null ? "" : message);
    }

    public synchronized void setUpdateChoice(int choice) {
        updateChoice = choice;
    }

    /** CHOICE_INSTALL, CHOICE_LATER, or -1 before the user answered. */
    public synchronized int getUpdateChoice() {
        return updateChoice;
    }
}
