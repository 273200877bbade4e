/*
 * Handler that updates the host page according to the message code. It shows content (1), handles
 * control replies (2), hands over news (3), shows the login toast (4), fills fields from a
 * colon-separated string (5), updates the trend (6), resets state and may send a control request
 * (7), blanks inputs (8) and passes table data on (10). Other codes do nothing.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZjhk;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * RzrqZjhk 页面的消息处理器
 *
 */
public class RzrqZjhkMessageHandler extends Handler {
	final RzrqZjhk host;
	
	public RzrqZjhkMessageHandler(RzrqZjhk rzrqZjhk) {
		host = rzrqZjhk;
	}

	@Override
	public void handleMessage(Message msg) {
		String message = null;
		switch (msg.what) {
		case 1:
		{
			RzrqZjhk.getEmptyTipView (host) .setVisibility(View.GONE);
			RzrqZjhk.getContentLayout (host) .setVisibility(View.VISIBLE);
			RzrqZjhk.getButtonLayout (host) .setVisibility(View.VISIBLE);
			RzrqZjhk.getTitleView (host) .setText(RzrqZjhk.getTitleText(host));
			// The rzrq_zjhq_is_show_abhq setting, read as 0 when absent, hides the second title
			// row at 0. Any other value shows that row and labels the assign button.
			if (RequestDispatcher.getSettings().getInt("rzrq_zjhq_is_show_abhq", 0) == 0) {
				RzrqZjhk.getSecondTitleLayout (host) .setVisibility(View.GONE);
			} else {
				RzrqZjhk.getSecondTitleView (host) .setText(RzrqZjhk.getTitleText(host));
				RzrqZjhk.getAssignRepayButton (host) .setText("指定还券");
			}
		}
			break;
		case 2:
			// A refresh is scheduled only outside contract mode with the assign button checked,
			// and this happens before the reply is handled.
			if(!RzrqZjhk.isContractMode (host) && RzrqZjhk.getAssignRepayButton (host) .isChecked()){
				RzrqZjhk.getRefreshScheduler (host) .request() ;
			}
			RzrqZjhk.handleCtrlDataReply (host, (CtrlDataReply) msg.obj);
			break;

		case 3:
			RzrqZjhk.handleNewsEntry (host, (MessageResponse) msg.obj);
			break;

		case 4:
			ToastMaker.makeText(host.getContext(), 
					host.getContext().getResources().getString(R.string.login_first),
					4000, 1).show();
			break;
		case 5:
		{
			RzrqZjhk.setManualInput (host, true);
			if (RzrqZjhk.getCodeEdit (host) != null) {
				RzrqZjhk.getCodeEdit (host) .setText(null);
				RzrqZjhk.getCodeEdit (host) .clearFocus();
				RzrqZjhk.setCodeFilled (host, true);
				// 消息内容以冒号分隔
				String array[] = ((String)msg.obj).split(":");
				if (RzrqZjhk.isDetailRequested (host) && array.length > 4) {
					RzrqZjhk.setDetailRequested (host, false);
					RzrqZjhk.getFirstDetailView (host). setText(array[1]);
					RzrqZjhk.getSecondDetailView (host). setText(array[2]);
					RzrqZjhk.getThirdDetailView (host). setText(array[3]);
					RzrqZjhk.getFourthDetailView (host). setText(array[4]);
				} else {
					RzrqZjhk.getNameView (host). setText("");
				}
				if (array.length > 1) {
					RzrqZjhk.getCodeEdit (host) .setText(array[0]);
					RzrqZjhk.getQuantityView (host) .setText(array[1]);
					// The price is set only for exactly three parts, so a five-part string leaves
					// the price view as it was.
					if(array.length == 3){
						RzrqZjhk.getPriceView (host) .setText(array[2]);
					}
				} else if (array.length == 1) {
					RzrqZjhk.getCodeEdit (host) .setText(array[0]);
				}
			}
			// A pending quantity overrides the parsed one and is then cleared, so it applies only
			// once.
			if(null!=RzrqZjhk.getPendingQuantity (host) && !"".equals(RzrqZjhk.getPendingQuantity (host))){
				RzrqZjhk.getQuantityView (host) .setText(RzrqZjhk.getPendingQuantity (host));
				RzrqZjhk.setPendingQuantity (host, null);
			}
			if(RzrqZjhk.isContractMode (host) && RzrqZjhk.getAssignRepayButton (host) .isChecked()){
				RzrqZjhk.getContractIdView (host) .setText(RzrqZjhk.getSelectedContract (host) .getContractId());
			}
			break;
		}
		case 6:
			RzrqZjhk.updateTrend (host);
			break;

		case 7:
			if(RzrqZjhk.isQuantityAuto (host)){
				RzrqZjhk.getPriceView (host) .setText("");
				RzrqZjhk.getQuantityView (host) .setText("");
			}
			RzrqZjhk.resetState (host);
			RzrqZjhk.setManualInput (host, true);
			if(RzrqZjhk.isQuantityAuto (host)){
				// The quantity map is filled from the selected contract only when it is empty. The
				// message's string is the lookup key.
				if (RzrqZjhk.getQuantityMap (host) .isEmpty()) {
					RzrqZjhk.fillQuantityMap (host, RzrqZjhk.getSelectedContract (host) .hmzjhqFzsl);
				}
				String flag = (String)msg.obj;
				if (RzrqZjhk.getQuantityMap (host) .containsKey(flag)) {
					int value = RzrqZjhk.getQuantityMap (host) .get(flag).intValue();
					RzrqZjhk.getQuantityView (host) .setText(value + "");
				}
			}
			if(RzrqZjhk.isContractMode (host)){
				// Only in contract mode is a request sent, carrying one control whose value is the
				// message's string.
				message = "reqtype="+0x0040000+
					"\nctrlcount="+1+
					"\nctrlid_0="+2102+
					"\nctrlvalue_0="+(String)msg.obj;
					RequestDispatcher.sendRequestDefault(
						2604,
						1968, RzrqZjhk.getInstanceId (host), message);
					}
			break;
		case 8:
			RzrqZjhk.getCodeEdit (host) .setText("");
			RzrqZjhk.getNameView (host) .setText("");
			RzrqZjhk.getPriceView (host) .setText("");
			RzrqZjhk.getQuantityView (host) .setText("");
			RzrqZjhk.getInfoView (host) .setText("");
			break;
		case 10:
			host.handleTableData((FundResponse)msg.obj);
			break;
		}
		
	}

}
