package com.evtanix.optimize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * How the app's web views treat the links of their pages:
 * <ul>
 * <li>links into the app's own H5 server (R.string.h5_server_url) are internal; they get the
 * logged-in user (userid, sid) added;</li>
 * <li>"hexinclient://name?arg&amp;arg" links and resources are calls into the client, passed to
 * the page's JsCallListener; the query keys callback1 and callback2 name JavaScript functions
 * the page wants called with 1 once the next page load finishes;</li>
 * <li>client.html actions open app pages (ClientHtmlJumper), tel: links dial, and other links
 * load in the same view.</li>
 * </ul>
 */
public class UrlResolver {

    public static final String CLIENT_SCHEME = "hexinclient://";

    private String firstCallbackName;
    private boolean firstCallbackPending;
    private String secondCallbackName;
    private boolean secondCallbackPending;

    /** Whether the url belongs to the app's own H5 server. */
    public boolean isInternalUrl(String url) {
        String base = h5Base();
        return url != null && base != null && base.length() > 0 && url.startsWith(base);
    }

    private static String h5Base() {
        FrameController host = RequestDispatcher.getActivityHost();
        return host != null && host.getActivity() != null
                ? host.getActivity().getString(R.string.h5_server_url) : null;
    }

    /** The internal url with the logged-in user added (userid and sid), else unchanged. */
    public String resolveUrl(String url) {
        UserInfo4 login = RequestDispatcher.getLoginInfo();
        if (login == null || !isInternalUrl(url)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (login.getAccountKey() != null) {
            builder.appendQueryParameter("userid", login.getAccountKey());
        }
        if (login.getSid() != null) {
            builder.appendQueryParameter("sid", login.getSid());
        }
        return builder.build().toString();
    }

    /** Downloads the file of a page's download link into the public download folder. */
    public void startDownload(String url, String title, String fileName, Context context) {
        CurrentPage host = RequestDispatcher.getActivityHost();
        if (host == null || url == null) {
            return;
        }
        DownloadRequest request = new DownloadRequest();
        request.setUrl(url);
        request.setTitle(title != null && title.length() > 0 ? title : Uri.parse(url).getLastPathSegment());
        request.setFileName(fileName != null && fileName.length() > 0 ? fileName
                : Uri.parse(url).getLastPathSegment());
        request.setSavePath(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getPath());
        host.startDownload(request);
    }

    public boolean isFirstCallbackPending() {
        return firstCallbackPending;
    }

    public String getFirstCallbackName() {
        return firstCallbackName;
    }

    public void setFirstCallbackPending(boolean pending) {
        firstCallbackPending = pending;
    }

    public boolean isSecondCallbackPending() {
        return secondCallbackPending;
    }

    public String getSecondCallbackName() {
        return secondCallbackName;
    }

    public void setSecondCallbackPending(boolean pending) {
        secondCallbackPending = pending;
    }

    /**
     * A link the page navigates to. Returns true (the view does not navigate by itself): client
     * calls go to the listener, client.html actions to ClientHtmlJumper, tel: links to the dialer;
     * other links load in the view when loadOthers is set.
     */
    public boolean overrideUrlLoading(WebView view, String url, Object owner,
            JsCallListener listener, Activity activity, Object param, boolean loadOthers) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(CLIENT_SCHEME)) {
            callClient(url, listener, activity);
        } else if (url.contains("client.html")) {
            ClientHtmlJumper.handleUrl(url, view.getTitle());
        } else if (url.startsWith("tel:")) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
        } else if (loadOthers) {
            view.loadUrl(resolveUrl(url));
        }
        return true;
    }

    /** A resource the page loads: true when it was a client call. */
    public boolean handleResourceLoad(WebView view, Context context, String url,
            JsCallListener listener) {
        if (url != null && url.startsWith(CLIENT_SCHEME)) {
            callClient(url, listener, context);
            return true;
        }
        return false;
    }

    private void callClient(String url, JsCallListener listener, Context context) {
        Uri uri = Uri.parse(url);
        String name = uri.getHost();
        String query = uri.getEncodedQuery();
        String[] args = query != null ? query.split("&") : new String[0];
        for (int i = 0; i < args.length; i++) {
            args[i] = Uri.decode(args[i]);
            if (args[i].startsWith("callback1=")) {
                firstCallbackName = args[i].substring("callback1=".length());
                firstCallbackPending = true;
            } else if (args[i].startsWith("callback2=")) {
                secondCallbackName = args[i].substring("callback2=".length());
                secondCallbackPending = true;
            }
        }
        if (listener != null && name != null) {
            listener.onJsCall(name, args, context);
        }
    }
}
