package com.evtanix.optimize;

/**
 * Marks the constructor of HgHoldingItemViewHolder that the HG order page uses; it carries nothing and
 * the page passes null.
 */
public final class TransactionHGAccess {
    private TransactionHGAccess() {
    }
}
