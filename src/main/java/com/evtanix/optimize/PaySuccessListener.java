package com.evtanix.optimize;

/** A web view that keeps the logged-in user's web cookie: told when the cookie was renewed. */
public interface PaySuccessListener {

    /**
     * @param loginValid whether the login behind the cookie is valid
     * @param userInfo the cookie text (uname=...; ...), "uname=mt_..." for a guest
     */
    void cookieUpdated(boolean loginValid, String userInfo);
}
