/*
 * Stand-in for the AnyChat video SDK (not served by any registry).
 */
package com.bairuitech.anychat;

/** Call signalling between this user and a service agent. */
public interface AnyChatVideoCallEvent {
    void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags, int dwParam,
                                 String userStr);
}
