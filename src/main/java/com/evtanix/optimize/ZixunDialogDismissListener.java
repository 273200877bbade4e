/*
 * Click listener that dismisses the dialog it was given, if that dialog is not null; the
 * ZixunZhongxinSW reference is stored but not read in onClick.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.ZixunZhongxinSW;

public class ZixunDialogDismissListener
  implements View.OnClickListener
{
  final ZixunZhongxinSW sw;
  final Dialog dialog;
  
  public ZixunDialogDismissListener(ZixunZhongxinSW paramZixunZhongxinSW, Dialog paramDialog)
  {
    this.sw = paramZixunZhongxinSW;
    this.dialog = paramDialog;
  }
  
  public void onClick(View paramView)
  {
    if (this.dialog != null) {
      this.dialog.dismiss();
    }
  }
}
