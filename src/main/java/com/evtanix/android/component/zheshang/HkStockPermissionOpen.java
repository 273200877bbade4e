package com.evtanix.android.component.zheshang;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.optimize.HkPermissionDismissListener;
import com.evtanix.optimize.HkPermissionOpenHandler;
import com.evtanix.optimize.HkPermissionResult;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;

/**
 * The HK Connect permission page of the zheshang build: the state and the condition as on the
 * HK Connect menu's page, but the opening is an application that the next page
 * (HkStockPermissionOpenAfter, frame {@link #FRAME_AFTER}) follows until it is decided.
 */
public class HkStockPermissionOpen extends com.evtanix.android.weituo.component.hkstock.HkStockPermissionOpen {

    /** The page that follows the application (港股通权限开通). */
    public static final int FRAME_AFTER = 7327;

    public HkStockPermissionOpen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Handler createHandler() {
        return new HkPermissionOpenHandler(this);
    }

    @Override
    protected View.OnClickListener dismissListener(Dialog dialog) {
        return new HkPermissionDismissListener(this, dialog);
    }

    @Override
    protected String messageOf(MessageResponse text) {
        return new HkPermissionResult(this, text.getName(), text.getUrl()).msgContent;
    }

    @Override
    protected void open() {
        RequestDispatcher.submitTask(new RequestPacket(1, FRAME_AFTER));
    }
}
