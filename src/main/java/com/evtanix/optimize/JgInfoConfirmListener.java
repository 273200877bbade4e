package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

/**
 * OK of the institution dialog of the fund account page: every legal-person and agent field must
 * be filled; they are kept for the account and the opening is submitted.
 */
public class JgInfoConfirmListener implements View.OnClickListener {
    final KFSJJkh owner;
    final Dialog dialog;

    public JgInfoConfirmListener(KFSJJkh owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AccountInfo info = KFSJJkh.getAccountInfo();
        info.legalName = KFSJJkh.getLegalNameEdit(owner).getText().toString().trim();
        info.agentName = KFSJJkh.getAgentNameEdit(owner).getText().toString().trim();
        info.agentPhone = KFSJJkh.getAgentPhoneEdit(owner).getText().toString().trim();
        info.agentIdNumber = KFSJJkh.getAgentIdEdit(owner).getText().toString().trim();
        IdTypeOptions types = KFSJJkh.getIdTypes();
        int position = KFSJJkh.getAgentIdTypeSpinner(owner).getSelectedItemPosition();
        if (types != null && position >= 0 && position < types.codes.length) {
            info.agentIdType = types.codes[position];
        }
        if (info.needFillJgInfo()) {
            ToastMaker.makeText(owner.getContext(), "请填写完整的法人及经办人信息", 2000, 0).show();
            return;
        }
        KFSJJkh.invokeSaveJgInfo(owner);
        dialog.dismiss();
        KFSJJkh.invokeSubmitRequest(owner);
    }
}
