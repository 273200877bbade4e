package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

/**
 * OK of the investor form of the fund account page ("userclass"): the name, certificate number
 * and mobile phone are required; the form is kept and the opening is submitted.
 */
public class AccountFormConfirmListener implements View.OnClickListener {
    final KFSJJkh owner;
    final Dialog dialog;

    public AccountFormConfirmListener(KFSJJkh owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AccountInfo info = KFSJJkh.getAccountInfo();
        info.name = text(KFSJJkh.getNameEdit(owner));
        info.zjAccount = text(KFSJJkh.getZjAccountEdit(owner));
        info.certNumber = text(KFSJJkh.getCertNumberEdit(owner));
        info.fundAccount = text(KFSJJkh.getFundAccountEdit(owner));
        info.address = text(KFSJJkh.getAddressEdit(owner));
        info.email = text(KFSJJkh.getEmailEdit(owner));
        info.postCode = text(KFSJJkh.getPostCodeEdit(owner));
        info.mobilePhone = text(KFSJJkh.getMobilePhoneEdit(owner));
        info.telephone = text(KFSJJkh.getTelephoneEdit(owner));
        info.workPhone = text(KFSJJkh.getWorkPhoneEdit(owner));
        info.homePhone = text(KFSJJkh.getHomePhoneEdit(owner));
        info.certTypeIndex = KFSJJkh.getCertTypeIndex(owner);
        info.billSortIndex = KFSJJkh.getBillSortIndex(owner);
        info.sexIndex = KFSJJkh.getSexIndex(owner);
        info.openFlagIndex = KFSJJkh.getOpenFlagIndex(owner);
        if (info.name.length() == 0 || info.certNumber.length() == 0 || info.mobilePhone.length() == 0) {
            ToastMaker.makeText(owner.getContext(), "请填写姓名、证件号码和移动电话", 2000, 0).show();
            return;
        }
        dialog.dismiss();
        KFSJJkh.invokeSubmitRequest(owner);
    }

    private static String text(android.widget.EditText edit) {
        return edit == null ? "" : edit.getText().toString().trim();
    }
}
