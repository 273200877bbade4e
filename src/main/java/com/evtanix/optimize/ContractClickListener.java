/*
 * Click handler that builds a ContractInfo from the second array entry, the owner's product and
 * the contract type. It submits that object as parameter 19 of a request packet with code 3178,
 * then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.XNLcRg;

/**
 * 选择内容并点击确认
 */
public class ContractClickListener implements View.OnClickListener {

    final XNLcRg owner;
    final String items[];
    final int type;
    final Dialog dialog;

    public ContractClickListener(XNLcRg owner, String[] items, int type, Dialog dialog) {
        this.owner = owner;
        this.items = items;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ContractInfo contractInfo = new ContractInfo();
        // items must hold at least two entries; index 1 is the content that gets sent.
        contractInfo.content = items[1];
        // Type 3116 gets the title "电子合同"; every other type, for example 3117, gets "电子合同约定书".
        contractInfo.title = 3116 != type ? "电子合同约定书" : "电子合同";
        contractInfo.product = XNLcRg.getProduct(owner);
        contractInfo.type = type;
        RequestPacket requestPacket = new RequestPacket(0, 3178);
        requestPacket.setParam(new RuntimeParam(19, contractInfo));
        RequestDispatcher.submitTask(requestPacket);
        dialog.dismiss();
    }
}
