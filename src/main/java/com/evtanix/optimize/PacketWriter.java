package com.evtanix.optimize;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Big-endian writer of the client's packets. Besides the plain {@link DataOutputStream} writes it
 * builds a whole request frame ({@link #encodeRequest}); the frame layout is described on
 * {@link PrimaryConnection}.
 */
public class PacketWriter extends DataOutputStream {
	static final Charset TEXT = Charset.forName("UTF-8");

	public PacketWriter(OutputStream out) {
		super(out);
	}

	/** Writes an int byte length (-1 for null) followed by the UTF-8 bytes. */
	public void writeString(String value) throws IOException {
		if (value == null) {
			writeInt(-1);
		} else {
			byte[] bytes = value.getBytes(TEXT);
			writeInt(bytes.length);
			write(bytes);
		}
	}

	/**
	 * Builds one request frame: the 28-byte header (with the throttle statistics word) and the
	 * body {frameId, pageId, instanceId, type, payload}.
	 *
	 * @param binary whether the payload is binary rather than request text
	 * @param deflate whether the body is sent deflated
	 */
	public static byte[] encodeRequest(int frameId, int pageId, int instanceId, int type,
			byte[] payload, int offset, int length, boolean binary, boolean deflate) {
		ByteArrayOutputStream body = new ByteArrayOutputStream(16 + length);
		PacketWriter bodyWriter = new PacketWriter(body);
		try {
			bodyWriter.writeInt(frameId);
			bodyWriter.writeInt(pageId);
			bodyWriter.writeInt(instanceId);
			bodyWriter.writeInt(type);
			if (payload != null) {
				bodyWriter.write(payload, offset, length);
			}
		} catch (IOException e) {
			// a ByteArrayOutputStream does not fail
		}
		int flags = binary ? PrimaryConnection.FLAG_BINARY : 0;
		byte[] bytes = body.toByteArray();
		if (deflate) {
			bytes = deflate(bytes);
			flags |= PrimaryConnection.FLAG_DEFLATE;
		}
		return encodeFrame(PrimaryConnection.KIND_REQUEST, flags, 1, bytes);
	}

	/** Builds a heartbeat frame (no body). */
	public static byte[] encodeHeartbeat() {
		return encodeFrame(PrimaryConnection.KIND_HEARTBEAT, 0, 0, new byte[0]);
	}

	private static byte[] encodeFrame(int kind, int flags, int count, byte[] body) {
		PacketHeader header = new PacketHeader();
		header.setId(kind);
		header.setTimestamp((int) (System.currentTimeMillis() / 1000L));
		header.setFlags(flags);
		header.setCount(count);
		header.setLength(body.length);
		CRC32 crc = new CRC32();
		crc.update(body);
		header.setChecksum((int) crc.getValue());
		ByteArrayOutputStream frame = new ByteArrayOutputStream(28 + body.length);
		PacketWriter writer = new PacketWriter(frame);
		header.writeToWithStats(writer, kind);
		try {
			writer.write(body);
		} catch (IOException e) {
			// a ByteArrayOutputStream does not fail
		}
		return frame.toByteArray();
	}

	static byte[] deflate(byte[] data) {
		Deflater deflater = new Deflater();
		deflater.setInput(data);
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 16);
		byte[] buffer = new byte[4096];
		while (!deflater.finished()) {
			int n = deflater.deflate(buffer);
			out.write(buffer, 0, n);
		}
		deflater.end();
		return out.toByteArray();
	}
}
