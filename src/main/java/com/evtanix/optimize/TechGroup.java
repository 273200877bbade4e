/*
 * Holds one indicator group: its number, three integer id lists parsed from delimited text, and a
 * table of CurveData keyed by draw-line ID.
 */
package com.evtanix.optimize;

import java.util.Hashtable;

public class TechGroup {
	public int group;
	public int[] sids;
	public int[] validIds;
	public int[] invalidIds;
	public Hashtable<Integer, CurveData> drawLines;
	
	public void setGroup(int group) {
		this.group = group;
	}
	public int[] getSids() {
		return sids;
	}
	/**
	 * Null or empty text leaves sids unchanged. Text without the splitter is read as one number,
	 * so "7" gives {7}; otherwise "3,5,9" gives {3,5,9}. The splitter acts as a regular
	 * expression, and any piece that is not an integer, such as the empty middle of "1,,2", throws
	 * NumberFormatException.
	 */
	public void parseSids(String strSids, String splitter) {
		int len = 0;
		
		if((null != strSids) && ( 0 != strSids.length())){
			if(strSids.indexOf(splitter)>=0){
				String[] strArray = strSids.split(splitter);
				if (strArray != null) {
					len = strArray.length;
				}
				sids = new int[len];
				for (int i = 0; i < len; i++) {
					sids[i] = Integer.parseInt(strArray[i]);
				}
			}else{
				sids = new int[]{Integer.parseInt(strSids)};
			}
		}
	}
	public int[] getValidIds() {
		return validIds;
	}
	/**
	 * Same parsing rules as parseSids, storing into validIds.
	 */
	public void parseValidIds(String strValidIds, String splitter) {
		int len = 0;
		
		if((null != strValidIds) && ( 0 != strValidIds.length())){
			if(strValidIds.indexOf(splitter)>=0){
				String[] strArray = strValidIds.split(splitter);
				if (strArray != null) {
					len = strArray.length;
				}
				validIds = new int[len];
				for (int i = 0; i < len; i++) {
					validIds[i] = Integer.parseInt(strArray[i]);
				}
			}else{
				validIds = new int[]{Integer.parseInt(strValidIds)};
			}
		}
	}
	public int[] getInvalidIds() {
		return invalidIds;
	}
	/**
	 * Same parsing rules as parseSids, storing into invalidIds.
	 */
	public void parseInvalidIds(String strInvalidIds, String splitter) {
		int len = 0;
		
		if((null != strInvalidIds) && ( 0 != strInvalidIds.length())){
			if(strInvalidIds.indexOf(splitter)>=0){
				String[] strArray = strInvalidIds.split(splitter);
				if (strArray != null) {
					len = strArray.length;
				}
				invalidIds = new int[len];
				for (int i = 0; i < len; i++) {
					invalidIds[i] = Integer.parseInt(strArray[i]);
				}
			}else{
				invalidIds = new int[]{Integer.parseInt(strInvalidIds)};
			}
		}
	}
	public Hashtable<Integer, CurveData> getDrawLines() {
		return drawLines;
	}
	public void setDrawLines(Hashtable<Integer, CurveData> drawLines) {
		this.drawLines = drawLines;
	}
}
