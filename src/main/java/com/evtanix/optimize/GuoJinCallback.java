package com.evtanix.optimize;

/**
 * Adds nothing to ResponseListener2. Implementers need only its methods.
 */
public interface GuoJinCallback extends ResponseListener2 {

}
