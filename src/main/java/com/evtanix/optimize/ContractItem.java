package com.evtanix.optimize;

/** A collective-plan product whose contract can be signed: its code and name. */
public class ContractItem {
    private final String code;
    private final String name;

    public ContractItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
