package com.evtanix.optimize;

/**
 * The second socket connection, to the cbas servers of address.xml (see {@link ServerRegistry}).
 * It speaks the wire format of {@link PrimaryConnection}; the push channel's requests go through
 * it ({@link #sendBytesAsync}).
 */
public class SecondaryConnection extends PrimaryConnection {
	private ServerRegistry registry;

	public void start(ServerRegistry registry, int connectionType, NetworkUtil connector) {
		this.registry = registry;
		this.connectionType = connectionType;
		this.connector = connector;
		connect();
	}

	@Override
	protected ServerAddress nextServer() {
		ServerAddress next = registry.getCurrentServer();
		if (next == null) {
			restartServers();
			next = registry.getCurrentServer();
		}
		if (next != null) {
			registry.next();
		}
		return next;
	}

	@Override
	protected void restartServers() {
		registry.reset();
	}

	@Override
	protected int serverCount() {
		return 1;
	}

	@Override
	protected void resetServersForNetwork() {
		registry.reset();
	}

	/** Sends a binary request (see {@link PrimaryConnection#sendBytes}). */
	public void sendBytesAsync(int frameId, int pageId, int id, byte[] data, int offset, int length,
			boolean compress, boolean xor, boolean cache, int reqType) {
		sendBytes(frameId, pageId, id, data, offset, length, compress, xor, cache);
	}
}
