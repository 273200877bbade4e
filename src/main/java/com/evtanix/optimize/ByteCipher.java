package com.evtanix.optimize;

/**
 * Encrypts and decrypts the app's own data files in place with a key: an RC4 key stream, with each
 * byte also mixed with the previous encrypted byte, so a change spreads to the rest of the data.
 */
public class ByteCipher {

    private final byte[] key;

    public ByteCipher(byte[] key) {
        if (key == null || key.length == 0) {
            throw new IllegalArgumentException("empty key");
        }
        this.key = key.clone();
    }

    /** Encrypts (encrypt) or decrypts length bytes of data from offset, in place. */
    public void crypt(byte[] data, int offset, int length, boolean encrypt) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        int x = 0, y = 0;
        int chain = 0;
        for (int n = offset; n < offset + length; n++) {
            x = (x + 1) & 0xFF;
            y = (y + s[x]) & 0xFF;
            int t = s[x];
            s[x] = s[y];
            s[y] = t;
            int stream = s[(s[x] + s[y]) & 0xFF];
            int in = data[n] & 0xFF;
            int out = in ^ stream ^ chain;
            data[n] = (byte) out;
            chain = encrypt ? out : in;
        }
    }
}
