package com.evtanix.optimize;

/**
 * A typed value handed to the page that an action opens (see ComponentLifecycle.parseRuntimeParam).
 * The value type tells the receiver what the value is, for example 0 a string, 1 a StockInfo,
 * 5 an Integer id, 19 an url, 21 a StockPageInfo, 30 an ActionInfo.
 */
public class RuntimeParam {

    private final int valueType;
    private Object value;
    private int subType = -1;
    private boolean prepared;

    public RuntimeParam(int valueType, Object value) {
        this.valueType = valueType;
        this.value = value;
    }

    public RuntimeParam(int valueType, Object value, int subType) {
        this(valueType, value);
        this.subType = subType;
    }

    public int getValueType() {
        return valueType;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** A finer kind within the value type, -1 when not given. */
    public int getSubType() {
        return subType;
    }

    /**
     * Marks the value as the current selection: when the frame controller delivers this param it
     * also keeps it as the application's action data, so a later screen switch (landscape and
     * back) carries the same stock.
     */
    public void prepare() {
        prepared = true;
    }

    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public String toString() {
        return "RuntimeParam[type=" + valueType + ", value=" + value + "]";
    }
}
