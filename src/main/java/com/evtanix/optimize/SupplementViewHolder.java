package com.evtanix.optimize;

import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNew;

/**
 * Row views for PledgeSupplementAdapter, kept in the row's tag.
 */
public class SupplementViewHolder {
    final MicroLoanAddPledgeNew pledge;
    CheckBox checkBox;
    TextView titleText;
    TextView availableText;
    TextView borrowedText;
    TextView supplementLabel;
    TextView agreementText;

    SupplementViewHolder(MicroLoanAddPledgeNew pledge) {
        this.pledge = pledge;
    }
}
