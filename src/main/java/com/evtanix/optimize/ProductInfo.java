package com.evtanix.optimize;

/**
 * Values of this build's product table by id, from string.properties (id=number): 43 the
 * product's group, 626 and 629 the ids of groups A and B. An id the build does not set stands for
 * itself.
 */
public final class ProductInfo {

    private ProductInfo() {
    }

    public static int getValue(int id) {
        String value = RequestDispatcher.getStringAttr(String.valueOf(id));
        if (value != null) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                Logger.logError("ProductInfo", "not a number: " + id + "=" + value);
            }
        }
        return id;
    }
}
