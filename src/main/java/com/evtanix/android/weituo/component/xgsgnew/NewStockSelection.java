package com.evtanix.android.weituo.component.xgsgnew;

/**
 * The share a subscription page was opened for (a code handed over by the opening page), or none:
 * then any of today's shares may be chosen.
 */
public class NewStockSelection {

    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** Whether a code is fixed. */
    public boolean isFixed() {
        return code != null;
    }

    /** Whether today's shares can be loaded for it: nothing fixed, or a 6-digit code. */
    public boolean isValid() {
        return code == null || code.matches("\\d{6}");
    }
}
