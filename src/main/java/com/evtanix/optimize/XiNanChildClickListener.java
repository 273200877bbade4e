/*
 * Click handler for a message row in the expandable list. It first checks that the row's group
 * holds loaded data. Unless the group's code is a free one, it then checks login and product
 * permission. Only after that does it submit a 5023 request carrying the tapped item. Each failing
 * login or product check shows a prompt on the host list and stops.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.xinan.JDZZXXINAN;

class XiNanChildClickListener implements View.OnClickListener{
	
	XiNanChildClickListener(XiNanExpandAdapter adapter, int position, InfoItem group, NewsDetail item) {
		this.adapter = adapter;
		this.position = position;
		this.group = group;
		this.item = item;
	}

	final XiNanExpandAdapter adapter;
	final int position;
	final InfoItem group;
	final NewsDetail item;
	
	/**
	 * True when the group's state is zero or below, for any in-range index. Example: state 0 (set
	 * by setData or an empty load) gives true, and state 2 gives false.
	 */
	private boolean isPositionLocked(int position) {
		return adapter.groupStates.length > adapter.groupStates[position] && adapter.groupStates[position] <= 0;
	}
	
	@Override
	public void onClick(View v) {
		if (!isPositionLocked(position)) {
			if (!adapter.containsItem(group.summary)) {
				// Read before the refresh calls below, so the login test uses the user info held
				// at this moment.
				UserInfo2 userInfo = AccountManager.getInstance().getUserInfo();
				AccountManager.getInstance().refreshUserInfo();
				AccountManager.getInstance().refreshProducts();
				ProductList productList = AccountManager.getInstance().getProductList();
				if (userInfo == null) {
					JDZZXXINAN.showLoginPrompt(adapter.host);
					return;
				} else if (productList == null || productList.getCodes() == null) {
					JDZZXXINAN.showNoProductList(adapter.host);
					return;
				}else{
					//productList && productList.getCodes() 非空
					boolean isAvaible = false;
					if (productList.getCodes() != null) {
						// Example: codes ["A","B"] with summary "B" grant access, while summary
						// "C" leads to the no-permission prompt.
						for (String code : productList.getCodes()) {
							if (code.equals(group.summary)) {
								isAvaible = true;
								break;
							}
						}
					}
					if (!isAvaible) {
						JDZZXXINAN.showNoPermission(adapter.host);
						return;
					}
				}
			}
			
			// Reached for free codes, or when every login and product check passed.
			RequestPacket requestPacket = new RequestPacket(1, 5023);
			requestPacket.setParam(new RuntimeParam(12, item));
			RequestDispatcher.submitTask(requestPacket);
		}
	}
	
}
