/*
 * Callbacks for sid and name changes, plus license and multiable queries.
 */
package com.evtanix.optimize;

public interface UserInfoListener{
	public void onSidChanged(String oldSid, String newSid);
	public void onNameChanged(String oldName, String newName);
	public String getUserLicense();
	public boolean isMultiable();
}
