package com.evtanix.optimize;

import java.util.ArrayList;

/**
 * The settings of one indicator as its edit page shows them (IndexSettingUtil.getIndexSetting):
 * the rows (null: none), whether rows may be added (KLINE, VOL below their row limit), whether
 * the values may be edited, and the indicator's description.
 */
public class IndexSetting {

    public ArrayList<IndexParamSetting> params;
    public boolean canAdd;
    public boolean editable;
    public String description;
}
