/*
 * Stand-in for kSOAP2's SoapFault (org.ksoap2; not served by any registry here): the Fault
 * element of an answer, thrown by SoapSerializationEnvelope.getResponse.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public final String faultcode;
    public final String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
