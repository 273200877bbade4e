/*
 * Watches the code input of an RzrqFinancingMark and drives its queries from the text length.
 * Fewer than six characters marks the input as being edited, clearing the input while a query is
 * pending reloads the full list, and exactly six characters requests detail for that code. Each
 * change also moves the cursor to the end, and beforeTextChanged keeps the previous text in the
 * mark.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

public class MarkTextWatcher
  implements TextWatcher
{
  final RzrqFinancingMark mark;

  public MarkTextWatcher(RzrqFinancingMark mark)
  {
    this.mark = mark;
  }

  public void afterTextChanged(Editable editable)
  {
    if (RzrqFinancingMark.getInputView(this.mark).getText() != null)
    {
      String code = RzrqFinancingMark.getInputView(this.mark).getText().toString();
      if (code.length() < 6)
      {
        RzrqFinancingMark.setEditing(this.mark, true);
      }
      if ((RzrqFinancingMark.isQueryPending(this.mark)) && (code.length() == 0))
      {
        if (RzrqFinancingMark.isReady(this.mark))
        {
          // The flag is cleared first, so later empty edits do not send the reload again until new
          // data sets it.
          RzrqFinancingMark.setQueryPending(this.mark, false);
          RzrqFinancingMark.resetData(this.mark);
          RzrqFinancingMark.setReady(this.mark, true);
          // input cleared: request the full list again
          StringBuffer buffer = new StringBuffer("reqctrl=5100\nctrlcount=5\nctrlid_0=2102\nctrlvalue_0=").append("\nctrlid_1=36694\nctrlvalue_1=").append(0).append("\nctrlid_2=36695\nctrlvalue_2=").append(20);
          RequestDispatcher.sendRequestDefault(2604, RzrqFinancingMark.getRequestId(this.mark), this.mark.getInstanceId(), buffer.toString());
        }
      }
      // For example, typing the sixth digit gives length 6, so editing turns false and the code is
      // saved before the detail request with argument 2. Any length above 6 triggers neither
      // request.
      if ((code.length() == 6) && (RzrqFinancingMark.isReady(this.mark)))
      {
        RzrqFinancingMark.setEditing(this.mark, false);
        RzrqFinancingMark.setSavedCode(this.mark, code);
        RzrqFinancingMark.requestDetail(this.mark, code, 2);
      }
      RzrqFinancingMark.getInputView(this.mark).setSelection(editable.length());
    }
  }

  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
    RzrqFinancingMark.setPreviousText(this.mark, text.toString());
  }

  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
