/*
 * Stand-in for the opening-ad (splash) SDK that ships obfuscated with the client (its classes
 * have no real names and no registry serves it): only what OpeningAdvertising, its download
 * listener and RequestADTask call, written from those calls.
 */
package com.evtanix.optimize;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/** The SDK's HTTP call. */
public final class kah {
    private kah() {
    }

    /** The answer text of a call with form parameters: method 1 GET (query), else POST. */
    public static String c(String url, List<NameValuePair> params, int method)
            throws ClientProtocolException, IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (NameValuePair p : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            }
        }
        String target = HttpHostSetting.apply(url);
        if (method == 1 && form.length() > 0) {
            target += (target.indexOf('?') < 0 ? "?" : "&") + form;
        }
        HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(15000);
        if (method != 1) {
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = c.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
        }
        if (c.getResponseCode() != 200) {
            throw new ClientProtocolException("HTTP " + c.getResponseCode());
        }
        InputStream in = c.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            body.write(buffer, 0, n);
        }
        in.close();
        return body.toString("UTF-8");
    }
}
