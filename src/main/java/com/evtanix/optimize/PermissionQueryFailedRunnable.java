/*
 * Runnable that, when run, shows the hall's dialog with a fixed message saying the permission
 * query failed.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.NetWorkHallForZs;

public class PermissionQueryFailedRunnable implements Runnable {
    final NetWorkHallForZs hall;

    @Override
    public void run() {
        hall.showDialog("查询权限失败");
    }

    public PermissionQueryFailedRunnable(NetWorkHallForZs master) {
        hall = master;
    }
}
