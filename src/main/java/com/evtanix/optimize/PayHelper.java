/*
 * Fetches order data for an app id and payment type, validates it, and passes the outcome to a
 * PayResultHandler. Message 3 means nothing was fetched; message 4 carries a JSONObject, or null
 * when parsing or validation failed. The handler builds the quoted key=value order string with
 * buildOrderInfo and calls release on failure or on success. Success also reaches the registered
 * PaySuccessListener2 through notifySuccess. Once released, the context is null, so the handler
 * ignores later messages.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class PayHelper {

	/**
	 * Keys that must hold non-empty strings. total_fee is checked separately as a positive number.
	 */
	private static String[] REQUIRED_KEYS;

	static {
		REQUIRED_KEYS = new String[] { "partner", "seller", "out_trade_no",
				"subject", "body", "notify_url", "sign" };
	}

	boolean paying = false;
	boolean confirmed = false;
	
    private PayResultHandler resultHandler = null;
	private PaySuccessListener2 callback = null;

	Context context;
	
	public PayHelper(Context context) {
		this.context = context;
		resultHandler = new PayResultHandler(this);
	}
	
	public void notifySuccess() {
    	if(this.callback != null) {
    		this.callback.notifyPaySuccess();
    	}
	}
	
	/**
	 * requestOrderInfo sends through the handler, so it has to run before this clears it.
	 */
	final void release() {
		resultHandler = null;
		this.context = null;
	}
	
	public void requestOrderInfo(String appid, int payType) {
		// An empty reply is a failure (message 3). Any other reply goes out as message 4, even
		// when its order object ends up null.
		String jsonString = OrderFetcher.fetchOrder(appid, payType);
		JSONObject orderInfo = null;
		if (jsonString.length() == 0) {// fail
			Logger.logErrorRemote("AM_CHARGE",
					"MobileSecurePayer_ requestOrderInfo:get jsonstring failed,no data.", true);
			Message failed = Message.obtain();
			failed.what = 3;
			resultHandler.sendMessage(failed);
		} else {// success
			try {
				orderInfo = new JSONObject(jsonString);
				if (!checkOrderData(orderInfo)) {
					orderInfo = null;
				}
			} catch (JSONException e) {
				Logger.logErrorRemote("AM_CHARGE",
						"MobileSecurePayer_ requestOrderInfo:" + e.getMessage(), true);
			}
			Message success = Message.obtain();
			success.what = 4;
			success.obj = orderInfo;
			resultHandler.sendMessage(success);
		}
	}
	
    /**
     * Produces partner="P"&seller="S"&out_trade_no=...&sign="G"&sign_type="RSA", with each value
     * in double quotes and in this fixed order. Any missing key logs the error and yields an empty
     * string, which the handler treats as a build failure.
     */
    public static String buildOrderInfo(final JSONObject jsonOrder) {

        StringBuilder builder = new StringBuilder();
        try {
            builder.append("partner=\"").append(jsonOrder.getString("partner"))
                    .append("\"").append("&");

            builder.append("seller=\"").append(jsonOrder.getString("seller"))
                    .append("\"").append("&");

            builder.append("out_trade_no=\"")
                    .append(jsonOrder.getString("out_trade_no")).append("\"")
                    .append("&");

            builder.append("subject=\"").append(jsonOrder.getString("subject"))
                    .append("\"").append("&");

            builder.append("body=\"").append(jsonOrder.getString("body"))
                    .append("\"").append("&");

            builder.append("total_fee=\"")
                    .append(jsonOrder.getString("total_fee")).append("\"")
                    .append("&");

            builder.append("notify_url=\"")
                    .append(jsonOrder.getString("notify_url")).append("\"")
                    .append("&");

            builder.append("sign=\"").append(jsonOrder.getString("sign"))
                    .append("\"").append("&").append("sign_type=\"RSA\"");
        } catch (JSONException e) {
        	Logger.logErrorRemote("AM_CHARGE", "MobileSecurePayer_ getOrderInfo:" + e.getMessage(), true);
        	builder.setLength(0);
        }
        return builder.toString();
    }
    
    /**
     * Returns false for null input, on the first empty required value, on a missing or non-numeric
     * key (JSONException), or when total_fee is zero or negative; for example, 0.0 fails and 0.01
     * passes.
     */
    private boolean checkOrderData(final JSONObject o) {
    	boolean verified = false;
    	if(o != null) {
    		try {
				for(int i = 0; i < REQUIRED_KEYS.length; i++) {
					String value = o.getString(REQUIRED_KEYS[i]);
					if(isBlank(value)) {
						Logger.logErrorRemote("AM_CHARGE", 
								"MobileSecurePayer_ checkOrderData:"
								+ REQUIRED_KEYS[i] + " is invalide.", true);
						return verified;
					}
				}
				double tf = o.getDouble("total_fee");
				if(tf <= 0.0) {
					Logger.logErrorRemote("AM_CHARGE", 
							"MobileSecurePayer_ checkOrderData:OrderInfo error: total_fee=" + tf,
							true);
					return verified;
				}
				verified = true;
			} catch (JSONException e) {
				Logger.logErrorRemote("AM_CHARGE", 
						"MobileSecurePayer_ checkOrderData:" + e.getMessage(), true);
			}
    	}
		return verified;
    }
    
    private boolean isBlank(final String value) {
		return value == null || "".equals(value);
	}

	public void setCallback(PaySuccessListener2 callback) {
		this.callback = callback;
	}
	
}
