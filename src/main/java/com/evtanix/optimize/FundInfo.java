/*
 * Plain data holder for one fund. All fields are public, and some have getters. Only name and
 * shortName have setters, so the other fields can only be changed through the public fields.
 * selected starts false for each new instance.
 */
package com.evtanix.optimize;

/**
 * 基金信息
 *
 */
public class FundInfo {

    public String code;

    public String name;

    public String shortName;

    public String category;

    public String type;

    /**
     * A plain long. Nothing here fixes its unit.
     */
    public long date;

    public String riskLevel;

    public String company;

    public String manager;

    public int count;

    public int rank;

    public String url;

    public int status;

    public boolean selected = false;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getType() {
        return type;
    }

    public long getDate() {
        return date;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public int getCount() {
        return count;
    }

    /** The dividend mode of the holding (on-exchange funds: cash or reinvestment). */
    public String dividendMode;

    public String getDividendMode() {
        return dividendMode;
    }
}
