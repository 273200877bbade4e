/*
 * Six public text fields, carried as msg.obj in ModifyPersonalInfoHandler's what-0 message to
 * updatePersonalInfo.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.zheshang.ModifyPersonalInfo;

public class PersonalInfoData {
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;
    public String text6;
    final ModifyPersonalInfo owner;

    public PersonalInfoData(ModifyPersonalInfo master) {
        owner = master;
    }
}
