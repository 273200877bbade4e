package com.evtanix.optimize;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.ValueCallback;

import com.evtanix.android.component.Browser;
import com.evtanix.android.component.v14.GuzhiFenShiMenuParse;

/**
 * The cancel button of a dialog: closes it. For the web page's photo chooser it also answers the
 * page's pending upload callbacks with nothing, so the page stops waiting.
 */
public class CancelClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    private final Dialog dialog;
    private final Browser browser;
    private final ValueCallback uriCallback;
    private final ValueCallback uriArrayCallback;

    /** The cancel button of a dialog made by DialogFactory. */
    public CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
        this.browser = null;
        this.uriCallback = null;
        this.uriArrayCallback = null;
    }

    /** The cancel button of the photo chooser of a web page. */
    public CancelClickListener(Browser browser, ValueCallback uriCallback, ValueCallback uriArrayCallback) {
        this.dialog = null;
        this.browser = browser;
        this.uriCallback = uriCallback;
        this.uriArrayCallback = uriArrayCallback;
    }

    /** The cancel button of the bond price dialog. */
    public CancelClickListener(GuzhiFenShiMenuParse page) {
        this.dialog = null;
        this.browser = null;
        this.uriCallback = null;
        this.uriArrayCallback = null;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        if (browser != null) {
            new FileChooserCancelListener(browser, uriCallback, uriArrayCallback).onCancel(d);
        }
        d.dismiss();
    }
}
