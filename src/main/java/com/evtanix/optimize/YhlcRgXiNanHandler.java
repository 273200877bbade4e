/*
 * Handles message 1, which FileSaveTask sends after saving the page file, and message 4, which
 * carries a CtrlDataReply, for a YhlcRgXiNan screen. While the page-loaded flag is false, message
 * 1 loads the saved file into the load web view and sets the flag. Once the flag is set, message 1
 * switches to the result layout and, when risk parameters are present, opens a web dialog on the
 * same file. In that dialog, AfterTestWebListener passes the parameters into the page, and
 * OkButtonListener and CancelButtonListener handle the buttons.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;

import com.evtanix.android.component.xinan.YhlcRgXiNan;
import com.evtanix.android.weituo.component.BaseWebView;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 消息处理器
 */
public class YhlcRgXiNanHandler extends Handler {

	final YhlcRgXiNan owner;

	private YhlcRgXiNanHandler(YhlcRgXiNan owner) {
		this.owner = owner;
	}

	/**
	 * The TextUpdateTask argument is ignored; it only tells this public constructor apart from the
	 * private one.
	 */
	public YhlcRgXiNanHandler(YhlcRgXiNan owner, TextUpdateTask tag) {
		this(owner);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// loadLocalPage sets this flag, so the first message 1 loads the file and a later one
			// shows the result and the risk dialog.
			if (YhlcRgXiNan.isPageLoaded(owner)) {
				showLoadedPage();
				showRiskDialog();
			} else {
				loadLocalPage();
			}
			break;

		case 4:
			if (message.obj instanceof CtrlDataReply) {
				YhlcRgXiNan.handleResponse(owner, (CtrlDataReply)message.obj);
			}
			break;
		}
		// The superclass handler runs for every message, including codes not handled above.
		super.handleMessage(message);
	}

	private void showRiskDialog() {
		// A null or empty parameter string means no dialog is shown.
		if (YhlcRgXiNan.getRiskParams() == null || YhlcRgXiNan.getRiskParams().length() == 0) {
			return;
		}
		// 显示风险弹窗
		String[] ar = YhlcRgXiNan.getRiskParams().split("%");
		// Splitting on % turns "a%b%c" into three parts, enough for afterTest's three strings,
		// while "a%b" gives two and no dialog opens; parts beyond the third are never read.
		if (ar == null || ar.length < 3) {
			return;
		}
		// The dialog shows the same private file that FileSaveTask wrote and loadLocalPage loads.
		Dialog mDialog = DialogFactory.createWebDialog(owner.getContext(), "风险告知",
                "file://" + owner.getContext().getFilesDir() + "/" + owner.fileName, "取消", "确认");
		BaseWebView mBrowser = (BaseWebView) mDialog
				.findViewById(R.id.view_browser);
		WebSettings webSettings = mBrowser.getSettings();
		// JavaScript must be on for the afterTest call made when the page finishes loading.
		webSettings.setJavaScriptEnabled(true);// 启用js
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setTextSize(WebSettings.TextSize.LARGER);
		mBrowser.setOnWebViewLoadPageFinishedListner(new AfterTestWebListener(this, ar));
		View.OnClickListener okEvent = new OkButtonListener(this, mDialog);
		View.OnClickListener cancelEvent = new CancelButtonListener(this, mDialog);
		mDialog.findViewById(R.id.ok_btn).setOnClickListener(okEvent);
		mDialog.findViewById(R.id.cancel_btn).setOnClickListener(cancelEvent);
		if (mDialog != null) {
			mDialog.show();
		}
	}

	private void showLoadedPage() {
		// The result layout replaces the input layout, and the pending flag is cleared before the
		// layout refresh.
		YhlcRgXiNan.getResultWebView(owner).clearView();
		YhlcRgXiNan.getResultLayout(owner).setVisibility(View.VISIBLE);
		YhlcRgXiNan.getInputLayout(owner).setVisibility(View.GONE);
		YhlcRgXiNan.setResultPending(owner, false);
		YhlcRgXiNan.refreshLayout(owner);
	}

	private void loadLocalPage() {
		// Built from the app files directory and owner.fileName, matching the file that
		// FileSaveTask opens with openFileOutput.
		String url = "file://" + owner.getContext().getFilesDir() + "/" + owner.fileName;
		YhlcRgXiNan.getPageWebView(owner).clearView();
		YhlcRgXiNan.getContentLayout(owner).setVisibility(View.GONE);
		YhlcRgXiNan.getPageLayout(owner).setVisibility(View.VISIBLE);
		// Setting the flag here makes the next message 1 take the result branch.
		YhlcRgXiNan.setPageLoaded(owner, true);
		YhlcRgXiNan.getLoadWebView(owner).loadUrl(url);
		YhlcRgXiNan.refreshLayout(owner);
	}

}
