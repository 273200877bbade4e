package com.evtanix.optimize;

/** Parent codes of the buried points (data collection): ids[0] is the home page's. */
public final class BuriedPointConstants {

    public static final String[] ids = {"0012"};

    private BuriedPointConstants() {
    }
}
