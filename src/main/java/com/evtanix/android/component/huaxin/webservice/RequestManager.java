package com.evtanix.android.component.huaxin.webservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evtanix.optimize.HttpHostSetting;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.LoginManager;
import com.evtanix.optimize.ThreadPool;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.IOException;
import java.util.List;

/**
 * Client of the broker's data web service (SOAP) behind the points shop: queries a data object
 * by name, or adds a record to one. Calls run on a pool thread; the answer goes to the caller's
 * {@link IHandleData} on the UI thread.
 */
public class RequestManager {

    /** The service's fixed address; the h5.host setting points it at another host. */
    public static final String SERVICE_URL = "http://203.0.113.61:7001/huaxin/services/DataService";
    static final String NAMESPACE = "http://tempuri.org/";
    static final String OP_QUERY = "query";
    static final String OP_INSERT = "insert";
    private static final int TIMEOUT = 20000;

    private static RequestManager instance;
    /** The customer's points balance as this client last knew it. */
    private static int jfValue;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RequestManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public static int getJfValue() {
        return jfValue;
    }

    public static void setJfValue(int value) {
        jfValue = value;
    }

    /** The customer the records are written for: the trading account logged in, or "". */
    public String getSjValue() {
        String account = LoginManager.getInstance(context).getAccountId();
        return account == null ? "" : account;
    }

    /**
     * Calls the service for the data object {@code objectName}. With a list of {@link LbParameter}
     * as {@code params} a record made of those fields is added; otherwise the object is queried,
     * {@code params} (a String) being the query parameters. {@code condition} and {@code option}
     * go with the call as they are (null for none). The answer reaches {@code handler} with
     * {@code flag} and {@code tag}.
     */
    public void sendRequest(final IHandleData handler, final int flag, final Object tag, final String objectName,
            final String condition, final Object params, final String option) {
        final SoapObject request;
        if (params instanceof List) {
            request = new SoapObject(NAMESPACE, OP_INSERT);
            request.addProperty("objectName", objectName);
            request.addProperty("condition", condition);
            for (Object p : (List<?>) params) {
                LbParameter field = (LbParameter) p;
                request.addProperty("field", new SoapObject(NAMESPACE, "field")
                        .addProperty("name", field.getName())
                        .addProperty("value", field.getValue()));
            }
        } else {
            request = new SoapObject(NAMESPACE, OP_QUERY);
            request.addProperty("objectName", objectName);
            request.addProperty("condition", condition);
            request.addProperty("params", params == null ? null : params.toString());
            request.addProperty("option", option);
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                call(request, handler, flag, tag);
            }
        });
    }

    private void call(SoapObject request, final IHandleData handler, final int flag, final Object tag) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        Object answer;
        try {
            new HttpTransportSE(HttpHostSetting.apply(SERVICE_URL), TIMEOUT)
                    .call(NAMESPACE + request.getName(), envelope);
            answer = envelope.getResponse();
        } catch (IOException e) {
            Logger.logError("RequestManager", request.getName() + " failed: " + e);
            if (e instanceof org.ksoap2.SoapFault) {
                answer = null;
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.handleFailure();
                    }
                });
                return;
            }
        }
        final SoapObject result = answer instanceof SoapObject ? (SoapObject) answer : null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.handleData(result, flag, tag);
            }
        });
    }
}
