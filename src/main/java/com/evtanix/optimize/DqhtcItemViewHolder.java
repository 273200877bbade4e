/*
 * Holds the four text views of one DqhtcItemAdapter row so that a recycled row skips the
 * findViewById lookups, and styles those views once after the adapter has filled in the fields.
 */
package com.evtanix.optimize;

import android.graphics.Paint;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDqhtC;
import com.evtanix.plat.android.HongtaSecurity.R;

public class DqhtcItemViewHolder {
    TextView codeView;
    TextView nameView;
    TextView dateView;
    TextView amountView;
    final WeituoMicroloanDqhtC owner;

    DqhtcItemViewHolder(WeituoMicroloanDqhtC owner) {
        super();
        this.owner = owner;
    }

    /**
     * Must run only after all four views are assigned, or it throws NullPointerException. setFlags
     * replaces every paint flag with the underline flag, so anti-aliasing is switched back on
     * afterwards.
     */
    final void applyStyle() {
        codeView.setTextColor(owner.getResources().getColor(R.color.blue));
        codeView.getPaint().setFlags(
                Paint.UNDERLINE_TEXT_FLAG);
        codeView.getPaint().setAntiAlias(true);

        nameView.setTextColor(owner.getResources().getColor(R.color.text_dark_color));
        dateView.setTextColor(owner.getResources().getColor(R.color.text_dark_color));
        amountView.setTextColor(owner.getResources().getColor(R.color.text_dark_color));
    }
}
