/*
 * Dialog listener that logs the user out when its button is pressed. It sends a logout request and
 * reads the login state from the app controller, clearing its account list. It then turns the
 * auto-login preference off and clears AccountManager's login. Next it submits an action request
 * that carries a 2021 runtime parameter only if a user was logged in. Finally it closes the
 * dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

/**
 * 注销操作的监听器
 * 
 * 
 */
public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    
    /**
     * 外壳对象引用
     */
    final RzrqFirstPage firstPage;
    
    /**
     * 构造器
     */
    public LogoutConfirmListener(RzrqFirstPage tmp) {
        this.firstPage = tmp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Built first but submitted only at the end, once the session state has been cleared.
        RequestPacket actionRequest = new RequestPacket(
                0, 2602);
        // 注销 委托
        RequestDispatcher.sendPacketWithType(2602, 20307, 10000, 0x140000, "");
        // Stays 0 when there is no controller or user info, so the action request then goes out
        // without a parameter.
        int weituo = 0;
        MainController mainController = AppContext.getInstance();
        if (mainController != null) {
            UserInfo info = mainController.getUserInfo();
            if (info != null) {
                // The logged-in state is read here, before clearLogin runs below.
                weituo = info.isLoggedIn() ? 2021 : 0;
                // The account list is emptied in place, so anything holding the same list sees it
                // empty.
                if (info.getAccountList().size() != 0) {
                    info.getAccountList().clear();
                }
            }
        }
        // 退出登录时关闭自动登录
        PreferenceStore.putBoolean(firstPage.getContext(),
                "is_restore_gj_zx_login", "_key_guojin_zx_autologin", false);
        
        AccountManager.getInstance().clearLogin();
        
        // The parameter is attached only when the user was logged in; otherwise the bare request
        // is submitted.
        if (weituo == 2021) {
            actionRequest.setParam(new RuntimeParam(0, weituo));
        }
        RequestDispatcher.submitTask(actionRequest);
        dialog.dismiss();
    }
}
