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
	  UserInfo userinfo = AppContext.getController().getUserInfo();
	  boolean flag;
	  if (userinfo == null)
	    flag = false;
	  else
	    flag = userinfo.isLogin();
	  return flag;
  }
  
  @Override
  public void resetState()
  {
	  MainController controller = AppContext.getController();
	  if (controller != null)
		  controller.resetState();   
  }
}
