/*
 * Data holder for one subscription row: display text, key, unit, min and max limits and a tip, all
 * as strings, plus the current input and the owning rule.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.xgsgnew.XgsgPLNewRule;

/*
 * 申购项
 */
public class RuleItem {
    public String name;
    public String key;
    public String unit;
    public String minValue;
    public String maxValue;
    public String tip;
    // 该申购项当前输入的数据
    public String inputValue;
    final XgsgPLNewRule owner;

    public RuleItem(XgsgPLNewRule o) {
        owner = o;
    }
}
