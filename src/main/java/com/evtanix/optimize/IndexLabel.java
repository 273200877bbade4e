package com.evtanix.optimize;

/**
 * An indicator in the indicator lists: its name (e.g. "MACD"), the text shown for it, and the
 * label the server gave it (null when none).
 */
public class IndexLabel {

    private final String id;
    private final String name;
    private String displayName;

    public IndexLabel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public IndexLabel(String id, String name, String displayName) {
        this(id, name);
        this.displayName = displayName;
    }

    /** The indicator name (KLINE, VOL, MACD ...). */
    public String getId() {
        return id;
    }

    /** The text shown in the lists. */
    public String getName() {
        return name;
    }

    /** The label the server gave the indicator, or null. */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
