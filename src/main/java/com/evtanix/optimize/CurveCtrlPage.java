/*
 * Holds one chart page's state: its key, its view, four listener lists, one active listener and
 * the list of CurveParams requests. CurveController creates it in registerPage and then forwards
 * calls to it by key. The requests are edited in place: replaceRequest swaps one by tech id, and
 * setPeriod, setHistoryParams, setCfqState and clearDates rewrite string entries in each request's
 * parameter table, skipping requests whose table is null.
 */
package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.Iterator;

public class CurveCtrlPage {
    /**
     * The getters hand out these live lists, so notifyStateChanged iterates the same objects that
     * the add methods append to; duplicate listeners are not filtered.
     */
    private ArrayList<CurveStateListener> fullListeners = new ArrayList<CurveStateListener>();
    private ArrayList<CurveStateListener> cfqListeners = new ArrayList<CurveStateListener>();
    private ArrayList<CurveStateListener> periodListeners = new ArrayList<CurveStateListener>();
    private ArrayList<CurveStateListener> resultListeners = new ArrayList<CurveStateListener>();
    /**
     * Never reassigned, so getRequests does not return null; the order is insertion order, except
     * that replaceRequest moves the replaced entry to the end.
     */
    private ArrayList<CurveParams> requests = new ArrayList<CurveParams>();
    private String key = null;
    private CurveStateListener activeListener = null;
    private CurveViewListener view = null;

    /**
     * Compares by identity, not equals, which is what registerPage relies on to find a view's
     * existing page.
     */
    public boolean isBoundTo(CurveViewListener view) {
        return this.view==view;
    }
    public CurveViewListener getView() {
        return this.view;
    }

    public void setView(CurveViewListener view) {
        this.view = view;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey(){
        return this.key;
    }

    public CurveStateListener getActiveListener() {
        return activeListener;
    }
    public void setActiveListener(CurveStateListener activeListener) {
        this.activeListener = activeListener;
    }
    public void addPeriodListener(CurveStateListener periodListener){
        this.periodListeners.add(periodListener);
    }
    public ArrayList<CurveStateListener> getPeriodListeners(){
        return this.periodListeners;
    }

    public void addFullListener(CurveStateListener fullListener){
        this.fullListeners.add(fullListener);
    }
    public ArrayList<CurveStateListener> getFullListeners(){
        return this.fullListeners;
    }

    public void addCfqListener(CurveStateListener cfqListener){
        this.cfqListeners.add(cfqListener);
    }
    public ArrayList<CurveStateListener> getCfqListeners(){
        return this.cfqListeners;
    }

    public void addRequest(CurveParams requestStruct){
        this.requests.add(requestStruct);
    }
    public ArrayList<CurveParams> getRequests(){
        return this.requests;
    }

    public ArrayList<CurveStateListener> getResultListeners() {
        return resultListeners;
    }
    public void addResultListener(CurveStateListener resultListener){
        this.resultListeners.add(resultListener);
    }

    /**
     * A null request throws. If several requests share the tech id, only the last match is
     * removed. Example: requests [A(7), B(9)] with a new C(7) become [B, C], so C lands at the
     * end.
     */
    public void replaceRequest(CurveParams requestStruct) {
        if(requestStruct == null) {
            throw new IllegalStateException("CurveCtrlPage_replaceStruct:requestStruct 不能为空!");
        }
        int techId = requestStruct.getTechId();
        CurveParams temp = null;
        CurveParams requestStructRemove = null;
        Iterator<CurveParams> iter = requests.iterator();
        while(iter.hasNext())
        {
            temp = iter.next();
            if(temp!=null && temp.getTechId() == techId) {
                requestStructRemove = temp;
            }
        }

        if(requestStructRemove!=null)
        {
            requests.remove(requestStructRemove);
        }
        requests.add(requestStruct);
    }

    /**
     * A negative period throws. The period is stored as its decimal string, and the date and
     * klinecount entries that setHistoryParams writes are removed.
     */
    public void setPeriod(int period) {
        if(period<0) {
            throw new IllegalStateException("CurveCtrlPage_replaceStruct:requestStruct 不能为空!");
        }
        CurveParams temp = null;
        Iterator<CurveParams> iter = requests.iterator();
        while(iter.hasNext())
        {
            temp = iter.next();
            if(temp.getParamTable()!=null){
                temp.getParamTable().put("period", ""+period);
                temp.getParamTable().remove("date");
                temp.getParamTable().remove("klinecount");
            }
        }
    }

    /**
     * A negative value for either argument throws. Both values are written as decimal strings to
     * every table; for example, count 300 becomes "300".
     */
    public void setHistoryParams(long endTime, int count){
        if(count<0) {
            throw new IllegalStateException("changeStructHistoryKlineParams:endTime 不能为空!");
        }
        if(endTime<0) {
            throw new IllegalStateException("changeStructHistoryKlineParams:count 不能为空!");
        }
        CurveParams temp = null;
        Iterator<CurveParams> iter = requests.iterator();
        while(iter.hasNext())
        {
            temp = iter.next();
            if(temp.getParamTable()!=null){
                temp.getParamTable().put("date", ""+endTime);
                temp.getParamTable().put("klinecount", ""+count);
            }
        }
    }

    /**
     * A negative state throws. The state is written under quan, and date and klinecount are
     * removed, as in setPeriod.
     */
    public void setCfqState(int state) {
        if(state<0) {
            throw new IllegalStateException("changeStructCFQParams:state 不能为空!");
        }
        CurveParams temp = null;
        Iterator<CurveParams> iter = requests.iterator();
        while(iter.hasNext())
        {
            temp = iter.next();
            if(temp.getParamTable()!=null){
                temp.getParamTable().put("quan", ""+state);
                temp.getParamTable().remove("date");
                temp.getParamTable().remove("klinecount");
            }
        }
    }

    /**
     * Unlike setCfqState and setPeriod, this keeps klinecount.
     */
    public void clearDates() {
        CurveParams temp = null;
        Iterator<CurveParams> iter = requests.iterator();
        while(iter.hasNext())
        {
            temp = iter.next();
            if(temp.getParamTable()!=null){

                temp.getParamTable().remove("date");
            }
        }
    }
}
