/*
 * Decides whether a CJTJList may show its model. With qsid "166" it updates whenever a model
 * exists. Otherwise a logged-in user who is not an Mt user needs level 3 or an online time of at
 * least 2, and any other case gets showNoPermission.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.CJTJList;

public class ModelUpdateRunnable implements Runnable {

    final CJTJList list;

    public ModelUpdateRunnable(CJTJList l) {
        list = l;
    }

    @Override
    public void run() {
        ParamParser paramParser = new ParamParser(AppContext.getInstance().getContext());
        String cfgFlag = "";
        if (paramParser != null) {
            cfgFlag = paramParser.getProperty("qsid");
        }
        UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
        // A null model does nothing here, not even the no-permission view.
        if ("166".equals(cfgFlag)) {
            if (CJTJList.getModel(list) != null) {
                list.updateModel(CJTJList.getModel(list));
            }
        }
        else {
            if (loginInfo != null && !loginInfo.isMtUser()) {
                String onlineTime = loginInfo.getOnlineTime();
                boolean isLarge2years = false;
                if (onlineTime != null && !"".equals(onlineTime)) {
                    // e.g. "3" gives true and "1" false; null or empty counts as false, and
                    // non-numeric text throws NumberFormatException.
                    isLarge2years = Integer.parseInt(onlineTime) >= 2;
                }
                if (CJTJList.hasLevel(list, 3) || isLarge2years) {
                    if (CJTJList.getModel(list) != null) {
                        list.updateModel(CJTJList.getModel(list));
                    }
                }
                else {
                    CJTJList.showNoPermission(list);
                }
            }
            else {
                CJTJList.showNoPermission(list);
            }
        }
    }
}
