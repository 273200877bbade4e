/*
 * Base64-encodes a byte array or a whole stream by piping the input through Base64OutputStream.
 * The array form wraps the bytes in in-memory streams and delegates to the stream form, which
 * copies the input in 1024-byte chunks and then emits the final partial group.
 */
package com.evtanix.optimize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Base64Utils {

    public static byte[] encode(byte[] content) {
        // A length of 0 means the output has no line breaks.
        return encode(content, 0);
    }

    public static byte[] encode(byte[] content, int length) {
        ByteArrayInputStream ais = new ByteArrayInputStream(content);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            Base64Utils.encode(ais, baos, length);
        } catch (IOException ioe) {
            // The array form declares no checked exception, so an IOException is rethrown as a
            // RuntimeException.
            throw new RuntimeException("Unexpected I/O error", ioe);
        } finally {
            // Close failures are ignored, so they cannot hide the result or an earlier exception.
            try {
                ais.close();
            } catch (Throwable t) {
            }
            try {
                baos.close();
            } catch (Throwable t) {
            }
        }
        return baos.toByteArray();
    }

    public static void encode(InputStream in, OutputStream out, int length)
            throws IOException {
        Base64OutputStream encodedOut = new Base64OutputStream(out, length);
        Base64Utils.copyStream(in, encodedOut);
        // flushBlock rather than close is called, so the caller's stream stays open; this writes
        // any one or two leftover bytes with padding.
        encodedOut.flushBlock();
    }

    private static void copyStream(InputStream in, OutputStream out)
            throws IOException {
        int bufferSize = 1024;
        byte[] buff = new byte[bufferSize];
        int bytesRead = 0;
        while ((bytesRead = in.read(buff)) != -1) {
            // Base64OutputStream inherits OutputStream's write(byte[], int, int), which feeds each
            // byte to write(int), so only the first bytesRead bytes of the reused buffer are
            // encoded.
            out.write(buff, 0, bytesRead);
        }
    }
}
