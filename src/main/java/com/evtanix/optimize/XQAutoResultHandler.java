package com.evtanix.optimize;

import android.util.Base64;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class XQAutoResultHandler extends Handler {

	final StockOptionXQAuto owner;
	
	public XQAutoResultHandler(StockOptionXQAuto owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Message 3 carries a MessageResponse. With count 3123 the URL field is Base64-decoded as GBK,
		// and a charset error leaves the dialog text empty. Other entries show the URL text as-is.
		if (msg.what == 3) {
			MessageResponse news = (MessageResponse) msg.obj;
			if (news.getCount() == 3123) {
				byte[] bytes = Base64.decode(news.getUrl(), 0);  
				String str = "";
				try {  
					str = new String(bytes,"GBK");  
				} catch (UnsupportedEncodingException e) {  
					e.printStackTrace();  
				}
				StockOptionXQAuto.showDialog(this.owner, "自动行权协议", str, false);
			} else {
				StockOptionXQAuto.showDialog(this.owner, "提示信息", news.getUrl(), true);
			}
			
		} else if (msg.what == 1) {
			FundResponse bundle = (FundResponse) msg.obj;
			List<OptionInfo> list = StockOptionXQAuto.parseOptionList(bundle);
			// Only the first parsed row is used, and an empty list is ignored. Just four fields
			// are copied, and strategy values already in OptionInfo are kept.
			if (list.isEmpty()) {
				return;
			}
			OptionInfo info = list.get(0);
			if (StockOptionXQAuto.getOptionInfo(this.owner) == null) {
				StockOptionXQAuto.setOptionInfo(this.owner, new OptionInfo());
			}
			StockOptionXQAuto.getOptionInfo(this.owner).optionMarket = info.optionMarket;
			StockOptionXQAuto.getOptionInfo(this.owner).optionName = info.optionName;
			StockOptionXQAuto.getOptionInfo(this.owner).marketType = info.marketType;
			StockOptionXQAuto.getOptionInfo(this.owner).stockName = info.stockName;
			StockOptionXQAuto.applyOptionInfo(this.owner, StockOptionXQAuto.getOptionInfo(this.owner), 1);
		}
	}

}
