/*
 * Serializable set of public query fields; token, cachedPassword and loaded are transient, so Java
 * serialization drops them and they come back null or false.
 */
package com.evtanix.optimize;

import java.io.Serializable;

public class CachedQueryRecord implements Serializable {
    public String type;
    public String account;
    public String code;
    public int count;
    public transient String token;
    public String name;
    public transient String cachedPassword;
    public boolean selected;
    public String market;
    public String date;
    public int pageIndex;
    public int pageSize;
    public transient boolean loaded;

}
