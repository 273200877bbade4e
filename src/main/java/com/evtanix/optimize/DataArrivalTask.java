/*
 * Runnable posted by CurveController.notifyResult; on the handler's thread it looks up the
 * receiver for the view id and passes it the result, or drops the result when none is found.
 */
package com.evtanix.optimize;

class DataArrivalTask implements Runnable{
    final CurveController owner;
    final int viewId;
    final CurveResult data;
    DataArrivalTask(CurveController owner,int viewId,CurveResult data){
       this.owner = owner;
       this.viewId = viewId;
       this.data = data;
    }

    @Override
    public void run(){
        CurveDataReceiver find = owner.findReceiver(viewId);
        if(find != null) {
            find.receiveData(data);
        }
    }
}
