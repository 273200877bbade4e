package com.evtanix.optimize;

/**
 * One HTTP exchange: the answer's status code, charset (from Content-Type, null when none) and
 * body. {@link HttpRequestHelper} fills it; a subclass that knows its URL can run the exchange
 * itself ({@link #request()}) and hand the body to a callback.
 */
public class HttpAnswer {
	public int code;
	public String charset;
	public byte[] contentBytes;

	protected String url;
	private CacheHandler<ResponseData> callback;

	/** The callback that gets the body (onCacheRead) when {@link #request()} finishes. */
	public void setCallback(CacheHandler<ResponseData> callback) {
		this.callback = callback;
	}

	/**
	 * Runs the exchange for the URL on a background thread; the body goes to the callback as a
	 * ResponseData named by the URL (data null when the exchange failed).
	 */
	public void request() {
		final String target = url;
		new Thread("HttpAnswer") {
			@Override
			public void run() {
				ResponseData data = new ResponseData();
				data.setName(target);
				try {
					HttpAnswer answer = HttpRequestHelper.request(target, null, true);
					code = answer.code;
					charset = answer.charset;
					contentBytes = answer.contentBytes;
					data.setData(answer.code == 200 ? answer.contentBytes : null);
				} catch (java.io.IOException e) {
					Logger.logError("HttpAnswer", target + ": " + e.getMessage());
				}
				if (callback != null) {
					callback.onCacheRead(code, data, HttpAnswer.this);
				}
			}
		}.start();
	}
}
