package com.evtanix.optimize;

public class TypeRequest extends RequestBuilder3{

	private boolean useDetail = false;

	public TypeRequest(String key){
		super(reqtypeType, key);
	}

	@Override
	public String build(){
		return !useDetail ? super.build() : toPairString();
	}

    protected static String reqtypeType = "reqtype";

}
