/*
 * Routes messages for the trade page to TransactionHG steps by their what value. Codes 3, 6 and 8
 * all end in requestStock with a code string but differ in setup: 3 clears fully and shows the
 * code; 6 also marks the code as coming from the list and clears focus; 8 marks it as not from the
 * list, calls clear(false) and leaves the code field unchanged.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 处理交易界面的消息
 */
public class TransactionMessageHandler extends Handler
{

	final TransactionHG host;


	public TransactionMessageHandler(TransactionHG host)
	{
		// The no-argument Handler constructor binds to the looper of the thread that creates this
		// handler, so messages are handled on that thread.
		super();
		this.host = host;
	}


	@Override
	public void handleMessage(Message msg)
	{
		// The type of msg.obj depends on what: 1 is CtrlDataReply, 2 and 9 are MessageResponse, 4
		// is StockQueryResult, 3, 6, 8 and 10 are String. A mismatch throws ClassCastException.
		switch (msg.what)
		{
			case 1:
			{
				// The views are refreshed only after the reply has been applied to the host.
				TransactionHG.handleCtrlData(host, (CtrlDataReply) msg.obj);

				TransactionHG.updateCtrlViews(host);
				break;
			}
			case 2:
			{
				TransactionHG.handleConfirmReply(host, (MessageResponse) msg.obj);
				break;
			}
			case 3:
			{
				host.clear(true);
				// 显示输入的代码并检索
				if (TransactionHG.getCodeEdit(host) != null)
					TransactionHG.getCodeEdit(host).setText((String) msg.obj);
				TransactionHG.requestStock(host, (String) msg.obj);
				break;
			}
			// 处理股票查询结果
			case 4:
			{
				TransactionHG.handleStockQueryResult(host, (StockQueryResult) msg.obj);
				break;
			}
			case 5:
			{
				ToastMaker
						.makeText(
								host.getContext(),
								host.getContext().getResources().getString(R.string.login_first),
								4000, 1).show();
				break;
			}
			case 6:
			{
				TransactionHG.setCodeFromList(host, true);
				// 清除所有以前的数据
				host.clear(true);
				host.clearFocus();
				// 重新显示用户选定的代码
				if (TransactionHG.getCodeEdit(host) != null)
					TransactionHG.getCodeEdit(host).setText((String) msg.obj);

				host.clearFocus();
				TransactionHG.requestStock(host, (String) msg.obj);
				break;
			}
			case 7:
			{
				// While the buy-stock content is visible, the whole message is ignored, including
				// any holdings data it carries.
				RelativeLayout layout = (RelativeLayout) host.findViewById(R.id.content_buy_stock);
				// 显示下单界面时不展开列表
				if (layout.getVisibility() == View.VISIBLE)
				{

				}
				else
				{
					if (msg.obj instanceof FundResponse)
						TransactionHG.handleHoldings(host, (FundResponse) msg.obj);

					LinearLayout listLayout = (LinearLayout) host.findViewById(R.id.stock_search);
					// The search list is shown only when a holding adapter exists and has rows;
					// otherwise it is taken out of the layout with GONE.
					if (TransactionHG.getHoldingAdapter(host) == null || TransactionHG.getHoldingAdapter(host).getCount() <= 0)
					{
						listLayout.setVisibility(View.GONE);
					}
					else
					{
						listLayout.setVisibility(View.VISIBLE);
					}
				}
				break;
			}
			case 8:
			{
				TransactionHG.setCodeFromList(host, false);
				// 清除所有以前的数据
				host.clear(false);
				TransactionHG.requestStock(host, (String) msg.obj);
				break;
			}
			case 9:
			{
				TransactionHG.handleAcceptedReply(host, (MessageResponse) msg.obj);
				break;
			}
			case 10:
			{
				host.showRetMsgDialog((String) msg.obj);
				break;
			}
			// Unknown what values are ignored.
			default:
				break;
		}
	}

}
