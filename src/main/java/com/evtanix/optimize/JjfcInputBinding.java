package com.evtanix.optimize;

import android.widget.EditText;

import com.evtanix.android.weituo.component.lof.LOFJJFC;

/**
 * One input field of the LOF split page and the in-app keyboard bound to it; type is the
 * keyboard's ItemData type (0 code, 2 amount).
 */
public class JjfcInputBinding {
    public EditText editText;
    public ItemData keyboard;
    public int type;
    final LOFJJFC owner;

    private JjfcInputBinding(LOFJJFC owner) {
        this.owner = owner;
    }

    // The second argument only opens the private constructor to the page.
    public JjfcInputBinding(LOFJJFC owner, JjfcCodeWatcher marker) {
        this(owner);
    }
}
