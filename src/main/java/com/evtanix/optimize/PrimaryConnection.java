package com.evtanix.optimize;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * The socket connection to the broker's quote and trade server (the servers of address.xml, see
 * {@link ServerManager}). Requests are queued on the connection's {@link ConnectionTask}; replies
 * are read on a reader thread, decoded and handed to the {@link ConnectionController}, which
 * routes them by instance id through {@link RequestRegistry}. A dropped connection is reconnected
 * (see {@link ConnectionController#onDisconnected}); a connection silent for three heartbeat
 * periods counts as dropped.
 *
 * <h3>Wire format</h3>
 * All numbers are big-endian; a string is an int byte length (-1 for null) and UTF-8 bytes.
 * Every frame starts with a {@link PacketHeader}: client to server the 28-byte form
 * ({@link PacketHeader#writeToWithStats}, the last int carrying the last measured round trip,
 * see {@link ThrottleRegistry}), server to client the 24-byte form. The header fields hold:
 * <ul>
 * <li>version 28;</li>
 * <li>id: the frame kind, {@link #KIND_REQUEST}, {@link #KIND_HEARTBEAT} or {@link #KIND_REPLY};</li>
 * <li>timestamp: the sender's clock in seconds;</li>
 * <li>flags: {@link #FLAG_DEFLATE} (the body is zlib-deflated), {@link #FLAG_BINARY} (a request's
 * payload is binary, not request text);</li>
 * <li>count: the number of structures in the body (1 for a request, 0 for a heartbeat);</li>
 * <li>length: the body length; checksum: the CRC-32 of the body as sent.</li>
 * </ul>
 * A request body is {int frameId, int pageId, int instanceId, int type, payload}. The payload of
 * a text request is the UTF-8 request text, CR/LF or LF separated key=value lines (for example
 * "ctrlcount=1\r\nctrlid_0=36630\r\nctrlvalue_0=600000", "reqctrl=2020", "stockcode=600000");
 * type is 0x10000 unless the caller gives another. A binary request (sendBytes) carries its
 * caller's third id as type and instanceId -1; its payload is the caller's bytes.
 * <p>
 * A heartbeat has no body; the server answers it with a heartbeat.
 * <p>
 * A reply body holds count structures, each {byte kind, int frameId, int pageId, int instanceId,
 * int length, payload}, the ids being those of the request answered (a push message carries the
 * fixed instance id of its channel). Payloads by kind:
 * <ul>
 * <li>{@link #REPLY_TABLE} ({@link FundResponse}): string title, int rows, int cols; per column
 * {int id, string name, int flags}; per column, per row {string value, int color}; int n and n
 * attributes {int id, int type, value}, the value an int when (type &amp; 0x7000) ==
 * {@link #ATTR_INT} (e.g. 34056 total rows, 34055 first row), else a string;</li>
 * <li>{@link #REPLY_TEXT} ({@link MessageResponse}): int id, string caption, string content;</li>
 * <li>{@link #REPLY_CTRL} ({@link CtrlDataReply}): int rowCount, int n and n controls {int id,
 * int flag, string content};</li>
 * <li>{@link #REPLY_RESOURCE} ({@link ResourceDataReply}): int type, then the bytes to the end;</li>
 * <li>{@link #REPLY_CURVE} (StuffCurveStruct): see its decode method;</li>
 * <li>{@link #REPLY_PUSH} ({@link PushResponse}): a packet of the push channel (see
 * {@link PacketBuilder}), sent to the push channel's fixed instance id 8888.</li>
 * </ul>
 */
public class PrimaryConnection {
	public static final int KIND_REQUEST = 1;
	public static final int KIND_HEARTBEAT = 2;
	public static final int KIND_REPLY = 3;

	public static final int FLAG_DEFLATE = 0x01;
	public static final int FLAG_BINARY = 0x02;

	public static final int REPLY_TABLE = 1;
	public static final int REPLY_TEXT = 2;
	public static final int REPLY_CTRL = 3;
	public static final int REPLY_RESOURCE = 4;
	public static final int REPLY_CURVE = 5;
	public static final int REPLY_PUSH = 6;

	public static final int ATTR_INT = 0x2000;

	/** The type of a text request when the caller gives none. */
	public static final int TYPE_TEXT = 0x10000;

	static final int HEADER_IN = 24;
	static final int CONNECT_TIMEOUT = 10000;
	/** How long pause() holds requests at most before they go out anyway. */
	static final long BATCH_HOLD = 300L;
	/** Delay before retrying after every server failed, growing with each round up to 30 s. */
	static final long RETRY_DELAY = 3000L;

	/** Told when this connection is up or down (the session helpers of the service). */
	public interface StateListener {
		void onConnected(PrimaryConnection connection);

		void onDisconnected(PrimaryConnection connection);
	}

	protected ConnectionTask task;
	protected ConnectionController controller;
	protected NetworkUtil connector;
	protected int connectionType;
	private ServerManager servers;
	private StateListener listener;
	private StockCallback stockCallback;

	private volatile Socket socket;
	private OutputStream out;
	private volatile ServerAddress server;
	private final List<byte[]> held = new ArrayList<byte[]>();
	private boolean paused;
	private volatile boolean closed;
	private volatile long lastReceived;
	private int failures;
	private boolean retryPending;
	private int businessId = -1;
	private int sent;
	private boolean pingRecording;
	private volatile long pingSent;
	private int received;

	private final Runnable connectJob = new Runnable() {
		public void run() {
			retryPending = false;
			doConnect();
		}
	};

	private final Runnable flushJob = new Runnable() {
		public void run() {
			flush();
		}
	};

	private final Runnable endBatchJob = new Runnable() {
		public void run() {
			paused = false;
			flush();
		}
	};

	public void setTask(ConnectionTask task) {
		this.task = task;
		this.controller = task.getController();
	}

	/** The helper told about this connection going up or down. */
	public void setStateListener(StateListener listener) {
		this.listener = listener;
	}

	public void setStockCallback(StockCallback callback) {
		this.stockCallback = callback;
	}

	/**
	 * Takes the server list and the network type and connects. The list is ordered for the network
	 * (and its index randomized) once the main screen's client info exists, else taken in file
	 * order.
	 */
	public void start(ServerManager servers, int connectionType, NetworkUtil connector) {
		this.servers = servers;
		this.connectionType = connectionType;
		this.connector = connector;
		int operatorType = connector.getOperatorType();
		if (RequestDispatcher.getActivityHost() != null && RequestDispatcher.getSettings() != null) {
			int saved = PreferenceStore.getInt(connector.getContext(), "_sp_sever_index_record", "sever_index", 0);
			servers.initServers(operatorType, connectionType, saved, true);
		} else {
			servers.resetServers(operatorType, connectionType);
		}
		connect();
	}

	/** Connects unless connected or closed. */
	public void connect() {
		closed = false;
		task.post(connectJob);
	}

	public NetworkUtil getConnector() {
		return connector;
	}

	public boolean isConnected() {
		Socket s = socket;
		return s != null && s.isConnected() && !s.isClosed();
	}

	/** The server in use, or null while not connected. */
	public ServerAddress getServer() {
		return isConnected() ? server : null;
	}

	/** The server to try next; the entry after the last starts the list again. */
	protected ServerAddress nextServer() {
		ServerAddress next = servers.getCurrentServer();
		if (next == null) {
			restartServers();
			next = servers.getCurrentServer();
		}
		if (next != null) {
			servers.saveNextServerIndex();
		}
		return next;
	}

	/** Makes the first server of the list the next to try. */
	protected void restartServers() {
		servers.randomizeServerIndex(false);
	}

	/** The number of servers one connect round tries. */
	protected int serverCount() {
		return Math.max(1, servers.getServerList().size());
	}

	private void doConnect() {
		if (closed || isConnected()) {
			return;
		}
		ServerAddress candidate = nextServer();
		if (candidate == null || candidate.getIp() == null) {
			Logger.logError("PrimaryConnection", "no server to connect to");
			scheduleRetry();
			return;
		}
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress(candidate.getIp(), candidate.getTcpPort()), CONNECT_TIMEOUT);
			s.setTcpNoDelay(true);
			out = s.getOutputStream();
		} catch (IOException e) {
			Logger.logError("PrimaryConnection", "connect " + candidate + " failed: " + e.getMessage());
			try {
				s.close();
			} catch (IOException ignored) {
			}
			failures++;
			if (failures % serverCount() != 0) {
				task.post(connectJob);
			} else {
				scheduleRetry();
			}
			return;
		}
		socket = s;
		server = candidate;
		failures = 0;
		lastReceived = System.currentTimeMillis();
		Logger.logDebug("PrimaryConnection", "connected to " + candidate);
		startReader(s);
		if (controller != null) {
			controller.onConnected(this);
		}
		if (listener != null) {
			listener.onConnected(this);
		}
		flush();
	}

	private void scheduleRetry() {
		if (closed || retryPending) {
			return;
		}
		retryPending = true;
		long rounds = Math.max(1, failures / serverCount());
		task.postDelayed(connectJob, Math.min(RETRY_DELAY * rounds, 30000L));
	}

	private void startReader(final Socket s) {
		Thread reader = new Thread("PrimaryConnection-reader") {
			@Override
			public void run() {
				readLoop(s);
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	private void readLoop(Socket s) {
		try {
			InputStream in = s.getInputStream();
			byte[] head = new byte[HEADER_IN];
			while (true) {
				readFully(in, head);
				PacketHeader header = PacketHeader.parse(head, 0, HEADER_IN);
				if (header == null || header.getLength() < 0) {
					throw new IOException("bad header");
				}
				byte[] body = new byte[header.getLength()];
				readFully(in, body);
				lastReceived = System.currentTimeMillis();
				CRC32 crc = new CRC32();
				crc.update(body);
				if ((int) crc.getValue() != header.getChecksum()) {
					Logger.logError("PrimaryConnection", "checksum mismatch, frame dropped");
					continue;
				}
				if (header.getId() == KIND_HEARTBEAT && pingSent > 0) {
					Logger.logInfo("PrimaryConnection", "ping " + (lastReceived - pingSent) + " ms");
					pingSent = 0;
				} else if (header.getId() == KIND_REPLY) {
					received++;
					ThrottleRegistry.getInstance().onReply();
					for (Response reply : PacketReader.decodeReplies(header, body)) {
						if (controller != null) {
							controller.onReply(this, reply);
						} else {
							RequestRegistry.deliver(reply);
						}
					}
				}
			}
		} catch (IOException e) {
			Logger.logDebug("PrimaryConnection", "connection lost: " + e.getMessage());
		}
		final Socket lost = s;
		task.post(new Runnable() {
			public void run() {
				dropped(lost);
			}
		});
	}

	private static void readFully(InputStream in, byte[] buffer) throws IOException {
		int done = 0;
		while (done < buffer.length) {
			int n = in.read(buffer, done, buffer.length - done);
			if (n < 0) {
				throw new IOException("closed by server");
			}
			done += n;
		}
	}

	/** Closes the socket if it is still the given one and reports the loss. */
	private void dropped(Socket lost) {
		if (socket != lost) {
			return;
		}
		closeSocket();
		if (listener != null) {
			listener.onDisconnected(this);
		}
		if (controller != null) {
			controller.onDisconnected(this);
		}
	}

	private void closeSocket() {
		Socket s = socket;
		socket = null;
		out = null;
		if (s != null) {
			try {
				s.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** Queues a frame; it goes out at once unless a batch is held or the connection is down. */
	protected void enqueue(byte[] frame) {
		synchronized (held) {
			held.add(frame);
		}
		task.post(flushJob);
	}

	private void flush() {
		if (paused) {
			return;
		}
		if (!isConnected()) {
			if (!closed && !retryPending) {
				doConnect();
			}
			return;
		}
		List<byte[]> frames;
		synchronized (held) {
			frames = new ArrayList<byte[]>(held);
			held.clear();
		}
		try {
			for (byte[] frame : frames) {
				out.write(frame);
				sent++;
			}
			out.flush();
		} catch (IOException e) {
			Logger.logError("PrimaryConnection", "send failed: " + e.getMessage());
			dropped(socket);
		}
	}

	protected void sendText(int frameId, int pageId, int instanceId, int type, String text) {
		byte[] payload = text == null ? new byte[0] : text.getBytes(PacketWriter.TEXT);
		RequestRegistry.noteRequest(instanceId, frameId);
		ThrottleRegistry.getInstance().onRequest(frameId);
		enqueue(PacketWriter.encodeRequest(frameId, pageId, instanceId, type, payload, 0, payload.length,
				false, false));
	}

	/** Sends a text request (type 0x10000). */
	public void sendPacket(int frameId, int pageId, int instanceId, String text) {
		sendText(frameId, pageId, instanceId, TYPE_TEXT, text);
	}

	/** Sends a text request with an empty body. */
	public void sendRequest(int frameId, int pageId, int instanceId) {
		sendText(frameId, pageId, instanceId, TYPE_TEXT, "");
	}

	/** Sends a text request without waiting for earlier ones (all sends are queued). */
	public void sendPacketAsync(int frameId, int pageId, int instanceId, String text) {
		sendText(frameId, pageId, instanceId, TYPE_TEXT, text);
	}

	/** Sends a text request of the curve and push data loaders. */
	public void sendSecondaryPacket(int frameId, int pageId, int instanceId, String text) {
		sendText(frameId, pageId, instanceId, TYPE_TEXT, text);
	}

	/**
	 * Sends a text request of the given type. The display flags of the caller (progress and the
	 * like) are the page's business and are not carried.
	 */
	public void sendFlaggedPacket(int frameId, int pageId, int instanceId, int type, String text,
			boolean showProgress, boolean flag7, boolean flag8) {
		sendText(frameId, pageId, instanceId, type, text);
	}

	public void sendFlaggedPacket(int frameId, int pageId, int instanceId, int type, String text,
			boolean needHead) {
		sendText(frameId, pageId, instanceId, type, text);
	}

	/**
	 * Sends length bytes from offset as a binary request; id is carried as the request type (e.g.
	 * 70024 for a trading login).
	 *
	 * @param compress whether the body goes deflated
	 */
	public void sendBytes(int frameId, int pageId, int id, byte[] data, int offset, int length,
			boolean compress, boolean xor, boolean cache) {
		ThrottleRegistry.getInstance().onRequest(frameId);
		enqueue(PacketWriter.encodeRequest(frameId, pageId, -1, id, data, offset, length, true, compress));
	}

	public void sendBytes(int frameId, int pageId, int id, byte[] data, int offset, int length,
			boolean compress, boolean xor, boolean cache, int reqType) {
		sendBytes(frameId, pageId, id, data, offset, length, compress, xor, cache);
	}

	/** Sends a heartbeat; a connection silent for three periods is dropped and reconnected. */
	public void sendHeartbeat(final long period) {
		task.post(new Runnable() {
			public void run() {
				if (!isConnected()) {
					if (!closed && !retryPending) {
						doConnect();
					}
					return;
				}
				if (System.currentTimeMillis() - lastReceived > 3 * period) {
					Logger.logError("PrimaryConnection", "no data for three heartbeats, reconnecting");
					dropped(socket);
					return;
				}
				synchronized (held) {
					held.add(PacketWriter.encodeHeartbeat());
				}
				if (pingRecording) {
					pingSent = System.currentTimeMillis();
				}
				flush();
			}
		});
	}

	/** Holds the requests sent from now on, to go out together (at most BATCH_HOLD ms later). */
	public void pause() {
		task.post(new Runnable() {
			public void run() {
				paused = true;
				task.removeCallbacks(endBatchJob);
				task.postDelayed(endBatchJob, BATCH_HOLD);
			}
		});
	}

	/** Sends the held requests now. */
	public void resume() {
		task.removeCallbacks(endBatchJob);
		task.post(endBatchJob);
	}

	/** Ends a batch begun by pause() (the batch id is the loaders' own). */
	public void setFlag(boolean keepHolding, int batchId) {
		if (!keepHolding) {
			resume();
		}
	}

	/** Called by pages after they queued their requests: sends the held requests now. */
	public void setEnabled(boolean enabled) {
		resume();
	}

	/** The frame id of the business in front (the trading first page sets it). */
	public void setIndex(int businessId) {
		this.businessId = businessId;
	}

	public int getIndex() {
		return businessId;
	}

	/** The proxy the connection goes through: none, the transport connects directly. */
	public Object getProxy() {
		return null;
	}

	/** The connection mode: 0, a direct socket (3 to 6 would be proxy modes). */
	public int getConnectionMode() {
		return 0;
	}

	/** From now on each heartbeat's round trip is written to the log. */
	public void startPingRecord() {
		pingRecording = true;
	}

	/** The network type the connection was started on (1 wifi, else mobile codes, 0 none). */
	public int getNetworkType() {
		return connectionType;
	}

	/** Drops the connection and connects again, starting with the next server. */
	public void refresh(boolean force) {
		task.post(new Runnable() {
			public void run() {
				if (isConnected()) {
					dropped(socket);
				} else if (!retryPending) {
					doConnect();
				}
			}
		});
	}

	/** Starts the server list again from its first entry and reconnects. */
	public void reset() {
		task.post(new Runnable() {
			public void run() {
				restartServers();
				failures = 0;
				if (isConnected()) {
					dropped(socket);
				} else {
					doConnect();
				}
			}
		});
	}

	/**
	 * A network came up (connectivity change). On a change of network type the server list is
	 * ordered for the new network and the connection is made again; else it is only made if down.
	 */
	public void updateState(final int newConnectionType) {
		task.post(new Runnable() {
			public void run() {
				closed = false;
				if (newConnectionType != connectionType) {
					connectionType = newConnectionType;
					resetServersForNetwork();
					failures = 0;
					if (isConnected()) {
						dropped(socket);
						return;
					}
				}
				if (!isConnected()) {
					task.removeCallbacks(connectJob);
					retryPending = false;
					doConnect();
				}
			}
		});
	}

	protected void resetServersForNetwork() {
		servers.resetServers(connector.getOperatorType(), connectionType);
	}

	/** The network went away: the connection is closed until a network comes back. */
	public void updateSecondary(final int lostConnectionType) {
		task.post(new Runnable() {
			public void run() {
				closed = true;
				task.removeCallbacks(connectJob);
				retryPending = false;
				if (isConnected()) {
					closeSocket();
					if (listener != null) {
						listener.onDisconnected(PrimaryConnection.this);
					}
				}
			}
		});
	}

	/** Closes the connection for good; queued requests are dropped. */
	public void close() {
		closed = true;
		task.post(new Runnable() {
			public void run() {
				synchronized (held) {
					held.clear();
				}
				closeSocket();
			}
		});
	}

	public String getDebugInfo() {
		StringBuffer info = new StringBuffer();
		appendInfo(info);
		return info.toString();
	}

	public void appendInfo(StringBuffer info) {
		ServerAddress current = getServer();
		info.append("server=").append(current != null ? current.getIp() + ":" + current.getTcpPort() : "none")
				.append("\r\nconnected=").append(isConnected())
				.append("\r\nnetworkType=").append(connectionType)
				.append("\r\nsent=").append(sent)
				.append("\r\nreceived=").append(received)
				.append("\r\n");
	}
}
