package com.evtanix.optimize;

/**
 * Goes back one page, as the back key does; sent by the back buttons of title bars and by dialogs
 * that close their page.
 */
public class UiEvent extends RequestBase {

    public UiEvent(int type) {
        super(type, -1);
    }

    @Override
    public int getActionType() {
        return ACTION_BACK;
    }
}
