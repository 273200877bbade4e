/*
 * Shows the agreement-signing page for bank-securities transfer, with a checkbox and a confirm
 * button. init runs from onFinishInflate: it creates the AgreementHandler, disables the button and
 * hands this view to the outside listeners on the button and the checkbox. receive() posts each
 * MessageResponse to that handler, and showRetMsgDialog turns it into a dialog.
 */
package com.evtanix.android.weituo.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.evtanix.optimize.AgreementCheckListener;
import com.evtanix.optimize.AgreementHandler;
import com.evtanix.optimize.AgreementSubmitListener;
import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.YzzzAgreementDismissClickListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.AgreementCancelListener;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 银证转账签署协议界面
 */
public class WeituoYzzzAgreement extends LinearLayout implements ComponentLifecycle, ComponentContainer, DataReceiver {

	/**
	 * Created in init, so responses can be posted only after inflation has finished.
	 */
	private AgreementHandler ah;
	private Button confirmButton;
	private CheckBox checkBox;
	public static final int SIGN_FRAMEID = 2602;
	public static final int SIGN_PAGEID = 22422;
	public static final int DIALOG_MSG_TIP = 1;
	
	public WeituoYzzzAgreement(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeituoYzzzAgreement(Context context) {
		super(context);
	}
	
	@Override
	public void receive(Response msg) {
		Message m;
		if (msg != null && msg instanceof MessageResponse) {
			m = new Message();
			m.what = DIALOG_MSG_TIP;
			m.obj = msg;
			ah.sendMessage(m);
		}
	}

	@Override
	public void request() {
		
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}
	
	/**
	 * Static accessors that expose the private instance id and confirm button to code outside this
	 * class.
	 */
	public static int instanceIdOf(WeituoYzzzAgreement v){
		return v.getInstanceId();
	}
	
	public static Button getConfirmButton(WeituoYzzzAgreement v){
		return v.confirmButton;
	}

	/**
	 * The confirm button starts disabled, and nothing in this class enables it again.
	 */
	public void init() {
		ah = new AgreementHandler(this);
		confirmButton = (Button) findViewById(R.id.confirm);
		checkBox = (CheckBox) findViewById(R.id.check);
		confirmButton.setEnabled(false);
		confirmButton.setOnClickListener(new AgreementSubmitListener(this));
		checkBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
	}
	
	/**
	 * Gives -1 when the registry throws; the exception is only printed.
	 */
	private int getInstanceId() {
		int instanceid = -1;
		try {
			instanceid = RequestRegistry.getInstanceId(this);
		} catch (RequestException e) {
			e.printStackTrace();
		}
		return instanceid;
	}
	
	/**
	 * The caller must pass a MessageResponse, since it is cast without a check. A count of 3012
	 * builds a custom dialog: the name is the title, the url text is the body, null becomes "",
	 * and its OK button gets an AgreementCancelListener holding the dialog. Any other count shows
	 * a plain alert whose confirm button uses YzzzAgreementDismissClickListener.
	 */
	public void showRetMsgDialog(Response msg) {
		MessageResponse res = (MessageResponse) msg;
		String url = res.getUrl();
		String title = res.getName();
		if(res.getCount() == 3012) {
			String okStr = getResources().getString(R.string.button_ok);
			Dialog dialog = DialogFactory.createDialog(getContext(), title == null ? "" : title.toString(), url == null ? "" : url.toString(), okStr);
			Button ok = (Button) dialog.findViewById(R.id.ok_btn);
			ok.setOnClickListener(new AgreementCancelListener(this, dialog));
			dialog.show();
		} else {
			new AlertDialog.Builder(getContext())
			.setTitle(getResources().getString(R.string.revise_notice))
			.setMessage(url)
			.setPositiveButton("确定", new YzzzAgreementDismissClickListener(this))
			.create().show();
		}
	}

	@Override
	public void onPageFinishInflate() {
		
	}

	public int OnNotifyProcess(String msgId) {
		return 0;
	}

	@Override
	public void onBackground() {
		
	}

	@Override
	public void onForeground() {
		
	}

	@Override
	public void onRemove() {
		
	}

	@Override
	public void onActivity() {
		
	}

	@Override
	public void lock() {
		
	}

	@Override
	public void unlock() {
		
	}

	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		
	}

	@Override
	public PageViewState getTitleStruct() {
		return null;
	}

	@Override
	public boolean getBottomVisiable() {
		return false;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void onComponentContainerForeground() {
		
	}

	@Override
	public void onComponentContainerBackground() {
		
	}

	@Override
	public void onComponentContainerRemove() {
		
	}

}
