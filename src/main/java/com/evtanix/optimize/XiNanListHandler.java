/*
 * Message handler for the news list host. Code 4 removes the footer, and code 6 shows a
 * login-first toast. Code 100 stores a group's load result: loaded rows or the shared placeholder
 * go into that group's child list, and the load state becomes the group's state in the adapter.
 * Every message is then passed to the base Handler.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.xinan.JDZZXXINAN;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class XiNanListHandler extends Handler{
	public XiNanListHandler(JDZZXXINAN host) { this.host = host;}

	final JDZZXXINAN host;

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 4:// hidden footer
			// Only acts while a footer is attached, so repeated 4 messages change nothing.
			if (host.getFooterViewsCount() > 0) {
				host.removeFooterView(host.footerView);
				JDZZXXINAN.getListAdapter(host).notifyDataSetChanged();
			}
			break;
		case 6:
			ToastMaker.makeText(host.getContext(), 
					host.getContext().getResources().getString(R.string.login_first), 
					4000, 1)
					.show();
			break;
		case 100:
			// arg1 carries the load state and arg2 the group position; obj is read only when the
			// stored state is above 0.
			int code = msg.arg1;
			JDZZXXINAN.setLoadState(host, code);
			int groupPosition = msg.arg2;
			if (JDZZXXINAN.getLoadState(host) > 0) {
				//update data
				List<NewsDetail> dataList = (List<NewsDetail>) msg.obj;
				JDZZXXINAN.getChildLists(host).set(groupPosition, dataList);
				if (JDZZXXINAN.getListAdapter(host) != null) {
					JDZZXXINAN.getListAdapter(host).notifyDataSetChanged();
				}
			}
			else { //空消息
				JDZZXXINAN.getChildLists(host).set(groupPosition, JDZZXXINAN.getListAdapter(host).getPlaceholderList());
				if (JDZZXXINAN.getListAdapter(host) != null) {
					JDZZXXINAN.getListAdapter(host).notifyDataSetChanged();
				}
			}
			// The same state gates child clicks: a value of 0 or below, as on the placeholder
			// branch, makes XiNanChildClickListener ignore taps in this group.
			JDZZXXINAN.getListAdapter(host).setGroupState(groupPosition, JDZZXXINAN.getLoadState(host));
			break;
		}
		super.handleMessage(msg);
	}
}
