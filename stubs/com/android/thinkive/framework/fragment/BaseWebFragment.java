/*
 * Stand-in for the Thinkive framework's BaseWebFragment (no registry serves the framework).
 */
package com.android.thinkive.framework.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.thinkive.framework.WebViewManager;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.view.MyWebView;

/** A fragment showing one H5 page: the url given in the argument "url". */
public class BaseWebFragment extends Fragment {
    private MyWebView webView;

    /** The page to show; subclasses may supply a default. */
    protected String getLoadUrl() {
        Bundle args = getArguments();
        return args == null ? null : args.getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = WebViewManager.getInstance().getWebView(getActivity(), getLoadUrl());
        return webView;
    }

    public MyWebView getWebView() {
        return webView;
    }

    public void sendMessageToH5(AppMessage message) {
        if (webView != null) {
            webView.sendMessageToH5(message);
        }
    }
}
