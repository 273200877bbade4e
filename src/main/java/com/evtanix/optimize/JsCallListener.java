package com.evtanix.optimize;

import android.content.Context;

/** Receives the client calls a web page makes (see UrlResolver): the call name and its arguments. */
public interface JsCallListener {
    void onJsCall(String name, String[] args, Context context);
}
