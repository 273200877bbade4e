package com.evtanix.optimize;

/**
 * A jump into a stock page asked for before the main screen was ready; RequestDispatcher.handleJump
 * carries it out and clears it.
 */
public class JumpHolder {

    public static JumpData pendingJump;
}
