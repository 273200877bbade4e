/*
 * A text parameter keyed under reqtype; build returns super.build(), or toPairString() when
 * useDetail is true.
 */
package com.evtanix.optimize;

public class TypeRequest extends TextParam{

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
