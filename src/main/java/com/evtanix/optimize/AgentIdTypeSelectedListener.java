package com.evtanix.optimize;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

/** The agent's certificate type chosen in the institution dialog of the fund account page. */
public class AgentIdTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final KFSJJkh owner;

    public AgentIdTypeSelectedListener(KFSJJkh owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        IdTypeOptions types = KFSJJkh.getIdTypes();
        if (types != null && types.codes != null && position < types.codes.length) {
            KFSJJkh.getAccountInfo().agentIdType = types.codes[position];
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
