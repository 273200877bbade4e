/*
 * Runnable that CurveController.notifyIds posts onto its handler's thread. When it runs, it sends
 * the changed id set to the filter of every valid request on every registered page.
 */
package com.evtanix.optimize;

import java.util.Iterator;
import java.util.Set;

class ChangedSetTask implements Runnable {
    final CurveController owner;
    final Set changedSet;

    ChangedSetTask(CurveController owner, Set changedSet) {
        this.owner = owner;
        this.changedSet = changedSet;
    }

    @Override
    public void run() {
        // pageMap is read when the task runs, so it also reaches pages registered after the task
        // was posted.
        Iterator<String> it = owner.pageMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            CurveCtrlPage page = owner.pageMap.get(key);
            if (page.getRequests() != null) {
                Iterator<CurveParams> items = page.getRequests().iterator();
                while (items.hasNext()) {
                    CurveParams param = items.next();
                    // Requests that have no filter, or are not valid, are skipped.
                    if (param.getFilter() != null) {
                        if (param.isValid()) {
                            param.getFilter().receiveSetData(changedSet);
                        }
                    }
                }
            }

        }
    }

}
