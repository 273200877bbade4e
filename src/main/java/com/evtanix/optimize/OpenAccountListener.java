package com.evtanix.optimize;

public interface OpenAccountListener {

    public abstract void onAppReady();
}
