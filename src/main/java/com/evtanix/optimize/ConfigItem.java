package com.evtanix.optimize;

/**
 * An entry of a settings-style list: a name and an optional hint under it.
 */
public class ConfigItem {

    private final String name;
    private final String hint;

    public ConfigItem(String name, String hint) {
        this.name = name;
        this.hint = hint;
    }

    public String getName() {
        return name;
    }

    public String getHint() {
        return hint;
    }
}
