package com.evtanix.optimize;

import android.content.DialogInterface;
import android.content.Intent;

import com.belravo.sdk.TestPlugin;
import com.belravo.sdk.cardcapture.IdCardCaptureActivity;

/**
 * Choice of TestPlugin's "upload ID photo" dialog: item 0 opens the ID card camera (result code
 * 100), item 1 the gallery (result code 99).
 */
public class ImagePickListener implements DialogInterface.OnClickListener {
    /** TestPlugin's request codes. */
    static final int REQUEST_PICK_IMAGE = 99;
    static final int REQUEST_UPLOAD_IMAGE = 100;

    final TestPlugin plugin;
    final String imageType;

    public ImagePickListener(TestPlugin plugin, String imageType) {
        this.plugin = plugin;
        this.imageType = imageType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent(plugin.cordova.getActivity(), IdCardCaptureActivity.class);
            intent.putExtra("url", plugin.upLoadImagerUrl);
            intent.putExtra("imageType", imageType);
            plugin.cordova.startActivityForResult(plugin, intent, REQUEST_UPLOAD_IMAGE);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            plugin.cordova.startActivityForResult(plugin, intent, REQUEST_PICK_IMAGE);
        }
        dialog.dismiss();
    }
}
