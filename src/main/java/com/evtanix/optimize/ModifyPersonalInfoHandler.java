/*
 * Handler that routes messages for the personal-info page. what 0 carries a PersonalInfoData to
 * display, what 1 carries an object whose text is shown in a result dialog, and other values are
 * ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.zheshang.ModifyPersonalInfo;

public class ModifyPersonalInfoHandler extends Handler {
    final ModifyPersonalInfo info;

    public ModifyPersonalInfoHandler(ModifyPersonalInfo master) {
        info = master;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ModifyPersonalInfo.updatePersonalInfo(info, (PersonalInfoData) msg.obj);
                break;

            case 1:
                // msg.obj must be non-null here, since toString is called on it.
                info.showRetDialog(msg.obj.toString());
                break;

            default:
                break;
        }
    }
}
