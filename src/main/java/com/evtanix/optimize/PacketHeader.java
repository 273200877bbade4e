/*
 * Holds the fields of a fixed-layout binary header, filling them from a byte array in parse and
 * sending them back out through a PacketWriter. parse reads 24 bytes in the order version, id,
 * timestamp, flags, count, length, checksum. Both write methods emit that same order followed by
 * one extra int, so a written header is one int longer than what parse consumes. writeTo writes
 * zero for that trailing int, while writeToWithStats fills it from the shared ThrottleRegistry.
 */
package com.evtanix.optimize;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 数据包头信息
 *
 */
public class PacketHeader {
	private int version = 28;
	
	private int id;
	
	private int timestamp;
	
	private int length;
	
	private int flags;
	
	private int count;
	
	private int checksum;
	
	public static PacketHeader parse(final byte[] data, int offset, int length) {
		PacketHeader header = null;
		int size = data.length - offset;
		// OR-ing offset and length gives a negative result if either is negative, so one test
		// rejects both. size must cover the 24 bytes read below, and an offset past the end makes
		// size negative and fails as well. When any check fails, null is returned.
		if ((offset | length) >= 0 && length <= size && size >= 24) {
			// The reader sees only the 24 bytes starting at offset. The length argument is used
			// only in the bounds check above.
			PacketReader reader = new PacketReader(new ByteArrayInputStream(data, offset, 24));
			try {
				final int version = reader.readUnsignedShort();
				final int id = reader.readInt();
				final int time = reader.readInt();
				final int flags = reader.readUnsignedShort();
				final int count = reader.readInt();
				final int bodyLength = reader.readInt();
				final int checksum = reader.readInt();
				header = new PacketHeader();
				header.version = version;
				header.id = id;
				header.timestamp = time;
				header.flags = flags;
				header.count = count;
				header.length = bodyLength;
				header.checksum = checksum;
			} catch (IOException e) {
				header = null;
			} finally {
				try {
					reader.close();
				} catch (IOException e) {}
			}
		}
		return header;
	}
	
	public void writeTo(PacketWriter writer) {
		try {
			writer.writeShort(version);
			writer.writeInt(id);
			writer.writeInt(timestamp);
			writer.writeShort(flags);
			writer.writeInt(count);
			writer.writeInt(length);
			writer.writeInt(checksum);
			writer.writeInt(0);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the same fields as writeTo, but the trailing int carries throttle statistics instead
	 * of zero. A null writer writes nothing, and an IOException is dropped.
	 */
	public void writeToWithStats(PacketWriter writer,int id){
		if(writer == null){
			return;
		}
		ThrottleRegistry registry = ThrottleRegistry.getInstance();
		try {
			writer.writeShort(version);
			writer.writeInt(this.id);
			writer.writeInt(timestamp);
			writer.writeShort(flags);
			writer.writeInt(count);
			writer.writeInt(length);
			writer.writeInt(checksum);
			int data = 0;
			if(registry != null){
				RequestThrottle throttle = registry.getThrottle();
				int code = 0;
				int reqTime = 0;
				if(throttle != null){
					code = throttle.getCode();
					reqTime = throttle.elapsedMillis();
				}
				// high 16 bits: elapsed time, low 16 bits: code
				data = ((reqTime & 0xffff) << 16) | (code & 0xffff);
			}
			// For example, reqTime 1500 (0x05DC) and code 7 pack to 0x05DC0007. elapsedMillis
			// never exceeds 60000, which fits in the upper 16 bits. With no registry the value
			// stays 0, and with no throttle both halves are 0.
			writer.writeInt(data);
		} catch (IOException e) {
		}
	}

	public int getVersion() {
		return version;
	}
	
	public int getId() {
		return id;
	}

	public int getTimestamp() {
		return timestamp;
	}

	public int getLength() {
		return length;
	}

	public int getFlags() {
		return flags;
	}

	public int getCount() {
		return count;
	}

	public int getChecksum() {
		return checksum;
	}
	
	public int getFlagsAlias() {
		return flags;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setChecksum(int checksum) {
		this.checksum = checksum;
	}

}
