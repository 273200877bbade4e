/*
 * Sends any web view download out to the system. It clears the sign object's web-loading flag and
 * starts an ACTION_VIEW intent for the download URL.
 */
package com.evtanix.optimize;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.evtanix.android.component.jhlc.JhlcContractSign;

public class ContractDownloadListener implements DownloadListener {
    final JhlcContractSign sign;

    public ContractDownloadListener(JhlcContractSign sign) {
        this.sign = sign;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        JhlcContractSign.setWebLoading(sign, false);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The intent is started from the sign's context; the user agent, disposition, MIME type
        // and length are not used.
        sign.getContext().startActivity(intent);
    }
}
