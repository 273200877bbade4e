package com.evtanix.optimize;

/**
 * The list a stock was picked from: parallel code and name (and optional type) lists and the
 * picked position. The detail page keeps it to step to the previous or next stock.
 */
public class StockListRequest {

    private StringList codes;
    private StringList names;
    private StringList types;
    private int index;
    /** whether the detail page may step through the list */
    private boolean enabled = true;

    public void setCodes(StringList codes) {
        this.codes = codes;
    }

    public void setNames(StringList names) {
        this.names = names;
    }

    public void setTypes(StringList types) {
        this.types = types;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public StringList getCodes() {
        return codes;
    }

    public StringList getNames() {
        return names;
    }

    public StringList getTypes() {
        return types;
    }

    public int getIndex() {
        return index;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
