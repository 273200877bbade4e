/*
 * Handles clicks in the company dialog. Picking a row stores the index on the owner and sends a
 * reqctrl=2027 query whose only non-fixed value is that company's code. It keeps its own
 * selectedIndex, which the constructor seeds, and reads the owner's company code array.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx;

public class CompanyChoiceListener implements DialogInterface.OnClickListener {

    final KFSJJjjdtxxcx owner;
    /**
     * The last row picked. A negative-button click resets it from the owner's stored index.
     */
    private int selectedIndex;

    public CompanyChoiceListener(KFSJJjjdtxxcx owner, int selectedIndex) {
        this.owner = owner;
        this.selectedIndex = selectedIndex;
    }

    public void onClick(DialogInterface dialog, int which) {
        // List rows arrive as which values of 0 or more. Dialog buttons use negative constants, so
        // they fall to the else branches.
        if (which >= 0) {
            selectedIndex = which;

            // 选择某一家公司之后直接发送单公司查询请求
            if (KFSJJjjdtxxcx.getCompanyCodes(owner) != null) {
                KFSJJjjdtxxcx.setSelectedCompanyIndex(owner, selectedIndex);

                // 发送查询某一家基金公司的请求，基金代码和产品代码置空
                StringBuffer buffer = new StringBuffer();
                buffer.append("reqctrl=2027\n");
                buffer.append("ctrlcount=5\n");
                int key = 36682;
                int value = 1;
                buffer.append("ctrlid_0=").append(key).append("\n");
                buffer.append("ctrlvalue_0=").append(value).append("\n");
                key = 36676;
                buffer.append("ctrlid_1=").append(key).append("\n");
                buffer.append("ctrlvalue_1=");
                key = 36685;
                buffer.append("\n");
                buffer.append("ctrlid_2=").append(key).append("\n");
                // Pair 2 carries the code at the picked position. Pairs 1, 3 and 4 go out empty.
                buffer.append("ctrlvalue_2=").append(KFSJJjjdtxxcx.getCompanyCodes(owner)[selectedIndex]).append("\n");
                key = 36694;
                buffer.append("ctrlid_3=").append(key).append("\n");
                buffer.append("ctrlvalue_3=").append("\n");
                key = 36695;
                buffer.append("ctrlid_4=").append(key).append("\n");
                buffer.append("ctrlvalue_4=");

                RequestDispatcher.sendRequestDefault(
                            2604,
                            KFSJJjjdtxxcx.getPageId(owner), owner
                                    .getInstanceId(), buffer.toString());
            }

            // Dismisses after any row click, whether or not a request went out.
            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_POSITIVE) {

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            selectedIndex = KFSJJjjdtxxcx.getSelectedCompanyIndex(owner);
        }
    }

}
