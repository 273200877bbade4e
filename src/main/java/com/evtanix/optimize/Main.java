package com.evtanix.optimize;

import com.evtanix.middleware.data.mobile.StuffCurveStruct;

/**
 * The curve loader's receiver for K-line requests whose data is ready to ask for (the day-line
 * loader): it asks the loader for the K-lines and hands the curves that come back to it.
 */
public class Main implements DataReceiver {

    final CurveDataLoader loader;

    public Main(CurveDataLoader loader) {
        this.loader = loader;
    }

    /** Asks for the K-line of the request's data source; false without one. */
    public boolean dispatchRequest(RequestInfo requestInfo) {
        CurveData dataSource = requestInfo.getDataSource();
        if (dataSource == null) {
            return false;
        }
        loader.requestKline(requestInfo, dataSource.getId());
        return true;
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(Response response) {
        if (response instanceof StuffCurveStruct) {
            StuffCurveStruct struct = (StuffCurveStruct) response;
            loader.receiveData(struct, loader.requestManager.findRequest(struct, false));
        }
    }
}
