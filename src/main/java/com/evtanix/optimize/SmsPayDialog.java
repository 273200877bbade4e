package com.evtanix.optimize;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evtanix.android.component.TejiBuyDescriptionDialog;

import java.util.HashMap;

/**
 * The purchase of a paid indicator in one step: its title, description and price; "buy" sends
 * the pay SMS (or opens the pay page).
 */
public class SmsPayDialog extends DialogFragment {

    private final HashMap<?, ?> payData;

    public SmsPayDialog(HashMap<?, ?> payData) {
        this.payData = payData;
    }

    private String field(int index) {
        Object value = payData.get(TejiBuyDescriptionDialog.dataIDS[index]);
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(field(0))
                .setMessage(field(1) + "\n" + field(5))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(com.evtanix.plat.android.HongtaSecurity.R.string.btn_purch, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Object kind = payData.get(TejiBuyDescriptionDialog.dataIDS[2]);
                        Intent intent;
                        if (kind instanceof Integer && (Integer) kind == TejiBuyDescriptionDialog.URLBUY) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(HttpHostSetting.apply(field(6))));
                        } else {
                            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + field(3)));
                            intent.putExtra("sms_body", field(4));
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                    }
                }).create();
    }
}
