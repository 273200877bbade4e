/*
 * Mutable data holder for one permission row of the owner screen. The adapter reads its name and
 * status, and the other fields are only written through their setters. The owner reference is
 * fixed at construction. Enabled starts false and every text field starts null.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenC;

public class PermissionOpenCItem {
    private boolean checked;
    private boolean enabled;
    private String label;
    private String name;
    private String status;
    private String summary;
    private String tip;
    private String value;
    final MicroLoanPermissionOpenC owner;

    public PermissionOpenCItem(MicroLoanPermissionOpenC microLoanPermissionOpenC) {
        this.owner = microLoanPermissionOpenC;
        this.enabled = false;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setChecked(boolean z) {
        this.checked = z;
    }

    /**
     * Can be null. The adapter shows null unchanged and trims only values of exactly four
     * characters.
     */
    public String getStatus() {
        return this.status;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public String getValue() {
        return this.value;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public String getTip() {
        return this.tip;
    }

    public void setValue(String str) {
        this.value = str;
    }

    public void setTip(String str) {
        this.tip = str;
    }

    public void setSummary(String str) {
        this.summary = str;
    }
}
