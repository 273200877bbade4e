package com.evtanix.optimize;

/**
 * A node of the frames config (assets/resource.dat), registered by id in the PageRegistry: a page
 * (PageConfig) or a menu.
 */
public class MenuNode {

    private final int id;
    private final String name;

    public MenuNode(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }
}
