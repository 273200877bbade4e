/*
 * Stand-in for kSOAP2's SoapEnvelope (org.ksoap2; not served by any registry here): the body
 * going out and the body that came back of one SOAP 1.1 call.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    /** The request body element (a SoapObject). */
    public Object bodyOut;
    /** The answer's body element (a SoapObject), or a SoapFault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
