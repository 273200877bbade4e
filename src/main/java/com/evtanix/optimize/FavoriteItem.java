package com.evtanix.optimize;

/**
 * A stock in the favorites list: code and name.
 */
public class FavoriteItem {

    private final String code;
    private final String name;

    public FavoriteItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
