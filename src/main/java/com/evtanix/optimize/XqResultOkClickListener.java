package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQ;

public class XqResultOkClickListener implements View.OnClickListener {

       final StockOptionXQ xq;

       final int action;

       final Dialog dialog;

       public XqResultOkClickListener(StockOptionXQ xq, int action2, Dialog dialog) {
           this.xq = xq;
           this.action = action2;
           this.dialog = dialog;
       }

       public void onClick(View view) {
           // Only action 3121 posts what 5 (confirm) to the UI handler. Any other action just
           // closes the dialog.
           if (action == StockOptionXQ.TEXT_OK) {
               StockOptionXQ.getUiHandler(xq).sendEmptyMessage(5);
           }
           if(dialog != null) {
               dialog.dismiss();
           }
       }
   }
