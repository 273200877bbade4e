/*
 * Caches the name and icon views of one menu row and keeps a reference to its page.
 */
package com.evtanix.optimize;

import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoFirstPageForSpecial;

public class MenuViewHolder {
    final WeituoFirstPageForSpecial page;
    TextView nameView;
    ImageView iconView;

    MenuViewHolder(WeituoFirstPageForSpecial page) {
        this.page = page;
    }
}
