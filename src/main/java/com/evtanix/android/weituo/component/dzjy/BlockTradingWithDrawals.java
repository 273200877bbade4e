/*
 * Shows a list of block-trade orders and handles row taps and server text replies for it. The list
 * query is the default request with key 2102 set to "W". Tapping a row sends a detail request
 * built from that row's columns, unless taps are disabled. receive routes each MessageResponse by
 * its count code to a cancel dialog task, a follow-up packet or a text dialog, each posted to the
 * view. Static call* wrappers let outside code reach the private refresh and request methods.
 */
package com.evtanix.android.weituo.component.dzjy;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.component.WeituoDrwtQueryComponentBase;
import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.CancelOrderDialogTask;
import com.evtanix.optimize.ItemClickListener;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.TextParamBuilder;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestType;
import com.evtanix.optimize.TextParam;
import com.evtanix.optimize.WithdrawalDialogTask;

public class BlockTradingWithDrawals extends WeituoDrwtQueryComponentBase
		implements ItemClickListener {

	public BlockTradingWithDrawals(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BlockTradingWithDrawals(Context context) {
		super(context);
	}

	/**
	 * Assigns the frame and page ids that refreshAndRequest uses, and makes this component the
	 * row-click listener. It runs from onPageFinishInflate rather than the constructors, so these
	 * take effect only once the page has inflated.
	 */
	private void initComponent() {
		DRWT_FRAME_ID = 3885;
		DRWT_PAGE_ID = 22397;
		setOnComponentListItemClickListener(this);
	}

	@Override
	protected String getRequestText() {
		TextParam defaultParam = TextParamBuilder.createDefaultRequest();
		defaultParam.putParam(2102, "W");
		return defaultParam.build();
	}

	@Override
	public void onPageFinishInflate() {
		super.onPageFinishInflate();
		initComponent();
	}

	// 以所选行的数据发送明细请求
	private void requestDetailForItem(BaseListModel baseModel, int index) {
		TextParam param = TextParamBuilder
				.create(RequestType.Reqctrl, "2027");
		// Most row values go out under their own column key, but column 3015 is sent as 2127 and
		// column 3016 as 36615.
		param.putParam(2102, baseModel.getValue(index, 2102));
		param.putParam(2103, baseModel.getValue(index, 2103));
		param.putParam(2127, baseModel.getValue(index, 3015));
		param.putParam(36615, baseModel.getValue(index, 3016));
		param.putParam(2135, baseModel.getValue(index, 2135));
		// The detail request goes to page 22399 of the current frame, with this component's
		// instance id.
		RequestDispatcher.sendRequestDefault(DRWT_FRAME_ID,
				22399, getInstanceId(),
				param.build());
	}

	@Override
	public void onItemClick(BaseListModel baseModel, int index) {
		if (!isItemClickDisabled()) {
			requestDetailForItem(baseModel, index);
		}
	}

	@Override
	public void receive(Response message) {
		// Only MessageResponse replies are handled here; any other response type goes to the base
		// receive.
		if (message instanceof MessageResponse) {
			MessageResponse entry = (MessageResponse) message;
			int entryCount = entry.getCount();
			switch (entryCount) {
			case 3024:
				postReplyHandler(entry);
				break;
			case 3000:
				// Code 3000 shows nothing and instead submits a new packet (0, 2602) that is
				// marked as not needing login.
				RequestPacket requestPacket = new RequestPacket(0, 2602);
				requestPacket.setNeedLogin(false);
				RequestDispatcher.submitTask(requestPacket);
				break;
			// Any other code becomes a text dialog with the reply's name as its title, its url as
			// its message, and the code itself.
			default:
				// 文本信息
				postTextReply(entry.getName(), entry.getUrl(), entryCount);
				break;
			}
		} else {
			super.receive(message);
		}
	}

	/**
	 * Sends control request 2028 with no fields to page 22399, with frame 3885 written out rather
	 * than read from DRWT_FRAME_ID.
	 */
	private void requestWithdrawalDetail() {
		TextParam param = TextParamBuilder.create(RequestType.Reqctrl,
				"2028");
		RequestDispatcher.sendRequestDefault(3885,
				22399, getInstanceId(),
				param.build());
	}

	// 刷新列表并发送请求
	private void refreshAndRequest() {
		// The adapter is redrawn first, then the list query is resent with the current request
		// text.
		refreshList();
		RequestDispatcher.sendRequestDefault(DRWT_FRAME_ID, DRWT_PAGE_ID,
				getInstanceId(), getRequestText());
	}

	// 刷新大宗交易委托查询 列表
	private void refreshList() {
		simpleListAdapter.notifyDataSetChanged();
	}

	private void postTextReply(String title, String msg, int entryCount) {
		WithdrawalDialogTask task = new WithdrawalDialogTask(this, title, msg,
				entryCount);
		// Posting to the view runs the dialog task on the UI thread, whatever thread receive was
		// called on.
		this.post(task);
	}

	// 在界面线程中处理 3024 回复
	private void postReplyHandler(MessageResponse reply) {
		if (reply != null) {
			this.post(new CancelOrderDialogTask(this, reply));
		}
	}

	/**
	 * Static wrappers so code outside this class can trigger the private refresh and request
	 * methods.
	 */
	public static void callRefreshList(BlockTradingWithDrawals tradingWithDrawals) {
		tradingWithDrawals.refreshList();
	}

	public static void callRequestWithdrawalDetail(BlockTradingWithDrawals tradingWithDrawals) {
		tradingWithDrawals.requestWithdrawalDetail();
	}

	public static void callRefreshAndRequest(BlockTradingWithDrawals tradingWithDrawals) {
		tradingWithDrawals.refreshAndRequest();
	}

}
