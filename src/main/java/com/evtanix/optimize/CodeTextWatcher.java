/*
 * Sends a query through RequestDispatcher when the owner's code input is cleared or when it
 * reaches exactly six characters. It reads and writes the owner's state through static accessors
 * on KFSJJjjdtxxcx: the code-changed flag, the code-selection flag and whether queries are
 * enabled. Both request branches build the same reqctrl=2027 body of five ctrlid/ctrlvalue pairs,
 * one per line. They differ only in the values of pairs 1, 3 and 4. Only afterTextChanged does any
 * work.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx;

public class CodeTextWatcher implements TextWatcher {
    final KFSJJjjdtxxcx owner;

    public CodeTextWatcher(KFSJJjjdtxxcx owner) {
        this.owner = owner;
    }

    public void afterTextChanged(Editable s) {
        int id = 0;
        int value = 0;
        String code = "";
        // When the input returns null text, nothing is sent and the cursor is not moved.
        if (KFSJJjjdtxxcx.getCodeInput(owner).getText() != null) {
            code = KFSJJjjdtxxcx.getCodeInput(owner).getText().toString();
            // Any length under six sets the changed flag. Only the six-character branch below
            // clears it.
            if (code.length() < 6) {
                KFSJJjjdtxxcx.setCodeChanged(owner, true);
            }


            // 当手动删除导致产品代码设空且有选中则重新查询
            if (KFSJJjjdtxxcx.hasCodeSelection(owner) && code.length() == 0
                    && KFSJJjjdtxxcx.isQueryEnabled(owner)) {
                KFSJJjjdtxxcx.setCodeSelection(owner, false);
                // In this branch pairs 1 and 2 go out with empty values. Pairs 3 and 4 carry 0 and
                // 20.
                StringBuffer buffer = new StringBuffer();
                buffer.append("reqctrl=2027\n");
                buffer.append("ctrlcount=5\n");
                id = 36682;
                value = 1;
                buffer.append("ctrlid_0=").append(id).append("\n");
                buffer.append("ctrlvalue_0=").append(value).append("\n");
                id = 36676;
                buffer.append("ctrlid_1=").append(id).append("\n");
                buffer.append("ctrlvalue_1=").append("\n");
                id = 36685;
                buffer.append("ctrlid_2=").append(id).append("\n");
                buffer.append("ctrlvalue_2=").append("\n");
                // 查询区间[0, 20]
                id = 36694;
                value = 0;
                buffer.append("ctrlid_3=").append(id).append("\n");
                buffer.append("ctrlvalue_3=").append(value).append("\n");
                id = 36695;
                value = 20;
                buffer.append("ctrlid_4=").append(id).append("\n");
                buffer.append("ctrlvalue_4=").append(value);

                // Every request here uses id 2604, the owner's page id and the owner's instance
                // id.
                RequestDispatcher.sendRequestDefault(
                            2604,
                            KFSJJjjdtxxcx.getPageId(owner), owner.getInstanceId(),
                            buffer.toString());

            } else if (code.length() == 6 && KFSJJjjdtxxcx.isQueryEnabled(owner)) {
                // A six-character code goes into pair 1, and pairs 2 to 4 stay empty. A seventh
                // character matches neither branch, so no request goes out and the changed flag
                // stays as it was.
                KFSJJjjdtxxcx.setCodeChanged(owner, false);
                StringBuffer buffer = new StringBuffer();
                buffer.append("reqctrl=2027\n");
                buffer.append("ctrlcount=5\n");
                id = 36682;
                value = 1;
                buffer.append("ctrlid_0=").append(id).append("\n");
                buffer.append("ctrlvalue_0=").append(value).append("\n");
                id = 36676;
                buffer.append("ctrlid_1=").append(id).append("\n");
                buffer.append("ctrlvalue_1=").append(code);
                id = 36685;
                buffer.append("\n");
                buffer.append("ctrlid_2=").append(id).append("\n");
                buffer.append("ctrlvalue_2=").append("\n");
                id = 36694;
                buffer.append("ctrlid_3=").append(id).append("\n");
                buffer.append("ctrlvalue_3=").append("\n");
                id = 36695;
                buffer.append("ctrlid_4=").append(id).append("\n");
                // As in the empty-code branch, the last pair has no trailing newline.
                buffer.append("ctrlvalue_4=");

                RequestDispatcher.sendRequestDefault(
                        2604,
                        KFSJJjjdtxxcx.getPageId(owner), owner.getInstanceId(),
                        buffer.toString());

            }
            // This runs whether or not a request was sent. It uses the length of the edited text s
            // to put the cursor at its end.
            KFSJJjjdtxxcx.getCodeInput(owner).setSelection(s.length());
        }
    }

    /**
     * Required by TextWatcher. Only the final text is acted on.
     */
    public void onTextChanged(CharSequence s,
                              int start, int before, int count) {
        // Nothing to do
    }

    /**
     * Required by TextWatcher. Nothing is done before an edit.
     */
    public void beforeTextChanged(CharSequence s,
                                  int start, int count, int after) {
        // Nothing to do
    }

}
