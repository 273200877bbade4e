/*
 * Java front end to a native library that encrypts and decrypts strings; the one-argument
 * overloads use the class's static key.
 */
package com.fennovik.util.des;

public class KDDes {
	
	private static String key = "YOUR_DES_KEY";
	
    static {
        // Loads the library when the class is initialised, before any native method can be called.
        System.loadLibrary("KDDes");
    }
    
    public String enCrypt(String msg) {
        return enCrypt(msg, key);
    }
    
    public String deCrypt(String msg) {
    	return deCrypt(msg, key);
    }

    public native String enCrypt(String msg, String key);

    public native String deCrypt(String msg, String key);
    
}
