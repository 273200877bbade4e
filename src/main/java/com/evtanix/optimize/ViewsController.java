/*
 * Lifecycle hooks for showing, hiding and initializing a set of views.
 */
package com.evtanix.optimize;

public interface ViewsController {

	void onShow();
	void onHide();
	
	void onInit();
}
