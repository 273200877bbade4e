/*
 * Stand-in for LinearAllocFix (info.viila.android.linearallocfix.lib; not served by any
 * registry). The real library enlarges Dalvik's LinearAlloc buffer on Android 2.3 and older; the
 * app calls it only there, and no such runtime exists here, so the stand-in changes nothing.
 */
package info.viila.android.linearallocfix.lib;

public class LinearAllocFix {
    private static final LinearAllocFix INSTANCE = new LinearAllocFix();

    public static LinearAllocFix a() {
        return INSTANCE;
    }

    /** The size of the runtime's LinearAlloc buffer in bytes; unknown (0) here. */
    public long current() {
        return 0;
    }

    /** Enlarges the buffer; returns whether it did. Nothing to enlarge here. */
    public boolean hack() {
        return false;
    }
}
