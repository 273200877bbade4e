/*
 * Handles the photo-source dialog: index 0 takes a photo and 1 opens the gallery with a
 * compress.jpg target path; any other index does nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.Browser;

import java.io.File;

/**
 * 图片源选择事件回调，用于响应选择拍照或相册操作
 */
public class PhotoChooserClickListener implements DialogInterface.OnClickListener {

    final Browser browser;

    public PhotoChooserClickListener(Browser b) {
        browser = b;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String filePath = Browser.accessFilePath(browser);
        File storeDir = new File(filePath);
        // The storage directory is created before either choice; mkdirs leaves an existing
        // directory in place.
        storeDir.mkdirs();
        String compressedFilePath = filePath + File.separator + "compress.jpg";
        switch (which) {
            case 0:
                Browser.accessTakePhoto(browser);
                break;
            case 1:
                Browser.accessOpenGallery(browser, compressedFilePath);
                break;
        }
    }
}
