/*
 * Serves login state and reset from the app's shared controller: login status comes from its
 * UserInfo, and reset is forwarded to the controller.
 */
package com.evtanix.optimize;

import com.evtanix.android.supprtthirdqs.aidl.QSStateService;

public class QSStateServiceWrapper
  extends QSStateServiceStub
{
  final QSStateService service;
  
  public QSStateServiceWrapper(QSStateService service)
  {
    this.service = service;
  }
  
  @Override
  public boolean isLoggedIn()
  {
	  // A null UserInfo counts as logged out.
	  UserInfo userinfo = AppContext.getInstance().getUserInfo();
	  boolean flag;
	  if (userinfo == null)
	    flag = false;
	  else
	    flag = userinfo.isLoggedIn();
	  return flag;
  }
  
  @Override
  public void resetState()
  {
	  // Does nothing when no controller instance exists.
	  MainController controller = AppContext.getInstance();
	  if (controller != null)
		  controller.resetState();   
  }
}
