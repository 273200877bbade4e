/*
 * Drives code lookup from the panel's code-edit field. A lookup fires once when the text reaches
 * exactly six characters, and is re-armed only after the text drops below six again. The panel's
 * query-enabled flag is the shared state that keeps further edits at length six from repeating the
 * lookup.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ;

public class CodeValidateWatcher
  implements TextWatcher
{
  final KFSJJjjdtDJ panel;

  public CodeValidateWatcher(KFSJJjjdtDJ panel)
  {
    this.panel = panel;
  }

  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public void afterTextChanged(Editable s) {
    if (KFSJJjjdtDJ.getCodeEditView(this.panel).getText() == null)
      return;
    String text = KFSJJjjdtDJ.getCodeEditView(this.panel).getText().toString();

    // Example: typing "12345" re-arms the flag and clears the name and info views. The sixth digit
    // fires handleCode and disarms the flag. Replacing a character while staying at length six, or
    // growing past six, falls to the else branch and clears the views instead.
    if (text.length() < 6)
      KFSJJjjdtDJ.setCodeQueryEnabled(this.panel, true);
    if ((text.length() == 6) && (KFSJJjjdtDJ.isCodeQueryEnabled(this.panel))) {
      KFSJJjjdtDJ.setCodeQueryEnabled(this.panel, false);
      KFSJJjjdtDJ.handleCode(this.panel, text);
    } else {
      KFSJJjjdtDJ.getNameView(this.panel).setText("");
      KFSJJjjdtDJ.getInfoView(this.panel).setText("");
    }
  }
}
