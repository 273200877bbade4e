/*
 * Reads param_target_pageid from the bundle, moves it into the local page range and submits a
 * type-1 request for that page.
 */
package com.evtanix.optimize;

import android.os.Bundle;

/**
 * 自定义页面跳转协议handler基础类。
 * 此类可根据自身需求在子类中作延展。
 */
public class PageJumpHandler {
    /**
     * Subtracts 8000, so 8123 becomes 123. parseParams skips this for an id of 0, which is what a
     * missing id gives.
     */
    private int toLocalPageId(int pageId) {
        return pageId - 8000;
    }

    protected int targetPageId;

    protected Bundle bundle;

    protected PageJumpHandler(Bundle bundle) {
        this.bundle = bundle;
    }

    protected boolean parseParams(Bundle bundle) {
        if (bundle != null) {
            targetPageId = bundle.getInt("param_target_pageid", 0);
            if (targetPageId != 0) {
                targetPageId = toLocalPageId(targetPageId);
            }
            return true;
        }
        return false;
    }

    /**
     * Submits nothing when the bundle is null; subclasses can override both parseParams and
     * execute.
     */
    protected void execute() {
        boolean parseOk = parseParams(bundle);
        if (parseOk) {
            RequestPacket request = new RequestPacket(1, targetPageId);
            RequestDispatcher.submitTask(request);
        }
    }
}
