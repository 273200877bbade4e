package com.evtanix.optimize;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class PushRequestParams {
	
	/**
	 * Fields are package-private, which lets PushMessageLoader assign pageNo directly; all of them
	 * start as empty strings except readFlag.
	 */
	String phone = "";
	String startTime = "";
	String pageSize = "";
	String pageNo = "";
	String msgIds = "";
	String forum = "";
	/**
	 * readFlag starts at -1 and is sent as the read parameter by buildHistoryParams.
	 */
	String readFlag = "-1";
	String parentForum = "";
	
	public PushRequestParams(String phone){
		this.phone = phone;
	}
	
	public PushRequestParams(String phone, String msgIds){
		this.phone = phone;
		this.msgIds = msgIds;
	}
	
	/**
	 * pageSize is kept as its decimal string, so 20 becomes "20"; pageNo is not set here and stays
	 * empty until assigned.
	 */
	public PushRequestParams(String phone, String startTime, int pageSize, 
			String forum, String parentForum, String flag){
		this.phone = phone;
		this.startTime = startTime;
		this.pageSize = String.valueOf(pageSize);
		this.forum = forum;
		this.parentForum = parentForum;
		this.readFlag = flag;
	}
	
	public ArrayList<BasicNameValuePair> buildBasicParams(){
		if("".equals(phone)){
			return null;
		}
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("stationtype", "SJ"));
		params.add(new BasicNameValuePair("msgtype", "I"));
		return params;
	}
	
	public ArrayList<BasicNameValuePair> buildForumParams(){
		if("".equals(phone)){
			return null;
		}
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("stationtype", "SJ"));
		params.add(new BasicNameValuePair("msgtype", "I"));
		// Here forum goes under the key forums, while the history and operation builders send it
		// as forum.
		params.add(new BasicNameValuePair("forums", forum));
		return params;
	}
	
	public ArrayList<BasicNameValuePair> buildHistoryParams(){
		// The history list needs both phone and startTime; cshow is fixed at 0, and page.page
		// carries whatever pageNo the caller set.
		if("".equals(phone) || "".equals(startTime)){
			return null;
		}
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("stationtype", "SJ"));
		params.add(new BasicNameValuePair("msgtype", "I"));
		params.add(new BasicNameValuePair("read", readFlag));
		params.add(new BasicNameValuePair("cshow", "0"));
		params.add(new BasicNameValuePair("starttime", startTime));
		params.add(new BasicNameValuePair("page.size", pageSize));
		params.add(new BasicNameValuePair("page.page", pageNo));
		// forum and pforum are optional: empty values are left out instead of being sent blank.
		if(!"".equals(forum)){
			params.add(new BasicNameValuePair("forum", forum));
		}
		if(!"".equals(parentForum)){
			params.add(new BasicNameValuePair("pforum", parentForum));
		}
		return params;
	}
	
	/**
	 * Read and delete builders produce the same four pairs, ending with msgids, and both need
	 * msgIds to be non-empty.
	 */
	public ArrayList<BasicNameValuePair> buildReadParams(){
		if("".equals(phone) || "".equals(msgIds)){
			return null;
		}
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("stationtype", "SJ"));
		params.add(new BasicNameValuePair("msgtype", "I"));
		params.add(new BasicNameValuePair("msgids", msgIds));
		return params;
	}
	
	public ArrayList<BasicNameValuePair> buildDeleteParams(){
		if("".equals(phone) || "".equals(msgIds)){
			return null;
		}
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("stationtype", "SJ"));
		params.add(new BasicNameValuePair("msgtype", "I"));
		params.add(new BasicNameValuePair("msgids", msgIds));
		return params;
	}
	
	/**
	 * Maps an operation code to type and openOrclose: 4 gives C and 1, 5 gives P and 1, and 6
	 * gives P and 0. Any other code matches no case and yields only phone and forum.
	 */
	public ArrayList<BasicNameValuePair> buildForumOpParams(int op){
		if("".equals(phone)){
			return null;
		}
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("forum", forum));
		switch(op){
		case 4:
			params.add(new BasicNameValuePair("type", "C"));
			params.add(new BasicNameValuePair("openOrclose", "1"));
			break;
		case 5:
			params.add(new BasicNameValuePair("type", "P"));
			params.add(new BasicNameValuePair("openOrclose", "1"));
			break;
		case 6:
			params.add(new BasicNameValuePair("type", "P"));
			params.add(new BasicNameValuePair("openOrclose", "0"));
			break;
		}
		return params;
	}
}
