package com.evtanix.optimize;

// marker class
public class FirstpageAdapterOptions {
}
