package com.evtanix.optimize;

import java.util.HashMap;

/** Gets the pay configuration of a paid indicator (fields by TejiBuyDescriptionDialog.dataIDS). */
public interface SmsPayConfigListener {

    void receiveSMSPayConfigData(HashMap<Integer, Object> map);
}
