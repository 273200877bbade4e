package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.evtanix.android.weituo.component.jhlc.JHLCkh;

/**
 * OK of the investor form of the collective-plan account page: the form goes into the customer
 * record (for an institution the agent details must be complete and are kept), then the chosen
 * products are submitted.
 */
public class ConfirmFormListener implements View.OnClickListener {
    final JHLCkh owner;
    final Dialog dialog;

    public ConfirmFormListener(JHLCkh owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        KhInfo info = JHLCkh.getKhInfo();
        info.name = text(JHLCkh.getNameEdit(owner));
        info.accountNo = text(JHLCkh.getIdAccountEdit(owner));
        info.certNumber = text(JHLCkh.getCertNumberEdit(owner));
        info.fundAccountNo = text(JHLCkh.getFundAccountEdit(owner));
        info.address = text(JHLCkh.getAddressEdit(owner));
        info.email = text(JHLCkh.getEmailEdit(owner));
        info.postCode = text(JHLCkh.getPostCodeEdit(owner));
        info.mobilePhone = text(JHLCkh.getMobilePhoneEdit(owner));
        info.telephone = text(JHLCkh.getTelephoneEdit(owner));
        info.workPhone = text(JHLCkh.getWorkPhoneEdit(owner));
        info.homePhone = text(JHLCkh.getHomePhoneEdit(owner));
        info.certTypeCode = code(info.certType, JHLCkh.getCertTypeSpinner(owner));
        info.billSortCode = code(info.billSort, JHLCkh.getBillSortSpinner(owner));
        Spinner sex = JHLCkh.getSexSpinner(owner);
        if (sex != null && sex.getVisibility() == View.VISIBLE && sex.getSelectedItemPosition() >= 0) {
            info.sexIndex = sex.getSelectedItemPosition();
        }
        if (JHLCkh.getKhTypeCode() == 1) {
            if (!JHLCkh.isKhInfoValid(owner)) {
                return;
            }
            JHLCkh.saveJGInfo(owner);
        }
        dialog.dismiss();
        JHLCkh.sendSelectedRequest(owner);
    }

    private static String text(EditText edit) {
        return edit == null ? "" : edit.getText().toString().trim();
    }

    private static String code(IdTypeList list, Spinner spinner) {
        int position = spinner == null ? -1 : spinner.getSelectedItemPosition();
        if (list == null || list.codes == null || position < 0 || position >= list.codes.length) {
            return "";
        }
        return list.codes[position];
    }
}
