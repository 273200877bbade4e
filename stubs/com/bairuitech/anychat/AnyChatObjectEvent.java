/*
 * Stand-in for the AnyChat video SDK (not served by any registry).
 */
package com.bairuitech.anychat;

/** Events of service areas and queues. */
public interface AnyChatObjectEvent {
    void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId, int dwEventType, int dwParam1, int dwParam2,
                              int dwParam3, int dwParam4, String strParam);
}
