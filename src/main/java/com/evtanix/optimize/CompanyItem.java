/*
 * Holds one company's name and code. CompanyChoiceDialogTask copies these into the owner's dialog
 * arrays.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx;

/**
 * 基金的所属公司基本信息
 *
 */
public class CompanyItem {

    final KFSJJjjdtxxcx owner;

    public String name;
    public String code;

    public CompanyItem(KFSJJjjdtxxcx owner) {
        this.owner = owner;
    }
}
