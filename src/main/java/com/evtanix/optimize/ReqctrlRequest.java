package com.evtanix.optimize;

public class ReqctrlRequest extends TextParam{

	private TextParam baseRequest;
	private boolean useCustomContent = false;

	public ReqctrlRequest(String key){
		super(reqctrlType, key);
	}

	@Override
	public String build(){
		if(!useCustomContent){
			return super.build();
		}
		this.builder.setLength(0);
		builder.append(
						this.baseRequest == null ? "" : this.baseRequest.build()
										+ "\n");
		appendControls();
		builder.append(toPairString());
		return builder.toString();
	}

    protected static String reqctrlType = "reqctrl";
}
