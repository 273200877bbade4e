package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.jhlc.JHLCkh;

/**
 * The agent's certificate type chosen in the institution dialog of the collective-plan account
 * page: the record keeps the type's position until the dialog is confirmed (then the code is read
 * from the spinner).
 */
public class ItemSelectListener implements AdapterView.OnItemSelectedListener {
    final JHLCkh owner;

    public ItemSelectListener(JHLCkh owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        KhInfo info = JHLCkh.getKhInfo();
        if (info.certType != null && info.certType.codes != null && position < info.certType.codes.length) {
            info.foundAgentIdType = info.certType.codes[position];
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
