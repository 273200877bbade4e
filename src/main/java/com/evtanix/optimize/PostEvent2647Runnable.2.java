package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.WeituoFirstPageForZs;

public class PostEvent2647Runnable implements Runnable {
    final WeituoFirstPageForZs owner;

    public PostEvent2647Runnable(WeituoFirstPageForZs owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        RequestDispatcher.postEvent(new RequestPacket(0, 2647));
    }
}
