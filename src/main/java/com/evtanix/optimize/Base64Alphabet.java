/*
 * Holds the Base64 alphabet, indexed by 6-bit value, and the padding character.
 */
package com.evtanix.optimize;

class Base64Alphabet {
    static String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    static char PAD = '=';
}
