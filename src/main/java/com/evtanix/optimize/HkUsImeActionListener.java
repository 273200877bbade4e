/*
 * Forwards each IME action, with its id and source view, unchanged to the owner's
 * handleOnImeActionEvent, so all editor-action logic stays in HkUsWeiTuo.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

/**
 * Implementation of IME action listener for HkUsWeiTuo
 */
public class HkUsImeActionListener extends ImeActionCallback {
    final HkUsWeiTuo owner;
    public HkUsImeActionListener(HkUsWeiTuo owner) {
        this.owner = owner;
    }

    @Override
    public void onImeAction(int action, View view) {
        owner.handleOnImeActionEvent(action, view);
    }
}
