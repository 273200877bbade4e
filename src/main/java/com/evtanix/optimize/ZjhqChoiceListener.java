/*
 * List-choice handler shared by two single-choice dialogs. With choiceType 1 it stores the picked
 * index as the caller's first selection and shows that option's text; with 2 it does the same for
 * the second selection.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqChoiceListener implements DialogInterface.OnClickListener
{
    final RzrqZxZjhq zjhq;
    private int selectedIndex;
    private int choiceType;

    public ZjhqChoiceListener(RzrqZxZjhq callerIn, int selectedIndex, int choiceType) {
        this.zjhq = callerIn;
        this.selectedIndex = selectedIndex;
        this.choiceType = choiceType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative which values are dialog buttons, not list rows, so they leave both the
        // selection and the dialog unchanged.
        if (which >= 0) {
            selectedIndex = which;

            switch (choiceType) {
                case 1:
                    zjhq.setFirstSelection(zjhq, selectedIndex);
                    // The text is read back through the getter. For example, which 2 sets the
                    // first selection to 2 and shows getFirstOptions()[2].
                    zjhq.getFirstChoiceView(zjhq).setText(zjhq.getFirstOptions()[zjhq.getFirstSelection(zjhq)]);
                    break;
                case 2:
                    zjhq.setSecondSelection(zjhq, selectedIndex);
                    zjhq.getSecondChoiceView(zjhq).setText(zjhq.getSecondOptions()[zjhq.getSecondSelection(zjhq)]);
                    break;
            }
            // Any other choiceType still records selectedIndex in this listener and closes the
            // dialog, but leaves the caller untouched.
            dialog.dismiss();
        }

    }
}
