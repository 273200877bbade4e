package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The instance-id registry of the connection. A requester ({@link DataReceiver}) gets an instance
 * id here and sends its requests under that id; the server echoes the id in each reply, and the
 * connection hands the reply to {@link #deliver(Response)}, which passes it to the receiver
 * registered under it. A receiver keeps its id until it is unregistered. A few channels use a
 * fixed id ({@link #register(DataReceiver, int)}, e.g. 8888 for push messages).
 */
public final class RequestRegistry {
	/** Allocated ids run from FIRST_ID to LAST_ID and then wrap, skipping ids in use. */
	private static final int FIRST_ID = 1;
	private static final int LAST_ID = 0x7FFF;

	private static final HashMap<Integer, DataReceiver> receivers = new HashMap<Integer, DataReceiver>();
	private static final IdentityHashMap<DataReceiver, Integer> ids = new IdentityHashMap<DataReceiver, Integer>();
	/** The frame of the last request sent under each instance id. */
	private static final HashMap<Integer, Integer> lastFrames = new HashMap<Integer, Integer>();
	private static int nextId = FIRST_ID;

	private RequestRegistry() {
	}

	/**
	 * Starts a new connection session: later ids are allocated from the start of the range again.
	 * Receivers already registered keep their ids.
	 */
	public static synchronized void initSender() {
		nextId = FIRST_ID;
	}

	/**
	 * Returns the receiver's instance id, registering it under a free id the first time.
	 *
	 * @throws RequestException when the receiver is null or every id is taken
	 */
	public static synchronized int getInstanceId(DataReceiver receiver) throws RequestException {
		if (receiver == null) {
			throw new RequestException("no receiver");
		}
		Integer id = ids.get(receiver);
		if (id != null) {
			return id;
		}
		for (int tries = 0; tries <= LAST_ID - FIRST_ID; tries++) {
			int candidate = nextId;
			nextId = (nextId >= LAST_ID) ? FIRST_ID : nextId + 1;
			if (receivers.get(candidate) == null) {
				put(receiver, candidate);
				return candidate;
			}
		}
		throw new RequestException("all instance ids in use");
	}

	/** The same as {@link #getInstanceId(DataReceiver)}. */
	public static int register(DataReceiver receiver) throws RequestException {
		return getInstanceId(receiver);
	}

	/**
	 * Registers the receiver under a fixed id, replacing whatever was registered there.
	 *
	 * @throws RequestException when the receiver is null
	 */
	public static synchronized int register(DataReceiver receiver, int fixedId) throws RequestException {
		if (receiver == null) {
			throw new RequestException("no receiver");
		}
		unregister(fixedId);
		Integer old = ids.get(receiver);
		if (old != null) {
			receivers.remove(old);
			lastFrames.remove(old);
		}
		put(receiver, fixedId);
		return fixedId;
	}

	private static void put(DataReceiver receiver, int id) {
		receivers.put(id, receiver);
		ids.put(receiver, id);
	}

	public static synchronized void unregister(DataReceiver receiver) {
		Integer id = ids.remove(receiver);
		if (id != null) {
			receivers.remove(id);
			lastFrames.remove(id);
		}
	}

	public static synchronized void unregister(int id) {
		DataReceiver receiver = receivers.get(id);
		if (receiver != null) {
			receivers.remove(id);
			ids.remove(receiver);
			lastFrames.remove(id);
		}
	}

	/** Notes that a request of the frame went out under the instance id. */
	public static synchronized void noteRequest(int instanceId, int frameId) {
		if (receivers.containsKey(instanceId)) {
			lastFrames.put(instanceId, frameId);
		}
	}

	/**
	 * Refreshes a frame: every receiver whose last request was for the frame sends its request
	 * again (on the calling thread).
	 */
	public static void requestAgain(int frameId) {
		List<DataReceiver> again = new ArrayList<DataReceiver>();
		synchronized (RequestRegistry.class) {
			for (Map.Entry<Integer, Integer> last : lastFrames.entrySet()) {
				DataReceiver receiver = receivers.get(last.getKey());
				if (last.getValue() == frameId && receiver != null) {
					again.add(receiver);
				}
			}
		}
		for (DataReceiver receiver : again) {
			receiver.request();
		}
	}

	/** The same as {@link #unregister(DataReceiver)}. */
	public static void removeInstance(DataReceiver receiver) {
		unregister(receiver);
	}

	private static synchronized DataReceiver getReceiver(int id) {
		return receivers.get(id);
	}

	/**
	 * Hands a reply to the receiver registered under its instance id. Returns false when no
	 * receiver is registered under it (the reply is then dropped).
	 */
	public static boolean deliver(Response response) {
		DataReceiver receiver = getReceiver(response.getInstanceId());
		if (receiver == null) {
			Logger.logDebug("RequestRegistry", "no receiver for instance " + response.getInstanceId()
					+ " (frame " + response.getFrameId() + ", page " + response.getPageId() + ")");
			return false;
		}
		receiver.receive(response);
		return true;
	}

	/**
	 * Registers an account request, gives it its instance id and sends it.
	 *
	 * @return the instance id its reply will come back under
	 */
	public static int send(PacketTypeD packet) throws RequestException {
		int id = getInstanceId(packet);
		packet.instanceId = id;
		packet.request();
		return id;
	}
}
