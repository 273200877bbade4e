package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkstock.WithDrawalsHK;

public class HkWithDrawalsQueryClickListener implements View.OnClickListener {
    final WithDrawalsHK withDrawals;

    public HkWithDrawalsQueryClickListener(WithDrawalsHK withDrawals) {
        this.withDrawals = withDrawals;
    }

    /**
     * Each click starts a separate query; repeated taps send repeated queries.
     */
    public void onClick(View v) {
        WithDrawalsHK.query(this.withDrawals);
    }
}
