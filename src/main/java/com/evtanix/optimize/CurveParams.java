/*
 * Mutable holder for one curve request's settings: a string parameter table, period, data type,
 * tech id, the receiving filter and the dataReady, pending and valid flags. A new instance starts
 * valid and not pending, and every field is set only through these setters.
 */
package com.evtanix.optimize;

import android.util.Log;

import java.util.HashMap;

public class CurveParams {
	private HashMap<String,String> params;
	private int period;
	private int dataType;
	private int techId;
	private boolean dataReady;
	private CurveDataReceiver filter;
	private boolean pending = false;
	
	private boolean valid = true;
	public HashMap<String,String> getParams() {
		return params;
	}
	public CurveDataReceiver getFilter() {
		return filter;
	}
	public void setFilter(CurveDataReceiver filter) {
		this.filter = filter;
	}
	public int getPeriod() {
		return period;
	}
	public int getDataType() {
		return dataType;
	}
	/**
	 * Returns the same map object as getParams, not a copy.
	 */
	public HashMap<String, String> getParamTable() {
		return params;
	}
	public void setPeriod(int period) {
		this.period = period;
	}
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}
	public int getTechId() {
		return techId;
	}
	public void setTechId(int techId) {
		this.techId = techId;
	}
	public boolean isDataReady() {
		return dataReady;
	}
	public void setDataReady(boolean dataReady) {
		this.dataReady = dataReady;
	}
	public boolean isValid() {
		return valid;
	}
	public void setValid(boolean valid) {
		this.valid = valid;
	}
	/**
	 * Does nothing when no table is set; a key missing from the table prints as "null" in the
	 * logged text.
	 */
	public void logRequest(){
		if(params!=null){
			String para = "PERIOD = "+params.get("period")+"STOCKCODE = "+params.get("stockcode")+" KLINECOUNT = "+params.get("klinecount")+"techid ="+techId;
			Log.i("CURVE_DATA","request_dump:"+para);
		}
	}
	
	public boolean isPending() {
		return pending;
	}
	public void setPending(boolean pending) {
		this.pending = pending;
	}
}
