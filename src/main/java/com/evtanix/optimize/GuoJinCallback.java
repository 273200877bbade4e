package com.evtanix.optimize;

/**
 * Adds nothing to DataReceiver. Implementers need only its methods.
 */
public interface GuoJinCallback extends DataReceiver {

}
