package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeLogin;

public class HkUsTradeLoginScrollListener implements HkScrollCallback {
	
	/**
	 * scrollOffset is the distance undone for password-type fields when the scroll finishes.
	 * savedOffset is the adjustLayout result passed back on finish. scrolled records that the
	 * password offset was non-positive after the account scroll.
	 */
	private int scrollOffset;
	private boolean scrolled;
	private int savedOffset;
	
	final HkUsTradeLogin login;
	

	public HkUsTradeLoginScrollListener(HkUsTradeLogin instance) {
		login = instance;
		scrollOffset = 0;
		scrolled = false;
		savedOffset = 0;
	}
	

	@Override
	public void onViewEnter(int target_type, View target_view) {
		int view_Y = 0;
		int visibleHeight = 0;

		if (target_view == HkUsTradeLogin.getAccountView(login)) {
			view_Y = HkUsTradeLogin.getAccountScrollY(login);
			// Clamped so that scrollBy never receives a negative amount.
			if (view_Y < 0) {
				view_Y = 0;
			}
			savedOffset = HkUsTradeLogin.adjustLayout(login, view_Y, true);
			HkUsTradeLogin.getScrollView(login).scrollBy(HkUsTradeLogin.getScrollView(login).getLeft(), view_Y);

			visibleHeight = HkUsTradeLogin.getPasswordScrollY(login);

			// If the password offset is non-positive after this scroll, the account offset is
			// kept, and password-type fields will later use the account offset.
			if (visibleHeight <= 0) {
				scrollOffset = view_Y;
				scrolled = true;
			} else {
				scrolled = false;
			}

		} else if (target_view == HkUsTradeLogin.getPasswordView(login) 
				|| target_view == HkUsTradeLogin.getCommPasswordView(login)
				|| target_view == HkUsTradeLogin.getVerifyView(login)) {
			
			if (scrolled) {
				view_Y = HkUsTradeLogin.getAccountScrollY(login);
			} else {
				view_Y = HkUsTradeLogin.getPasswordScrollY(login);
			}
			// The same clamp as for the account field. Finish scrolls back by exactly this amount.
			if (view_Y < 0)
				view_Y = 0;

			scrollOffset = view_Y;
			savedOffset  = HkUsTradeLogin.adjustLayout(login, view_Y, true);
			HkUsTradeLogin.getScrollView(login).scrollBy(HkUsTradeLogin.getScrollView(login).getLeft(), view_Y);

		}

	}
	

	@Override
	public void onViewLeave(int target_type, View target_view) {
		
		if (target_view == HkUsTradeLogin.getAccountView(login)) {
			// The account field scrolls back to the top. Password-type fields scroll back by the
			// offset recorded in prepare.
			HkUsTradeLogin.getScrollView(login).scrollTo(HkUsTradeLogin.getScrollView(login).getLeft(), 0);
		} else if (target_view == HkUsTradeLogin.getPasswordView(login) 
				|| target_view == HkUsTradeLogin.getCommPasswordView(login)
				|| target_view == HkUsTradeLogin.getVerifyView(login)) {
			HkUsTradeLogin.getScrollView(login).scrollBy(HkUsTradeLogin.getScrollView(login).getLeft(), -scrollOffset);
		}
		// Always runs with false and the value saved in prepare, whichever field scrolled.
		HkUsTradeLogin.adjustLayout(login, savedOffset, false);
		
	}

}
