package com.evtanix.optimize;

import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * Hears the choice made in a trading drop-down list (HexinSpinnerExpandViewWeiTuo).
 */
public interface WeiTuoSpinnerItemListener {

    /**
     * @param row the chosen row's view
     * @param position the chosen row
     * @param selectedIndex the row that was selected before
     */
    void onHexinSpinnerItemClick(AdapterView<?> parent, LinearLayout row, int position, long id, int selectedIndex);
}
