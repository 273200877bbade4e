/*
 * Holder that BatchOrderDialogAdapter caches in a row view's tag, keeping the name and value text
 * views so recycled rows reuse them.
 */
package com.evtanix.optimize;

import android.widget.TextView;

import com.evtanix.android.weituo.component.plxd.BatchOrderWeituoDialogView;

/**
 * 弹框中的item内容
 */
public class DialogItemViewHolder {
    final BatchOrderWeituoDialogView view;
    TextView nameView;
    TextView valueView;

    DialogItemViewHolder(BatchOrderWeituoDialogView view) {
        this.view = view;
    }
}
