/*
 * Encrypts a byte array with a TEA-style block cipher of 32 rounds whose constants are fixed in
 * encipher. encrypt packs the bytes high byte first into 32-bit ints, zero-padding a trailing
 * partial 8-byte block. It then enciphers each pair of ints on its own and unpacks the result to
 * bytes. Output length is the input length rounded up to a multiple of 8, e.g. 10 bytes give 16
 * and 16 give 16; null or empty input returns null.
 */
package com.evtanix.optimize;

public class TeaCipher {
    /**
     * Rounds per 8-byte block; each round updates both halves once.
     */
    private static int ROUNDS = 32;

    public static byte[] encrypt(byte[] src) {
        byte[] result = null;
        if (src == null || src.length == 0) {
            return null;
        }
        // Pad and pack into ints, encipher each pair, then unpack to bytes.
        result = toBytes(encipher(padToIntArray(src)));
        return result;
    }

    /**
     * Reached only when the length is a multiple of 8; e.g. 16 bytes give (16 >> 3) * 2 = 4 ints.
     */
    private static int[] toIntArray(byte[] bytes) {
        int resultLength = (bytes.length >> 3) * 2;
        int[] result = new int[resultLength];
        packBytes(bytes, result, resultLength);
        return result;
    }

    /**
     * 将字节数组转成int数组
     */
    private static void packBytes(byte[] src, int[] dest, int len) {
        // Java masks int shift distances to five bits, so << 56, << 48, << 40 and << 32 act as <<
        // 24, << 16, << 8 and << 0. Adding 256 to a negative byte gives its unsigned value, so
        // each int holds four bytes high byte first.
        int i, j;
        // 每次循环读取8字节, 写入两个int
        for (i = j = 0; i < len; i++, j += 8) {
            // 转换步骤1 : 8bit + 8bit + 8bit + 8bit = 32bit
            dest[i] = ((src[0 + j] < 0 ? src[0 + j] + 256 : src[0 + j]) << 56)
                    | ((src[1 + j] < 0 ? src[1 + j] + 256 : src[1 + j]) << 48)
                    | ((src[2 + j] < 0 ? src[2 + j] + 256 : src[2 + j]) << 40)
                    | ((src[3 + j] < 0 ? src[3 + j] + 256 : src[3 + j]) << 32);

            // 转换步骤2 : 8bit + 8bit + 8bit + 8bit = 32bit
            dest[i + 1] = ((src[4 + j] < 0 ? src[4 + j] + 256 : src[4 + j]) << 24)
                    | ((src[5 + j] < 0 ? src[5 + j] + 256 : src[5 + j]) << 16)
                    | ((src[6 + j] < 0 ? src[6 + j] + 256 : src[6 + j]) << 8)
                    | ((src[7 + j] < 0 ? src[7 + j] + 256 : src[7 + j]) << 0);

            // Together with the loop's own i++, i moves two ints per pass while j moves 8 bytes.
            i += 1;
        }

    }

    /**
     * int数组长度保证是2的整数倍
     */
    private static int[] padToIntArray(byte[] str) {
        int len = str.length;
        int i, j;
        int[] result;
        // 根据步骤位运算, 所以条件除余8 == 0
        if ((len % 8) != 0 || len < 8) {
            // Example for 10 bytes: (10 >> 3) * 2 + 2 = 4 ints, the first two from bytes 0-7 and
            // the last two from bytes 8-9 followed by zeros.
            result = new int[(((len >> 3) * 2) + 2)];
            // Whole 8-byte blocks are packed first, leaving the last two ints for the remainder.
            packBytes(str, result, result.length - 2);
            i = result.length - 2;
            // j indexes the first leftover byte at 4 bytes per packed int, e.g. 8 for a 10-byte
            // input. At least one leftover byte exists in this branch, so str[j] is read
            // unchecked, while each later byte is read only if it lies below len and is 0
            // otherwise.
            j = (result.length - 2) * 4;
            // 最后不足8字节的部分补0
            result[i + 0] = ((((str[0 + j] < 0) ? (str[0 + j] + 256) : str[0 + j])) << 56)
                    | (((1 + j < len) ? (((str[1 + j] < 0) ? (str[1 + j] + 256)
                            : str[1 + j])) << 48 : 0))
                    | (((2 + j < len) ? (((str[2 + j] < 0) ? (str[2 + j] + 256)
                            : str[2 + j])) << 40 : 0))
                    | (((3 + j < len) ? (((str[3 + j] < 0) ? (str[3 + j] + 256)
                            : str[3 + j])) << 32 : 0));
            result[i + 1] = ((4 + j < len) ? (((str[4 + j] < 0) ? (str[4 + j] + 256)
                    : str[4 + j])) << 24 : 0)
                    | ((5 + j < len) ? (((str[5 + j] < 0) ? (str[5 + j] + 256)
                            : str[5 + j])) << 16 : 0)
                    | ((6 + j < len) ? (((str[6 + j] < 0) ? (str[6 + j] + 256)
                            : str[6 + j])) << 8 : 0)
                    | ((7 + j < len) ? (((str[7 + j] < 0) ? (str[7 + j] + 256)
                            : str[7 + j])) << 0 : 0);
        } else {
            result = toIntArray(str);
        }
        return result;
    }

    /**
     * Writes each int high byte first, e.g. 0x01020304 becomes 01 02 03 04, giving 4 bytes per
     * int.
     */
    private static byte[] toBytes(int[] src) {
        byte[] result = new byte[src.length << 2];
        int i, j;
        for (i = j = 0; i < result.length; i += 4, j += 1) {
            result[i + 3] = (byte) ((src[j] >>> 0) & 0xff);
            result[i + 2] = (byte) ((src[j] >>> 8) & 0xff);
            result[i + 1] = (byte) ((src[j] >>> 16) & 0xff);
            result[i + 0] = (byte) ((src[j] >>> 24) & 0xff);
        }
        return result;
    }

    private static int[] encipher(int[] src) {
        int[] result = new int[src.length];
        // r is the number of two-int blocks.
        int r = src.length >> 1;
        for (int i = 0; i < r; i++) {
            // 转为无符号整数
            long y = (src[2 * i + 0] & 0xffffffffL);
            long z = (0xffffffffL & src[2 * i + 1]);
            long sum = 0L;
            for (int x = 0; x < ROUNDS; x++) {
                // 每轮累加 delta (0x9E3779B9), 保持无符号32位
                sum = sum + 2654435769L & 0xffffffffL;
                // Java ranks + above & and & above ^, so this adds to y the XOR of ((z << 4) + a
                // fixed constant), (z + sum) and ((z >>> 5) + another fixed constant), each term
                // masked to 32 bits. z is then updated from the new y with two other constants, so
                // these two lines must stay in this order.
                y = y + ((z << 4 & 0xffffffffL) + 1941615552L & 0xffffffffL ^ z + sum & 0xffffffffL
                        ^ (z >>> 5 & 0xffffffffL) + -680674904L & 0xffffffffL) & 0xffffffffL;
                z = z + ((y << 4 & 0xffffffffL) + -869023613L & 0xffffffffL ^ y + sum & 0xffffffffL
                        ^ (y >>> 5 & 0xffffffffL) + 1569786759L & 0xffffffffL) & 0xffffffffL;
            }
            // The cast keeps the low 32 bits, so values above 0x7FFFFFFF become negative ints with
            // the same bit pattern.
            result[2 * i + 0] = (int) (0xffffffffL & y);
            result[2 * i + 1] = (int) (0xffffffffL & z);
        }
        return result;
    }

}
