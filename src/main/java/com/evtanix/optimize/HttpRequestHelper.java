package com.evtanix.optimize;

import org.apache.http.NameValuePair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * The client's HTTP calls (news, ads, push message lists, curve downloads); fixed addresses go
 * through {@link HttpHostSetting} (the h5.host run setting). Between
 * {@link #start()} and {@link #stop()} (the main screen's life) connections are kept alive and
 * reused; after stop every call opens and closes its own.
 */
public class HttpRequestHelper {
	/** Methods of the string calls. */
	public static final int GET = 1;
	public static final int POST = 2;

	private static final int TIMEOUT = 15000;
	private static volatile boolean keepAlive;

	private HttpRequestHelper() {
	}

	public static void start() {
		keepAlive = true;
		System.setProperty("http.keepAlive", "true");
	}

	public static void stop() {
		keepAlive = false;
		System.setProperty("http.keepAlive", "false");
	}

	/**
	 * A GET with the headers (may be null).
	 *
	 * @param followRedirects whether redirects are followed
	 */
	public static HttpAnswer request(String url, Map<String, String> headers, boolean followRedirects)
			throws IOException {
		HttpURLConnection c = open(url, headers);
		c.setInstanceFollowRedirects(followRedirects);
		return read(c);
	}

	/** The body of a GET as an input stream (image downloads). */
	public static InputStream fetch(String url, Map<String, String> headers, boolean followRedirects)
			throws IOException {
		HttpAnswer answer = request(url, headers, followRedirects);
		return new ByteArrayInputStream(answer.contentBytes != null ? answer.contentBytes : new byte[0]);
	}

	/**
	 * A form call: {@link #GET} with the parameters in the query, or {@link #POST} with them as a
	 * form body; the answer decoded in its charset (UTF-8 when none).
	 */
	public static String request(String url, List<? extends NameValuePair> params, int method) throws IOException {
		String form = encode(params);
		HttpURLConnection c;
		if (method == POST) {
			c = open(url, null);
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try {
				OutputStream out = c.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			} catch (IOException e) {
				c.disconnect();
				throw e;
			}
		} else {
			c = open(form.length() == 0 ? url : url + (url.indexOf('?') >= 0 ? "&" : "?") + form, null);
		}
		return text(read(c));
	}

	public static String post(String url, List<? extends NameValuePair> params, int method) throws IOException {
		return request(url, params, POST);
	}

	/** A GET with the headers, decoded as text; method is {@link #GET}. */
	public static String requestString(String url, Map<String, String> headers, int method) throws IOException {
		return text(request(url, headers, true));
	}

	private static HttpURLConnection open(String url, Map<String, String> headers) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(HttpHostSetting.apply(url)).openConnection();
		c.setConnectTimeout(TIMEOUT);
		c.setReadTimeout(TIMEOUT);
		c.setRequestProperty("Connection", keepAlive ? "keep-alive" : "close");
		if (headers != null) {
			for (Map.Entry<String, String> h : headers.entrySet()) {
				c.setRequestProperty(h.getKey(), h.getValue());
			}
		}
		return c;
	}

	private static HttpAnswer read(HttpURLConnection c) throws IOException {
		HttpAnswer answer = new HttpAnswer();
		boolean done = false;
		try {
			answer.code = c.getResponseCode();
			String type = c.getContentType();
			if (type != null && type.toLowerCase().contains("charset=")) {
				answer.charset = type.substring(type.toLowerCase().indexOf("charset=") + 8).trim();
			}
			InputStream in = answer.code >= 400 ? c.getErrorStream() : c.getInputStream();
			if (in != null) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				try {
					while ((n = in.read(buffer)) > 0) {
						body.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
				answer.contentBytes = body.toByteArray();
			}
			done = true;
		} finally {
			if (!keepAlive || !done) {
				c.disconnect();
			}
		}
		return answer;
	}

	private static String text(HttpAnswer answer) throws IOException {
		if (answer.contentBytes == null) {
			return null;
		}
		return new String(answer.contentBytes, answer.charset != null ? answer.charset : "UTF-8");
	}

	private static String encode(List<? extends NameValuePair> params) throws IOException {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (NameValuePair p : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
			}
		}
		return form.toString();
	}
}
