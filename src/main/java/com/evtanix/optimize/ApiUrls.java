package com.evtanix.optimize;

import org.apache.http.message.BasicNameValuePair;

/**
 * Addresses of the XinAn advice-service (JDZ) web services. They keep these fixed values; the
 * h5.host setting points them at another host (HttpRequestHelper).
 */
public final class ApiUrls {

    /** Base of the service; documents (PDF) are addressed relative to it. */
    public static final String BASE_URL = "http://203.0.113.62:8090/xinan/";
    /** Yield rates of products by code (id=codes comma separated). */
    public static final String rateUrl = BASE_URL + "jdz/rate";
    /** Applications to change the service product. */
    public static final String submitUrl = BASE_URL + "jdz/apply";
    /** The logged-in customer's service account (khh). */
    public static final String accountUrl = BASE_URL + "jdz/account";
    /** The product codes the customer may read (khh). */
    public static final String productsUrl = BASE_URL + "jdz/products";
    /** The parameter every call carries: the calling client. */
    static final String CLIENT = "android";

    private ApiUrls() {
    }

    public static BasicNameValuePair getCommonParams() {
        return new BasicNameValuePair("client", CLIENT);
    }
}
