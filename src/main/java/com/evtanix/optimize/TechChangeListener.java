/*
 * Callback with one method that receives an int state on a change.
 */
package com.evtanix.optimize;

public abstract interface TechChangeListener
{
  public abstract void onTechChange(int state);
}
