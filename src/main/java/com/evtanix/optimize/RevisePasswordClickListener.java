/*
 * Dialog click listener whose onClick body is empty, so every button click that reaches it changes
 * no state. The component reference is only stored.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeiTuoRevisePassword;

/**
 * 密码修改对话框点击监听器，onClick为空方法
 */
public class RevisePasswordClickListener implements DialogInterface.OnClickListener {

    final WeiTuoRevisePassword password;

    public RevisePasswordClickListener(WeiTuoRevisePassword password) {
        this.password = password;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
