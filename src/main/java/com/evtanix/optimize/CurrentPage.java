package com.evtanix.optimize;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A controller of what the main screen shows: the frame controller of the activity, and one per
 * tab (a page stack). Pages, dialogs and web views reach the activity through it.
 */
public abstract class CurrentPage {

    protected Activity activity;
    protected Handler handler;
    private ProgressDialog waitingDialog;
    private final List<WebView> webViews = new ArrayList<WebView>();

    /** A controller that works without an activity of its own (a tab inside the frame). */
    protected CurrentPage() {
    }

    protected CurrentPage(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /** The controller's part of the screen comes to the front. */
    public abstract void onForeground();

    public abstract void onBackground();

    /** Opens the page the request names. */
    public abstract void onRequest(RequestPacket requestPacket);

    /** The controller is released; its pages are destroyed. */
    public abstract void onRemove();

    public abstract void onNotify(NotifyEvent notifyEvent);

    /** The page on top, a queue or a single page. */
    public abstract BasePage getTopPage();

    /** The single page on top (the current page of a queue on top). */
    public abstract SinglePage getTopDataPage();

    /** Executes an action; a controller without tabs only opens pages. */
    public void handleRequest(RequestBase request) {
        if (request instanceof RequestPacket) {
            onRequest((RequestPacket) request);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Shows a cancelable progress dialog over the activity; the listener hears a cancel. Replaces
     * a waiting dialog that is still open.
     */
    public void showWaitingDialog(DialogInterface.OnCancelListener listener, String title,
            String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissWaitingDialog();
        waitingDialog = ProgressDialog.show(activity, title, message, true, true, listener);
    }

    public void dismissWaitingDialog() {
        if (waitingDialog != null) {
            if (waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }
            waitingDialog = null;
        }
    }

    /**
     * Downloads a file in the background through the system download service, into the
     * request's save path (a directory) under its file name.
     */
    public void startDownload(DownloadRequest request) {
        if (activity == null || request.getUrl() == null) {
            return;
        }
        DownloadManager.Request download = new DownloadManager.Request(Uri.parse(request.getUrl()));
        download.setTitle(request.getTitle());
        download.setDestinationUri(Uri.fromFile(new File(request.getSavePath(), request.getFileName())));
        download.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            manager.enqueue(download);
        }
    }

    /** Keeps a web view to reload when the login cookie changes. */
    public void registerWebView(WebView webView) {
        if (!webViews.contains(webView)) {
            webViews.add(webView);
        }
    }

    /**
     * The cookie of the logged-in user was refreshed from url (updated true) or could not be
     * (false); registered web views showing pages reload to pick the new cookie up.
     */
    public void notifyCookieUpdated(boolean updated, String url) {
        Logger.logDebug("CurrentPage", "cookie updated=" + updated + " url=" + url);
        if (updated) {
            for (WebView webView : webViews) {
                if (webView.getUrl() != null) {
                    webView.reload();
                }
            }
        }
    }
}
