/*
 * Shows a single-choice dialog of company names on the owner's context. It first rebuilds the
 * owner's parallel name and code arrays from the owner's company list. Position i in both arrays
 * matches item i of the list, so a click listener can look up a code by the row picked.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx;

public class CompanyChoiceDialogTask implements Runnable {

    final KFSJJjjdtxxcx owner;

    public CompanyChoiceDialogTask(KFSJJjjdtxxcx owner) {
        this.owner = owner;
    }

    public void run() {
        // 组装公司信息
        KFSJJjjdtxxcx.setCompanyNames(owner, new String[KFSJJjjdtxxcx.getCompanyList(owner)
                .size()]);
        KFSJJjjdtxxcx.setCompanyCodes(owner, new String[KFSJJjjdtxxcx.getCompanyList(owner)
                .size()]);
        // Both arrays take the list's size. An empty list gives a dialog with no rows.
        for (int i = 0; i < KFSJJjjdtxxcx.getCompanyNames(owner).length; i++) {
            KFSJJjjdtxxcx.getCompanyNames(owner)[i] = KFSJJjjdtxxcx.getCompanyList(owner)
                    .get(i).name;
            KFSJJjjdtxxcx.getCompanyCodes(owner)[i] = KFSJJjjdtxxcx.getCompanyList(owner)
                    .get(i).code;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(owner.getContext());
        dialog.setTitle("请选择公司");
        // 以当前选中的公司为初始选中项
        dialog.setSingleChoiceItems(
                KFSJJjjdtxxcx.getCompanyNames(owner), KFSJJjjdtxxcx.getSelectedCompanyIndex(owner),
                KFSJJjjdtxxcx.getCompanyChoiceListener(owner));
        // The same listener also receives the cancel button, as a negative which value.
        dialog.setNegativeButton("取消", KFSJJjjdtxxcx.getCompanyChoiceListener(owner));
        dialog.show();
    }
}
