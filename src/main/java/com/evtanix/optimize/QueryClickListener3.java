package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkstock.WithDrawalsHK;

public class QueryClickListener3 implements View.OnClickListener {
    final WithDrawalsHK withDrawals;

    public QueryClickListener3(WithDrawalsHK withDrawals) {
        this.withDrawals = withDrawals;
    }

    /**
     * Each click starts a separate query; repeated taps send repeated queries.
     */
    public void onClick(View v) {
        WithDrawalsHK.query(this.withDrawals);
    }
}
