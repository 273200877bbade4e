package com.evtanix.optimize;

public interface LoginCallback {
    void onLoginResult(AccountInfo3 yybInfo);
}
