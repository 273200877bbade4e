package com.evtanix.optimize;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends {@link WebRequest}s (GET, parameters in the query, through HttpRequestHelper and so the
 * h5.host setting) and reports to a {@link WebRequestCallback}.
 */
public class WebRequester {

    public void send(final WebRequest request, final WebRequestCallback callback) {
        if (request.async) {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    perform(request, callback);
                }
            });
        } else {
            perform(request, callback);
        }
    }

    private void perform(WebRequest request, WebRequestCallback callback) {
        String url = buildUrl(request);
        try {
            HttpAnswer answer = HttpRequestHelper.request(url, null, true);
            if (answer.code / 100 == 2) {
                callback.onSuccess(answer.contentBytes, answer.charset);
            } else {
                callback.onError(Integer.valueOf(answer.code), url);
            }
        } catch (SocketTimeoutException e) {
            callback.onTimeout(e, url);
        } catch (IOException e) {
            callback.onError(e, url);
        }
    }

    static String buildUrl(WebRequest request) {
        StringBuilder url = new StringBuilder(request.url);
        char sep = request.url.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> p : request.params.entrySet()) {
            try {
                url.append(sep).append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            sep = '&';
        }
        return url.toString();
    }
}
