package com.evtanix.optimize;

import com.evtanix.middleware.data.mobile.StuffCurveStruct;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Big-endian reader of the server's packets. Besides the plain {@link DataInputStream} reads it
 * decodes the reply structures of a reply frame ({@link #decodeReplies}); the layouts are
 * described on {@link PrimaryConnection}.
 */
public class PacketReader extends DataInputStream {

	public PacketReader(InputStream in) {
		super(in);
	}

	/** Reads an int byte length (-1 for null) followed by that many UTF-8 bytes. */
	public String readString() throws IOException {
		int length = readInt();
		if (length < 0) {
			return null;
		}
		byte[] bytes = new byte[length];
		readFully(bytes);
		return new String(bytes, PacketWriter.TEXT);
	}

	/**
	 * Decodes the body of a reply frame into its header.getCount() reply structures, in order.
	 * A structure of an unknown kind is skipped.
	 *
	 * @throws IOException when the body is shorter than its structures say
	 */
	public static List<Response> decodeReplies(PacketHeader header, byte[] body) throws IOException {
		if ((header.getFlags() & PrimaryConnection.FLAG_DEFLATE) != 0) {
			body = inflate(body);
		}
		List<Response> replies = new ArrayList<Response>(header.getCount());
		PacketReader reader = new PacketReader(new ByteArrayInputStream(body));
		for (int i = 0; i < header.getCount(); i++) {
			int kind = reader.readUnsignedByte();
			int frameId = reader.readInt();
			int pageId = reader.readInt();
			int instanceId = reader.readInt();
			byte[] payload = new byte[reader.readInt()];
			reader.readFully(payload);
			Response reply = decodeReply(kind, payload);
			if (reply != null) {
				reply.setRoute(frameId, pageId, instanceId);
				replies.add(reply);
			} else {
				Logger.logError("PacketReader", "unknown reply kind " + kind);
			}
		}
		reader.close();
		return replies;
	}

	private static Response decodeReply(int kind, byte[] payload) throws IOException {
		PacketReader reader = new PacketReader(new ByteArrayInputStream(payload));
		switch (kind) {
		case PrimaryConnection.REPLY_TABLE:
			return reader.readTable(payload);
		case PrimaryConnection.REPLY_TEXT:
			return reader.readText();
		case PrimaryConnection.REPLY_CTRL:
			return reader.readCtrl();
		case PrimaryConnection.REPLY_RESOURCE:
			return reader.readResource(payload.length);
		case PrimaryConnection.REPLY_CURVE:
			return StuffCurveStruct.decode(payload);
		case PrimaryConnection.REPLY_PUSH:
			return PushResponse.parse(payload);
		default:
			return null;
		}
	}

	private FundResponse readTable(byte[] payload) throws IOException {
		FundResponse table = new FundResponse(true);
		table.data = payload;
		table.title = readString();
		int rows = readInt();
		int cols = readInt();
		table.count = rows;
		table.limit = cols;
		table.ids = new int[cols];
		table.names = new String[cols];
		table.flags = new int[cols];
		for (int c = 0; c < cols; c++) {
			table.ids[c] = readInt();
			table.names[c] = readString();
			table.flags[c] = readInt();
		}
		table.stringArrays = new Hashtable<Integer, String[]>();
		table.intArrays = new Hashtable<Integer, int[]>();
		for (int c = 0; c < cols; c++) {
			String[] values = new String[rows];
			int[] colors = new int[rows];
			for (int r = 0; r < rows; r++) {
				values[r] = readString();
				colors[r] = readInt();
			}
			table.stringArrays.put(table.ids[c], values);
			table.intArrays.put(table.ids[c], colors);
		}
		int attributes = readInt();
		table.objects = new Hashtable<Integer, Object>();
		for (int a = 0; a < attributes; a++) {
			int id = readInt();
			int type = readInt();
			Object value = ((type & 0x7000) == PrimaryConnection.ATTR_INT) ? (Object) readInt() : readString();
			table.intValues.put(id, type);
			if (value != null) {
				table.objects.put(id, value);
			}
		}
		return table;
	}

	private MessageResponse readText() throws IOException {
		MessageResponse text = new MessageResponse(PrimaryConnection.REPLY_TEXT);
		text.count = readInt();
		text.name = readString();
		text.url = readString();
		return text;
	}

	private CtrlDataReply readCtrl() throws IOException {
		CtrlDataReply ctrl = new CtrlDataReply(readInt());
		int n = readInt();
		for (int i = 0; i < n; i++) {
			int id = readInt();
			int flag = readInt();
			ctrl.put(id, flag, readString());
		}
		return ctrl;
	}

	private ResourceDataReply readResource(int length) throws IOException {
		int type = readInt();
		byte[] data = new byte[length - 4];
		readFully(data);
		return new ResourceDataReply(type, data);
	}

	static byte[] inflate(byte[] data) throws IOException {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2 + 16);
		byte[] buffer = new byte[4096];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(buffer);
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					throw new IOException("truncated deflated body");
				}
				out.write(buffer, 0, n);
			}
		} catch (DataFormatException e) {
			throw new IOException("bad deflated body", e);
		} finally {
			inflater.end();
		}
		return out.toByteArray();
	}
}
