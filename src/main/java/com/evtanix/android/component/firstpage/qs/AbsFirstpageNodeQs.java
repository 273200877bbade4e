package com.evtanix.android.component.firstpage.qs;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.component.firstpage.AbsFirstpageNode;
import com.evtanix.optimize.QsSetDataTask;

/**
 * A node of the broker's home page (the "qs" nodes of firstpage_nodes_qs.txt): as
 * {@link AbsFirstpageNode}, with its data applied by {@link #applyData}.
 */
public abstract class AbsFirstpageNodeQs extends AbsFirstpageNode {

    public AbsFirstpageNodeQs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void notifyNodeDataArrive(Object data) {
        post(new QsSetDataTask(this, data));
    }

    @Override
    public final void bindData(Object data) {
        applyData(data);
    }

    /** Shows the node's data (UI thread); null means the request failed. */
    public abstract void applyData(Object data);
}
