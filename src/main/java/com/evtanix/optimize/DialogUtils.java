/*
 * Shows a one-button dialog built by DialogFactory. A default title and button text are taken from
 * resources when those arguments are null or empty.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.evtanix.plat.android.HongtaSecurity.R;

public class DialogUtils {
    /**显示对话框*/
    public static void showDialog(Context paramContext,
                                  String paramString1, String paramString2,
                                  String paramString3, DialogInterface.OnClickListener paramOnClickListener)
    {
        // A null or empty message shows nothing and returns without any feedback.
        if ((paramString2 == null) || ("".equals(paramString2))){
            return;
        }else {
            if ((paramString1 == null) || ("".equals(paramString1)))
                paramString1 = paramContext.getResources().getString(R.string.revise_notice);
            if ((paramString3 == null) || ("".equals(paramString3)))
                paramString3 = paramContext.getResources().getString(R.string.ok_str);
            Dialog localDialog = DialogFactory.createDialog(paramContext, paramString1, paramString2, paramString3);

            // With no listener, a DialogUtilsDismissClickListener handles the ok button. Otherwise
            // the listener is called with which -1 and must close the dialog itself.
            Object localObject;
            if (paramOnClickListener == null)
                localObject = new DialogUtilsDismissClickListener(localDialog);
            else
                localObject = new DialogClickListener(paramOnClickListener, localDialog);
            localDialog.findViewById(R.id.ok_btn).setOnClickListener((View.OnClickListener) localObject);
            localDialog.show();
        }
    }

    /**
     * Message-only form: default title, default button text and no listener.
     */
    public static void showDialog(Context paramContext, String paramString) {
        showDialog(paramContext, null, paramString, null, null);
    }
}
