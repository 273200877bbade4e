package com.evtanix.android.component.huaxin.webservice;

/**
 * One field of a record written through the web service: the field name and its value.
 */
public class LbParameter {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
