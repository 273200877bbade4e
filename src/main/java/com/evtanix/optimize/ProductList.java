package com.evtanix.optimize;

import java.util.List;

/**
 * The advice-service products the logged-in account may read (their codes).
 */
public class ProductList {

    private final List<String> codes;

    public ProductList(List<String> codes) {
        this.codes = codes;
    }

    public List<String> getCodes() {
        return codes;
    }
}
