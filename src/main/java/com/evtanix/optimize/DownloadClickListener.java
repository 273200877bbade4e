package com.evtanix.optimize;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belravo.sdk.KhtCommandPlugin;

/** "下载" of the partner-app dialog: opens the download address in the browser. */
public class DownloadClickListener implements DialogInterface.OnClickListener {
    final KhtCommandPlugin plugin;
    final String downloadUrl;

    public DownloadClickListener(KhtCommandPlugin plugin, String downloadUrl) {
        this.plugin = plugin;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        plugin.cordova.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
    }
}
