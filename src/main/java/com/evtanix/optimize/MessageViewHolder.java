/*
 * Caches a row's title and source views so PushMessageAdapter can reuse rows without repeating the
 * findViewById lookups.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.component.push.PushMessageList;

public class MessageViewHolder {
    final PushMessageList owner;
    public TextView titleView;
    public TextView sourceView;

    MessageViewHolder(PushMessageList list){
		owner = list;
	}
}
