/*
 * Data holder for one service-center entry, with its title and phone number, tied to the
 * ServiceCenterQs it was created for.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.firstpage.qs.ServiceCenterQs;

public class ServiceCenterInfo {

    public String title;
    public String phoneNumber;

    final ServiceCenterQs owner;

    private ServiceCenterInfo(ServiceCenterQs owner) {
        this.owner = owner;
    }

    public ServiceCenterInfo(ServiceCenterQs serviceCenterQs, DismissDialogClickListener dismissDialogClickListener) {
        this(serviceCenterQs);
    }
}
