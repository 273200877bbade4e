package com.evtanix.optimize;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shows a PDF document (a contract): the system's viewer opens its address; without a viewer the
 * user is told so.
 */
public class PdfHandler {
    private final Context context;
    private String title = "";

    public PdfHandler(Context context) {
        this.context = context;
    }

    /** The title the viewer is asked to show. */
    public void setTitle(String title) {
        this.title = title;
    }

    public void handlePdf(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastMaker.makeText(context, "未找到可以打开PDF文件的程序", 2000, 0).show();
        }
    }
}
