/*
 * Sends one add-warning request for a PrewraningAddCondition and handles its reply. request
 * registers this object with RequestRegistry, builds a parameter block and sends it. receive
 * parses the reply's order result, posts toasts, a refresh or a confirm dialog through
 * condition.post, and then unregisters itself. showConfirmDialog runs later from a posted
 * ShowDialogRunnable.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Html;
import android.text.Spanned;

import com.evtanix.android.component.PrewraningAddCondition;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.ByteArrayInputStream;

public class PriceWarningRequest implements DataReceiver {
	final PrewraningAddCondition condition;
	
	/**
	 * Query text appended after the fixed url part; when it is null, request sends nothing.
	 */
	private  String reqParam = null;
	
	public PriceWarningRequest(PrewraningAddCondition condition, String params) {
		this.condition = condition;
		this.reqParam = params;
	}

	@Override
	public void receive(Response response) {
        if (response instanceof ResourceDataReply) {
            ResourceDataReply packet = (ResourceDataReply) response;
            // Only type 4 replies are parsed; every other response falls through to the unregister
            // call below.
            if (packet.getType() == 4) {
                byte[] data = packet.getData();
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                OrderResult result = XmlResponseParser.getInstance().parseOrderResult(bais);
                if (result != null) {
                    int success = result.getSuccess();
                    // Code 1 shows the success toast and then opens the account page. Codes -5 to
                    // -14 toast the server text, and -1 or -2 ask the user to buy or recharge. Any
                    // other code, or a null result, shows nothing.
                    if (success == 1) {
                    	condition.post(new NoticeToastRunnable(PriceWarningRequest.this));
                    	onSubmitSuccess();
                    } else if (success <= -5 && success >= -14) {
                        String message = result.getContent();
                        condition.post(new ErrorToastRunnable(PriceWarningRequest.this, message));
                    } else if (success == -1 || success == -2) {
                        int money = result.getMoney();
                        String title = result.getTitle();
                        String msg = result.getContent();
                        String type = result.getBuyType();
                        condition.post(new ShowDialogRunnable(PriceWarningRequest.this, title, msg, money, type));
                    }	
                }
            }
        }
        // This runs for every response, whatever its type or code, so each registration ends after
        // the first reply.
        RequestRegistry.unregister(this);
	}

	@Override
	public void request() {
		if(this.reqParam != null){
			// The lines are separated by CRLF: host=alarm, flag=post, then
			// url=reqtype=addalarm&platform=gphone&appname=<app name>&<reqParam>.
			String param = "host=alarm\r\n" +
            "flag=post\r\n" +
            "url=reqtype=addalarm&platform=gphone&appname=" + condition.getResources().getString(R.string.prewarning_appname) +
            "&" + this.reqParam;
			int handler = -1;
			try {
	            // Registering first provides the handler the reply is matched by; a
	            // RequestException from either call is printed and otherwise ignored.
	            handler = RequestRegistry.register(this);
	            RequestDispatcher.sendRequestDefault(4203,
	            		1101,
	            		handler,
	            		param);	    
	        } catch (RequestException e) {
	            e.printStackTrace();
	        }
		}
		
	}
	
	
	private void onSubmitSuccess() {//提交成功的处理方法
		condition.post(new RefreshRunnable(PriceWarningRequest.this));
	}
	
	/**
	 * Shows the order or recharge confirm dialog.
	 *
	 * @param title the title
	 * @param msg the msg
	 */
	final void showConfirmDialog(String title, String msg, int money, final String type){
		String cancel = condition.getResources().getString(R.string.button_cancel);
		String buy = condition.getResources().getString(R.string.button_dinggou);
		String buyOrRecharge = buy;
		// A money value below 5 labels the positive button as recharge instead of buy: money 3
		// shows the recharge label, and money 5 shows the buy label.
		if(money<5){
			buyOrRecharge = condition.getResources().getString(R.string.button_chongzhi);
		}

		// The title is wrapped in an h5 element with the message appended after it, so
		// Html.fromHtml renders a heading above the HTML message.
		String msg2 = "<h5>"+title+"</h5>"+msg;
		Spanned spanned = Html.fromHtml(msg2);
		AlertDialog.Builder builder = new AlertDialog.Builder(condition.getContext());
		Dialog alertD = builder.setMessage(spanned)
		.setPositiveButton(buyOrRecharge, new ConfirmBuyListener(this, money, type))
		.setNegativeButton(cancel, new ConfirmCancelListener(this)).create();
		
		alertD.setOnDismissListener(new ConfirmDismissListener(this));
		
		alertD.show();
	}
	
	
	/**
	 * Open sms pay.
	 */
	final void openSmsPay(){
		// The SMS pay url resource goes through MarketIdUtils.formatMarketUrl with an empty second
		// argument before it is sent in a ChangeUserEvent.
		final String url = MarketIdUtils.formatMarketUrl(condition.getResources().getString(R.string.price_buy_smspay_url),"");		
		 
        RequestDispatcher.submitTask(new ChangeUserEvent(1, 1, false, url));

	}

}
