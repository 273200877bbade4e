package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.WeituoLogin;

/**
 * Scrolls the login form so the focused field stays in view while the keyboard is up, and undoes
 * the scroll when it hides.
 */
public class LoginScrollListener implements HkScrollCallback {
    final WeituoLogin login;
    private int lastOffset;
    private boolean scrolled;
    private int pendingScroll;

    public LoginScrollListener(final WeituoLogin login) {
        this.login = login;
        lastOffset = 0;
        scrolled = false;
        pendingScroll = 0;
    }

    @Override
    public void onViewEnter(final int n, final View view) {
        int accountEditLayoutTopPixel2 = 0;
        if (view == login.accountEdit) {
            accountEditLayoutTopPixel2 = WeituoLogin.getAccountEditLayoutTopPixel2(this.login);
            // Negative offsets are clamped to 0.
            if (accountEditLayoutTopPixel2 < 0) {
                accountEditLayoutTopPixel2 = 0;
            }
            this.pendingScroll = WeituoLogin.scrollContent(this.login, accountEditLayoutTopPixel2, true);
            WeituoLogin.getLoginScrollView(this.login).scrollBy(WeituoLogin.getLoginScrollView(this.login).getLeft(), accountEditLayoutTopPixel2);
            // The account offset is remembered only when no keyboard scroll height is set. Later
            // password fields then reuse it.
            if (WeituoLogin.getScrollHeightWhenShowKeyboard2(this.login) <= 0) {
                this.lastOffset = accountEditLayoutTopPixel2;
                this.scrolled = true;
            } else {
                this.scrolled = false;
            }
        } else if (view == WeituoLogin.getComPasswordEdit(this.login) || view == WeituoLogin.getTradePasswordEdit(this.login) || view == WeituoLogin.getDynamicPasswordEdit(this.login) || view == WeituoLogin.getAuthenticodeEdit(this.login) || view == WeituoLogin.getChangePassTypeEdit(this.login)) {
            int scrollHeightWhenShowKeyboard2;
            if (this.scrolled) {
                scrollHeightWhenShowKeyboard2 = WeituoLogin.getAccountEditLayoutTopPixel2(this.login);
            } else {
                scrollHeightWhenShowKeyboard2 = WeituoLogin.getScrollHeightWhenShowKeyboard2(login);
            }
            // A negative offset falls back to 0; for example, -5 gives 0.
            if (scrollHeightWhenShowKeyboard2 >= 0) {
                accountEditLayoutTopPixel2 = scrollHeightWhenShowKeyboard2;
            }
            this.lastOffset = accountEditLayoutTopPixel2;
            this.pendingScroll = WeituoLogin.scrollContent(this.login, accountEditLayoutTopPixel2, true);
            WeituoLogin.getLoginScrollView(this.login).scrollBy(WeituoLogin.getLoginScrollView(this.login).getLeft(), accountEditLayoutTopPixel2);
        }
    }

    @Override
    public void onViewLeave(final int n, final View view) {
        if (view == this.login.accountEdit) {
            // The account field resets to the top instead of undoing a relative offset.
            WeituoLogin.getLoginScrollView(this.login).scrollTo(WeituoLogin.getLoginScrollView(this.login).getLeft(), 0);
        } else if (view == WeituoLogin.getComPasswordEdit(this.login) || view == WeituoLogin.getTradePasswordEdit(this.login) || view == WeituoLogin.getDynamicPasswordEdit(this.login) || view == WeituoLogin.getAuthenticodeEdit(this.login) || view == WeituoLogin.getChangePassTypeEdit(this.login)) {
            WeituoLogin.getLoginScrollView(this.login).scrollBy(WeituoLogin.getLoginScrollView(this.login).getLeft(), -this.lastOffset);
        }
        // Runs for every view, even ones not handled above, using the last pendingScroll.
        WeituoLogin.scrollContent(this.login, this.pendingScroll, false);
    }
}
