/*
 * Android Handler that turns numbered messages into actions on the supplementary pledge screen:
 * requesting list data through RequestDispatcher, refreshing the list adapter, submitting, storing
 * and showing a value pair, popping up a message, resetting page data, or alerting that there is
 * no loan. The implicit super() call binds the handler to the looper of the thread that constructs
 * it, so the view updates here run on that thread.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNew;

public class PledgeMessageHandler extends Handler{
	final MicroLoanAddPledgeNew pledge;
	
	private PledgeMessageHandler(MicroLoanAddPledgeNew pledge){
		this.pledge = pledge;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: //请求列表数据
			RequestDispatcher.sendRequestDefault(2601, 21517, MicroLoanAddPledgeNew.getInstanceId(pledge), null);
			break;
		case 2: //刷新列表
			if(MicroLoanAddPledgeNew.getItemAdapter(pledge) != null){
				MicroLoanAddPledgeNew.getItemAdapter(pledge).notifyDataSetChanged();
			}
			break;
		case 3:
			MicroLoanAddPledgeNew.submitRequest(pledge);
			break;
		case 4: //保存并显示两项数值
			if(msg != null){
				// The payload must be a PledgeValuePair; it is stored on the screen first, then
				// each half is formatted into its own text view, and other payload types are
				// ignored.
				if(msg.obj instanceof PledgeValuePair){
					MicroLoanAddPledgeNew.setValuePair(pledge, ((PledgeValuePair)msg.obj));
					MicroLoanAddPledgeNew.getFirstValueView(pledge).setText(
							MicroLoanAddPledgeNew.formatValue(pledge, ((PledgeValuePair)msg.obj).first));
					MicroLoanAddPledgeNew.getSecondValueView(pledge).setText(
							MicroLoanAddPledgeNew.formatValue(pledge, ((PledgeValuePair)msg.obj).second));
				}
			}
			break;
		case 5: //弹出提示信息
			if(msg != null){
				// msg.obj is turned into text with toString, so this message must carry a non-null
				// payload.
				pledge.showRetMsgDialog(msg.obj.toString(), new RetMsgConfirmListener(pledge));
			}
			break;
		case 6: //重置页面数据并刷新列表
			pledge.resetPageData();
			if(MicroLoanAddPledgeNew.getItemAdapter(pledge) != null){
				MicroLoanAddPledgeNew.getItemAdapter(pledge).notifyDataSetChanged();
			}
			break;
		case 7: //刷新列表，未设置跳过标记时重新请求数据
			if(MicroLoanAddPledgeNew.getItemAdapter(pledge) != null){
				MicroLoanAddPledgeNew.getItemAdapter(pledge).notifyDataSetChanged();
			}
			// The skip flag suppresses exactly one re-request: it is cleared here, so the next
			// message of this kind requests again.
			if(MicroLoanAddPledgeNew.isSkipRequest(pledge)){
				MicroLoanAddPledgeNew.setSkipRequest(pledge, false);
			}else {
				RequestDispatcher.sendRequestDefault(2601, 21517, MicroLoanAddPledgeNew.getInstanceId(pledge), null);
			}
			break;
		case 8: //无借款时给出提示
			pledge.showAlter("您暂无任何借款，无需补充质押");
		default:
			break;
		}
	}
	
	public PledgeMessageHandler(MicroLoanAddPledgeNew pledge, PledgeConfirmClickListener dummy) {
		this(pledge);
	}
}
