/*
 * Reads the current date from the HTTP Date header of a server response and posts it to the
 * owner's handler as message 13. DjMessageHandler treats that code as a start date. Only a 200
 * response posts anything. Other responses and I/O failures are printed or dropped. Once opened,
 * the connection is closed in finally.
 */
package com.evtanix.optimize;

import android.os.Message;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

public class StartDateFetcher implements Runnable {

    final KFSJJjjdtDJ owner;

    public StartDateFetcher(KFSJJjjdtDJ owner) {
        this.owner = owner;
    }

    public void run() {
        HttpURLConnection urlConn = null;
        try {
            URL url = new URL(owner.getResources().getString(R.string.kfsjj_dt_startdate_url));
            urlConn = (HttpURLConnection) url.openConnection();
            // 8 seconds to connect and 4 to read. Either timeout raises an IOException, which is
            // caught below.
            urlConn.setConnectTimeout(8000);
            urlConn.setReadTimeout(4000);
            urlConn.connect();
            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // getDate gives the Date header in milliseconds, or 0 when the response has none.
                long ts = urlConn.getDate();
                Date systemDate = new Date(ts);
                Message msg = new Message();
                msg.what = 13;
                msg.obj = systemDate;
                KFSJJjjdtDJ.getHandler(owner).sendMessage(msg);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
    }
}
