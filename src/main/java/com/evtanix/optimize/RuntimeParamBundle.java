package com.evtanix.optimize;

import android.os.Bundle;

/** A runtime parameter of type 4 carrying several values by key ("9" title, "19" address). */
public class RuntimeParamBundle extends RuntimeParam {

    public final Bundle params;

    public RuntimeParamBundle(Bundle params) {
        super(4, params);
        this.params = params;
    }
}
