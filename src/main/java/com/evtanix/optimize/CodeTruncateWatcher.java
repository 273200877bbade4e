/*
 * Watches the panel's code-select text field and, once it holds at least six characters, passes
 * its first six to the panel's code handler. The other two TextWatcher callbacks do nothing.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ;

public class CodeTruncateWatcher
  implements TextWatcher
{
  final KFSJJjjdtDJ panel;

  public CodeTruncateWatcher(KFSJJjjdtDJ panel)
  {
    this.panel = panel;
  }

  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public void afterTextChanged(Editable s)
  {
    // The text is read back from the panel's code-select view rather than from the Editable
    // argument.
    if (KFSJJjjdtDJ.getCodeSelectView(this.panel).getText() == null)
      return;
    String text = KFSJJjjdtDJ.getCodeSelectView(this.panel).getText().toString();

    // Any length from six up triggers a lookup with the first six characters: "1234567" is handled
    // as "123456". Shorter text is ignored.
    if (text.length() >= 6)
      KFSJJjjdtDJ.handleCode(this.panel, text.substring(0, 6));
  }
}
