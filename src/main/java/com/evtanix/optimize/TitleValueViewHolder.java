/*
 * Caches one row's title and value TextViews so recycled list rows skip findViewById.
 */
package com.evtanix.optimize;

import android.widget.TextView;

public class TitleValueViewHolder {
    /**
     * 标题
     */
    public TextView title;
    /**
     * 值
     */
    public TextView value;
}
