/*
 * Click listener that submits a 5113 request carrying the text of the page's input box, then
 * closes the AlertDialog. With no dialog nothing is sent.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqGhrqfy;

/**
 * 提交请求的监听器
 * 
 * 
 */
public class SubmitBankClickListener implements View.OnClickListener {
    
    /**
     * 外壳对象引用
     */
    final RzrqGhrqfy ghrqfy;
    
    /**
     * 弹出框对象引用
     */
    final AlertDialog dialog;

    /**
     * 构造器
     */
    public SubmitBankClickListener(RzrqGhrqfy tmp, AlertDialog dia) {
        this.ghrqfy = tmp;
        this.dialog = dia;
    }

    @Override
    public void onClick(View v) {
        // The dialog being present gates the whole submission, not only the dismiss.
        if (dialog != null) {

            // For input "1000" the text reads reqctrl=5113, ctrlcount=1, ctrlid_0=3033,
            // ctrlvalue_0=1000, one pair per line. The input is not checked here, so empty text
            // sends an empty value.
            StringBuffer req = new StringBuffer();
            req.append("reqctrl=5113\nctrlcount=1\n")
                   .append("ctrlid_0=3033\nctrlvalue_0=")
                   .append(RzrqGhrqfy.getInputEdit(ghrqfy).getText()
                             .toString());
            // The request goes out before the dialog is dismissed, and it uses the page's instance
            // id.
            RequestDispatcher.sendRequestDefault(2685,
                    20748, RzrqGhrqfy.getInstanceIdOf(ghrqfy),
                    req.toString());
            dialog.dismiss();
        }

    }
}
