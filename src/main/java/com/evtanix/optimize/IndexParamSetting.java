package com.evtanix.optimize;

/**
 * One editable row of an indicator's settings (IndexSettingUtil): its position, the value in use,
 * the caption before and the unit after the field, the allowed range and a tip, and whether the
 * row may be removed (the moving averages of KLINE and VOL).
 */
public class IndexParamSetting {

    public int index;
    public String value;
    public String label;
    public String unit;
    public String range;
    public String tip;
    public boolean removable;
}
