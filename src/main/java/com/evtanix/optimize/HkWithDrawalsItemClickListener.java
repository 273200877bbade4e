package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.hkstock.WithDrawalsHK;

public class HkWithDrawalsItemClickListener implements AdapterView.OnItemClickListener {
    final WithDrawalsHK withDrawals;

    public HkWithDrawalsItemClickListener(WithDrawalsHK withDrawals) {
        this.withDrawals = withDrawals;
    }

    /**
     * Passes on only the position; the clicked view and the row id are ignored.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.withDrawals.onItemSelected(position);
    }
}
