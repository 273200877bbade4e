/*
 * Watches one row's volume input in the apply grid. After each edit it stores the typed volume in
 * the owner's apply item for that row and shows or hides the row's warning icon and text. It then
 * posts message 3 to the owner's handler when the field is cleared, or message 2 for a new volume.
 */
package com.evtanix.optimize;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.xgsgnew.StockApplyFqsbOrZjbj;

class VolumnTextWatcher implements TextWatcher {
    final ImageView icon;
    final int position;
    final StockApplyGridAdapter parent;
    final TextView warningText;

    VolumnTextWatcher(StockApplyGridAdapter adapter, int position2, ImageView icon2, TextView warningText2) {
        this.parent = adapter;
        this.position = position2;
        this.icon = icon2;
        this.warningText = warningText2;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // Clearing the field stores volume 0, which matches the adapter showing 0 as empty.
        if (str == null || "".equals(str)) {
            setWarningVisible(false);
            StockApplyFqsbOrZjbj.getApplyItems(this.parent.owner)[this.position].volume = 0;
            StockApplyFqsbOrZjbj.getHandler(this.parent.owner).sendEmptyMessage(3);
            return;
        }
        try {
            // The row's column 2199, default "0", is the threshold; for example, with threshold
            // 10000, input 12000 shows the warning and 10000 hides it.
            String limit = this.parent.tableData.getValueOr(this.position, 2199, "0");
            // Input that is not an integer or overflows int throws before anything is stored, so
            // the old volume and warning stay and no message is sent. A non-numeric threshold
            // throws after the volume is stored, and again no message is sent.
            StockApplyFqsbOrZjbj.getApplyItems(this.parent.owner)[this.position].volume = Integer.parseInt(str);
            if (limit != null) {
                if (StockApplyFqsbOrZjbj.getApplyItems(this.parent.owner)[this.position].volume > Double.parseDouble(limit)) {
                    setWarningVisible(true);
                } else {
                    setWarningVisible(false);
                }
            }
            StockApplyFqsbOrZjbj.getHandler(this.parent.owner).sendEmptyMessage(2);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 is View.VISIBLE and 4 is View.INVISIBLE, so hiding keeps the views' layout space.
     */
    private void setWarningVisible(boolean visible) {
        if (visible) {
            this.icon.setVisibility(0);
            this.warningText.setVisibility(0);
            return;
        }
        this.icon.setVisibility(4);
        this.warningText.setVisibility(4);
    }
}
