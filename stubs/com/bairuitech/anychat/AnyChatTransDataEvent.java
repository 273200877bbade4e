/*
 * Stand-in for the AnyChat video SDK (not served by any registry).
 */
package com.bairuitech.anychat;

/** Data sent by another user, such as an agent's text command. */
public interface AnyChatTransDataEvent {
    void OnAnyChatTransBuffer(int dwUserId, byte[] lpBuf, int dwLen);
}
