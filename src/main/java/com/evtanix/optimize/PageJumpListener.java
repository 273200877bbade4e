package com.evtanix.optimize;

/**
 * Told to jump to a page (RequestDispatcher.jumpPage).
 */
public interface PageJumpListener {

    void onPageJump(int pageId);
}
