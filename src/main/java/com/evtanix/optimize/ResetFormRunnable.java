/*
 * Clears the panel's entry form back to a blank state. Two flags choose whether the code fields
 * and the four fields that have defaults are reset. The info and remark views and the selected
 * value, name and info are always cleared, and the form is refreshed last.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ;

public class ResetFormRunnable
  implements Runnable
{
  final KFSJJjjdtDJ panel;
  final boolean clearText;
  final boolean resetDates;

  public ResetFormRunnable(KFSJJjjdtDJ panel, boolean clearText, boolean resetDates)
  {
    this.panel = panel;
    this.clearText = clearText;
    this.resetDates = resetDates;
  }

  public void run() {
    if (this.clearText) {
      // The code-edit field is emptied, while the code-select field gets the panel's default text
      // rather than blank.
      KFSJJjjdtDJ.getCodeEditView(this.panel).setText("");
      KFSJJjjdtDJ.getCodeSelectView(this.panel).setText(KFSJJjjdtDJ.getDefaultCodeText(this.panel));
    }

    if (this.resetDates) {
      // Each of the four fields is reset to its own default value, not cleared.
      KFSJJjjdtDJ.resetField(this.panel, KFSJJjjdtDJ.getFirstField(this.panel), KFSJJjjdtDJ.getFirstFieldDefault(this.panel));
      KFSJJjjdtDJ.resetField(this.panel, KFSJJjjdtDJ.getSecondField(this.panel), KFSJJjjdtDJ.getSecondFieldDefault(this.panel));
      KFSJJjjdtDJ.resetField(this.panel, KFSJJjjdtDJ.getThirdField(this.panel), KFSJJjjdtDJ.getThirdFieldDefault(this.panel));
      KFSJJjjdtDJ.resetField(this.panel, KFSJJjjdtDJ.getFourthField(this.panel), KFSJJjjdtDJ.getFourthFieldDefault(this.panel));
    }
    KFSJJjjdtDJ.getInfoView(this.panel).setText("");
    KFSJJjjdtDJ.getRemarkView(this.panel).setText("");
    KFSJJjjdtDJ.setSelectedValue(this.panel, "");
    KFSJJjjdtDJ.setSelectedName(this.panel, "");
    KFSJJjjdtDJ.setSelectedInfo(this.panel, "");
    // refreshForm runs after every field and selection has been cleared, so it sees the reset
    // state.
    KFSJJjjdtDJ.refreshForm(this.panel);
  }
}
