package com.evtanix.optimize;

/**
 * An HTTP exchange started for a page (RequestDispatcher.sendHttpRequest): the page and request
 * ids it belongs to and the URL; run it with {@link #request()}.
 */
public class HttpRequest extends HttpAnswer {
	private final int pageId;
	private final int requestId;
	private final int instanceId;
	private final boolean notifyProgress;

	public HttpRequest(int pageId, int requestId, boolean notifyProgress, int instanceId, String url,
			boolean flag7, boolean flag8, boolean flag9) {
		this.pageId = pageId;
		this.requestId = requestId;
		this.notifyProgress = notifyProgress;
		this.instanceId = instanceId;
		this.url = url;
	}

	@Override
	public String toString() {
		return "HttpRequest[page " + pageId + ", request " + requestId + ", instance " + instanceId
				+ (notifyProgress ? ", progress" : "") + "] " + url;
	}
}
