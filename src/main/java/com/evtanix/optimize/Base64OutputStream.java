/*
 * Encodes bytes written to it as Base64 and writes the characters to a wrapped stream. write packs
 * each byte into a 24-bit group, and flushBlock turns a full or partial group into four
 * characters, padding with '=' as needed, then resets the group. A trailing one- or two-byte group
 * is emitted only when close or flushBlock is called.
 */
package com.evtanix.optimize;

import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends OutputStream {

    private OutputStream out = null;
    /**
     * Current 24-bit group, filled from the high byte down.
     */
    private int buffer = 0;
    /**
     * Bytes in the current group, 0 to 3.
     */
    private int bufferCount = 0;
    /**
     * Characters written since the last line break.
     */
    private int lineCount = 0;
    /**
     * Characters per line; 0 or less disables breaks.
     */
    private int lineLength = 0;

    public Base64OutputStream(OutputStream out, int lineLength) {
        this.out = out;
        this.lineLength = lineLength;
    }

    @Override
    public void write(int oneByte) throws IOException {
        oneByte = oneByte & 0xFF;
        // The first byte lands in bits 16-23, the second in 8-15 and the third in 0-7; e.g.
        // 'M','a','n' build 0x4D616E.
        buffer = buffer | (oneByte << (16 - bufferCount * 8));
        bufferCount ++ ;
        if (bufferCount == 3) {
            flushBlock();
        }
    }

    @Override
    public void close() throws IOException {
        flushBlock();
        out.close();
    }

    protected void flushBlock() throws IOException {
        if (bufferCount <= 0) return;
        // The CRLF goes before a block, so output never ends with one; because lineCount grows by
        // 4, a break occurs only when lineLength is a multiple of 4, e.g. 76 gives 19 blocks per
        // line.
        if (lineLength > 0 && lineCount == lineLength) {
            out.write("\r\n".getBytes());
            lineCount = 0;
        }
        char outBuffer[] = new char[4];
        // Each shift pair isolates one 6-bit slice of the 24-bit group; 0x4D616E yields 19, 22, 5
        // and 46, giving "TWFu".
        outBuffer[0] = Base64Alphabet.ALPHABET.charAt(buffer << 8 >>> 26);
        outBuffer[1] = Base64Alphabet.ALPHABET.charAt(buffer << 14 >>> 26);
        // One leftover byte gives two pad characters and two leftover bytes give one.
        outBuffer[2] = bufferCount < 2 ? Base64Alphabet.PAD
                : Base64Alphabet.ALPHABET.charAt(buffer << 20 >>> 26);
        outBuffer[3] = bufferCount < 3 ? Base64Alphabet.PAD
                : Base64Alphabet.ALPHABET.charAt(buffer << 26 >>> 26);
        for (char i : outBuffer) {
            out.write(i);
        }
        lineCount += 4;
        bufferCount = 0;
        buffer = 0;
    }

}
