/*
 * Mutable data holder for one row of the permission list. The list adapter reads its name, status
 * and checked state, and the row's check listener writes the checked state. Every text field has a
 * plain getter and setter, and the owner reference is fixed at construction.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpen;

public class PermissionItem {
    private boolean checked;
    private boolean enabled;
    private String label;
    private String name;
    private String prompt;
    private String remark;
    private String status;
    private String subtitle;
    private String summary;
    private String tip;
    private String value;
    final MicroLoanPermissionOpen owner;

    /**
     * Only prompt and subtitle start as empty strings. Every other text field starts null until
     * its setter runs, and enabled starts false.
     */
    public PermissionItem(MicroLoanPermissionOpen microLoanPermissionOpen) {
        this.owner = microLoanPermissionOpen;
        this.prompt = "";
        this.subtitle = "";
        this.enabled = false;
    }

    /**
     * Reads the checked field directly. A null item throws NullPointerException.
     */
    public static boolean isCheckedFor(PermissionItem permissionItem) {
        return permissionItem.checked;
    }

    public String getPrompt() {
        return this.prompt;
    }

    public void setPrompt(String str) {
        this.prompt = str;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String str) {
        this.subtitle = str;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String str) {
        this.remark = str;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String str) {
        this.value = str;
    }

    public String getTip() {
        return this.tip;
    }

    public void setTip(String str) {
        this.tip = str;
    }

    /**
     * Holds the value from the last setChecked call. The row listener sets it on each toggle, and
     * the adapter reads it to restore the box when a row view is reused.
     */
    public boolean isChecked() {
        return this.checked;
    }

    /**
     * Only stores the flag. Clearing other rows is done by the owner's resetList, which the row
     * listener calls before setting a row to true.
     */
    public void setChecked(boolean z) {
        this.checked = z;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String str) {
        this.summary = str;
    }
}
