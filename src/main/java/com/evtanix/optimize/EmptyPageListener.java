/*
 * Implements each ComponentLifecycle callback it overrides as a no-op, so it can fill a place
 * where a lifecycle listener is required but nothing should happen.
 */
package com.evtanix.optimize;

public class EmptyPageListener implements ComponentLifecycle {

	@Override
	public void lock() {
	}

	@Override
	public void onActivity() {
	}

	@Override
	public void onBackground() {
	}

	@Override
	public void onForeground() {
	}

	@Override
	public void onPageFinishInflate() {
	}

	@Override
	public void onRemove() {
	}

	@Override
	public void parseRuntimeParam(RuntimeParam actionData) {
	}

	@Override
	public void unlock() {
	}

}
