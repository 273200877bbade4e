package com.evtanix.optimize;

/**
 * Thrown when a request cannot be registered or sent, for example when every instance id of
 * {@link RequestRegistry} is taken.
 */
public class RequestException extends Exception {
	private static final long serialVersionUID = 1L;

	public RequestException(String message) {
		super(message);
	}
}
