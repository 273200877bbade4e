/*
 * Shows the query screen's login-first string resource as a toast, passing 4000 and 1 to
 * ToastMaker.makeText and showing the result at once.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.rzrq.RzrqDbpQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RzrqDbpQueryLoginToast implements Runnable
{
    final RzrqDbpQuery query;
    
    public RzrqDbpQueryLoginToast (RzrqDbpQuery query){
        this.query = query;
    }
    
    @Override
    public void run() {
        ToastMaker.makeText(query.getContext(),
                query.getContext().getResources().getString(R.string.login_first), 
                4000,
                1).show();
    }
}
