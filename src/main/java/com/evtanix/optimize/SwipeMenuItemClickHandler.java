/*
 * Swipe menu click handler. For menu index 0 it checks the row's sixth column: if that is not "0",
 * it shows a status hint and stops; otherwise it clears the row's status. The click then goes on
 * to HkUsWeiTuo.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

public class SwipeMenuItemClickHandler implements SwipeMenuItemClickListener {
    final HkUsWeiTuo weiTuo;

    public SwipeMenuItemClickHandler(HkUsWeiTuo weiTuo) {
        this.weiTuo = weiTuo;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (index == 0) {
            String[][] datas = HkUsWeiTuo.getAdapter(weiTuo).getRows();
            if (datas != null && datas.length > position) {
                String[] data = datas[position];
                if (data != null && data.length > 5) {
                    // A row ending in "0" continues; any other value, including null, shows the
                    // hint and returns without calling onSwipeMenuItemClick. Rows that are out of
                    // range or have five columns or fewer skip this check.
                    if (!"0".equals(data[5])) {
                        HkUsWeiTuo.showStatusHint(weiTuo);
                        return true;
                    }
                    HkUsWeiTuo.clearItemStatus(weiTuo, position);
                }
            }
        }
        this.weiTuo.onSwipeMenuItemClick(index, position);
        return true;
    }
}
