package com.evtanix.optimize;

/**
 * An element of the main screen model built from the frames config; type 1019 is a tab.
 */
public class Model {

    public static final int TYPE_TAB = 1019;

    private final int type;
    private final int componentIndex;

    public Model(int type, int componentIndex) {
        this.type = type;
        this.componentIndex = componentIndex;
    }

    public int getType() {
        return type;
    }

    /** Position of the element among its siblings (the tab index for a tab). */
    public int getComponentIndex() {
        return componentIndex;
    }
}
