/*
 * Date-range query component that fixes its frame and page ids and sends one request with a begin
 * and an end date through RequestDispatcher.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RuntimeParam;

public class PtLsCjQuery extends WeituoLsQueryComponentBase {

	public PtLsCjQuery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The ids are assigned after the base constructor returns, so any code run during super()
		// sees the earlier values.
		this.initFrameIds();
	}

	public PtLsCjQuery(Context context) {
		super(context);
		this.initFrameIds();
	}
	
	private void initFrameIds(){
		this.DRWT_FRAME_ID = 2611;
		this.DRWT_PAGE_ID = 20509;
	}

	@Override
	protected void sendQueryRequest(String begDate, String endDate) {
		//构造请求参数
		StringBuffer sb = new StringBuffer();
		sb.append("reqctrl=2032\n");
		sb.append("ctrlcount=2\n");
		sb.append("ctrlid_0=36633\n");
		sb.append("ctrlvalue_0=").append(begDate).append("\n");
		sb.append("ctrlid_1=36634\n");
		sb.append("ctrlvalue_1=").append(endDate);		
		//调用中间件请求数据
		RequestDispatcher.sendRequestDefault(this.DRWT_FRAME_ID, this.DRWT_PAGE_ID, getInstanceId(), sb.toString());
	}
	
	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		// Returns early on null or on a value type other than 5, and does nothing further in
		// either case.
		if (param == null) {
			return;
		}
		int firstType = param.getValueType();
		if(firstType != 5){
			return;
		}
	}

}
