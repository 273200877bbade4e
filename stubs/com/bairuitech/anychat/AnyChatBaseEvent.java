/*
 * Stand-in for the AnyChat video SDK (com.bairuitech.anychat; a vendor jar with native code, not
 * served by any registry). Only what the two-way video screen uses.
 */
package com.bairuitech.anychat;

/** Connection, login and room events. */
public interface AnyChatBaseEvent {
    void OnAnyChatConnectMessage(boolean bSuccess);

    void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode);

    void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode);

    void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter);

    void OnAnyChatLinkCloseMessage(int dwErrorCode);
}
